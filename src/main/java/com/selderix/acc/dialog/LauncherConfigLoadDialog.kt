/*
 * Shows the progress and outcome of loading launch configuration through LaunchDataSyncManager.
 * getConfig starts three coroutines on lifecycleScope: a timed progress animation, a call to
 * setConfig, and a collector of dataState that switches the views between loading, failed (retry)
 * and done states, closing the dialog 200 ms after Complete. The job handles are kept so that a
 * repeated getConfig or onDismiss cancels the old ones. showDialog starts loading before showing,
 * while showResultDialog only shows. Views are bound in onActivityCreated, so earlier view writes
 * through ?. do nothing.
 */
package com.selderix.acc.dialog

import android.content.DialogInterface
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.ProgressBar
import android.widget.TextView

import androidx.fragment.app.FragmentManager
import androidx.lifecycle.lifecycleScope

import com.selderix.acc.R
import com.selderix.acc.manager.LaunchDataSyncManager
import com.selderix.acc.manager.launchDataSync.LaunchDataSyncState
import com.selderix.acc.ui.BaseDialogFragment

import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.collectLatest

//加载配置弹窗
class LauncherConfigLoadDialog(private val title:String="提示",
                               private val info:String="网络连接异常导致配置加载失败，请检查您的网络是否正常，如有开别的加速器请关闭。",
                               val sureButton:String="知道了",
                               private val sureCallback:()->Unit = {}) : BaseDialogFragment() {

    private var tvTitle: TextView? = null
    private var tvInfo: TextView? = null
    private var progressBar: ProgressBar? = null
    private var tvDismiss: TextView? = null
    private var btnCancel: TextView? = null

    // Handles for the three coroutines that getConfig starts; each is cancelled before a new run
    // and again in onDismiss, so a new run replaces the old one.
    private var configLaunch : Job? = null
    private var collectJob : Job? = null
    private var countdownJob : Job? = null

    override fun canCancel(): Boolean = false


    override fun getLayoutId(): Int {
        return R.layout.clash_config_load_dalog_layout
    }

    override fun getDialogStyle(): Int {
        return R.style.dialog3
    }

    // Full width, content height, centered; the edited attributes are assigned back so the window
    // applies them.
    override fun setWindowAttributes(window: Window?) {
        val params = window?.attributes?.apply {
            width = ViewGroup.LayoutParams.MATCH_PARENT
            height = ViewGroup.LayoutParams.WRAP_CONTENT
            gravity = Gravity.CENTER
        }
        window?.attributes = params
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        tvTitle = findViewById(R.id.tvTitle)
        tvInfo = findViewById(R.id.tvInfo)
        progressBar = findViewById(R.id.login_progress_bar)
        tvDismiss = findViewById(R.id.tvDismiss)
        btnCancel = findViewById(R.id.btnCancel)

        tvTitle?.text = title
        tvInfo?.text = info
        btnCancel?.text = sureButton
        progressBar?.progress = 0
        progressBar?.visibility = View.INVISIBLE
        tvDismiss?.visibility = View.VISIBLE
        // The label is overwritten with the retry text right after sureButton, so the dialog opens
        // in the retry state; the click handler below branches on this exact text.
        btnCancel?.text = "重试"

        // While the label reads retry, a click restarts loading; after Complete the label is
        // sureButton, so a click runs sureCallback and closes the dialog.
        btnCancel?.setOnClickListener {
            if (btnCancel?.text.toString() == "重试") {
                getConfig()
            } else {
                sureCallback()
                this@LauncherConfigLoadDialog.dismiss()
            }
        }

        tvDismiss?.setOnClickListener {
            this@LauncherConfigLoadDialog.dismiss()
        }
    }

    // Restarts a load from scratch: resets the bar and cancels the previous jobs so that two
    // collectors or animations never update the same views.
    fun getConfig() {
        progressBar?.progress = 0
        collectJob?.cancel()
        countdownJob?.cancel()
        configLaunch?.cancel()
        // 401 steps of 50 ms last about 20 s; progress is it/4 only while it<360, so the bar
        // climbs to 89 (359/4) and then holds for the last 41 steps.
        countdownJob = lifecycleScope.launch {
            //每50毫秒推进一次进度条
            repeat(401){
                if (it<360){
                    progressBar?.progress = it/4
                }
                delay(50)
            }
        }
        configLaunch = lifecycleScope.launch {
            val currentState = LaunchDataSyncManager.dataState.value
            //上次加载失败时带上错误码重新获取配置
            if (currentState is LaunchDataSyncState.Error){
                LaunchDataSyncManager.setConfig(currentState.errorCode)
            }else{
                LaunchDataSyncManager.setConfig()
            }
        }

        // launchWhenStarted pauses collection while the fragment is below STARTED; collectLatest
        // cancels the block for a state, including the 200 ms wait before dismiss, if a newer
        // state arrives first.
        collectJob = lifecycleScope.launchWhenStarted {
            LaunchDataSyncManager.dataState.collectLatest { state ->
                if (state is LaunchDataSyncState.Error) {
                    // On failure the retry label is restored, so the next click calls getConfig
                    // again.
                    progressBar?.visibility = View.INVISIBLE
                    tvDismiss?.visibility = View.VISIBLE
                    btnCancel?.visibility = View.VISIBLE
                    btnCancel?.text = "重试"
                    tvInfo?.text = "网络连接异常导致配置加载失败，请检查您的网络是否正常，如有开别的加速器请关闭。"
                } else if (state is LaunchDataSyncState.Complete) {
                    // When loading is done only the confirm button stays, labelled sureButton, so
                    // a click takes the callback branch.
                    progressBar?.visibility = View.INVISIBLE
                    tvDismiss?.visibility = View.INVISIBLE
                    btnCancel?.visibility = View.VISIBLE
                    btnCancel?.text = sureButton
                    tvInfo?.text = "配置加载完成"
                    // Short pause so the completion text is visible before the dialog closes
                    // itself.
                    delay(200)
                    dismiss()
                } else {
                    // Any state other than Error or Complete counts as loading: the bar is shown
                    // and both buttons are hidden, so there is no retry in the middle of a load.
                    progressBar?.visibility = View.VISIBLE
                    tvDismiss?.visibility = View.INVISIBLE
                    btnCancel?.visibility = View.INVISIBLE
                    tvInfo?.text = "获取配置中,请稍等"
                }
            }
        }
    }

    // Cancels all three jobs before the base dismissal, so none keeps running after the dialog
    // closes.
    override fun onDismiss(dialog: DialogInterface) {
        collectJob?.cancel()
        countdownJob?.cancel()
        configLaunch?.cancel()
        super.onDismiss(dialog)
    }

    // Starts loading before show, so the request is already running; progress writes made before
    // onActivityCreated hit null views and are skipped, and the collector only begins once the
    // fragment is started.
    fun showDialog(manager: FragmentManager, tag: String) {
        getConfig()
        show(manager,tag)
    }
    // Shows without starting a load; the dialog stays in its initial retry state until the user
    // clicks.
    fun showResultDialog(manager: FragmentManager, tag: String) {
        show(manager,tag)
    }
}
