/*
 * Shows a non-cancelable progress dialog while ClashManager.fetchPatch loads a configuration, then
 * reports success or failure from the stored subLinkLoadFail flag. speedTest starts three
 * coroutines on the fragment's lifecycleScope: a countdown of about 30 seconds that drives the
 * progress bar and reports a timeout, the fetchPatch call whose callback reports its result, and a
 * collector of clashLoadingState that toggles the controls. Each path that reports a result
 * cancels collectJob and countdownJob, and on success it closes the dialog after 200 ms. On
 * failure the main button becomes a retry that runs speedTest again.
 */
package com.selderix.acc.dialog

import android.content.DialogInterface
import android.os.Bundle
import android.util.Log
import android.view.Gravity
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.widget.ProgressBar
import android.widget.TextView
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.lifecycleScope
import com.blankj.utilcode.util.SPUtils
import com.selderix.acc.R
import com.selderix.acc.manager.clash.ClashManager
import com.selderix.acc.ui.BaseDialogFragment
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

class ConfigLoadDialog : BaseDialogFragment() {

    var tvTitle: TextView? = null
    var tvInfo: TextView? = null
    var progressBar: ProgressBar? = null
    var tvDismiss: TextView? = null
    var btnCancel: TextView? = null

    /**
     * Handles to the collector and countdown coroutines from speedTest, kept so that any result
     * path, onDismiss and onDestroyView can cancel them; the fetchPatch coroutine is not stored.
     */
    private var collectJob: Job? = null
    private var countdownJob: Job? = null

    private var sureCallback: (() -> Unit)? = null
    /**
     * Set only when the collector reports success, just before it dismisses; onResume uses it to
     * repeat a dismissal that dismissdialog skipped because state was already saved.
     */
    private var needdismiss = false

    fun setSureCallback(callback: () -> Unit) {
        sureCallback = callback
    }

    companion object {
        // --- Keys for Bundle ---
        private const val KEY_TITLE = "key_title"
        private const val KEY_INFO = "key_info"
        private const val KEY_SURE_BUTTON = "key_sure_button"

        /**
         * The texts go into the argument Bundle rather than fields so they survive the fragment
         * being recreated; onActivityCreated reads them back.
         */
        fun newInstance(
            title: String = "提示",
            info: String = "切换网络会断开当前连接，是否切换？",
            sureButton: String = "知道了"
        ): ConfigLoadDialog {
            val args = Bundle().apply {
                putString(KEY_TITLE, title)
                putString(KEY_INFO, info)
                putString(KEY_SURE_BUTTON, sureButton)
            }
            return ConfigLoadDialog().apply {
                arguments = args
            }
        }
    }

    // 默认内容
    private var title: String = "提示"
    private var info: String = "切换网络会断开当前连接，是否切换？"
    private var sureButton: String = "知道了"


    override fun getLayoutId(): Int {
        return R.layout.clash_config_load_dalog_layout
    }

    override fun getDialogStyle(): Int {
        return R.style.dialog3
    }

    override fun canCancel(): Boolean {
        return false
    }

    /**
     * Stretches the dialog to full width, sizes it to its content and centres it; each step
     * tolerates a null window.
     */
    override fun setWindowAttributes(window: Window?) {
        val params = window?.attributes
        params?.width = WindowManager.LayoutParams.MATCH_PARENT
        params?.height = WindowManager.LayoutParams.WRAP_CONTENT

        params?.gravity = Gravity.CENTER
        window?.attributes = params
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // 1. 初始化控件引用
        tvTitle = findViewById<TextView>(R.id.tvTitle)
        tvInfo = findViewById<TextView>(R.id.tvInfo)
        progressBar = findViewById<ProgressBar>(R.id.login_progress_bar)
        tvDismiss = findViewById<TextView>(R.id.tvDismiss)
        btnCancel = findViewById<TextView>(R.id.btnCancel)

        // 2. 从 Bundle 中加载内容到成员变量
        arguments?.let {
            // getString returns the default when the key is absent; the elvis only narrows the
            // platform type to non-null.
            this.title = it.getString(KEY_TITLE, "提示") ?: "提示"
            this.info = it.getString(KEY_INFO, "切换网络会断开当前连接，是否切换？") ?: "切换网络会断开当前连接，是否切换？"
            this.sureButton = it.getString(KEY_SURE_BUTTON, "知道了") ?: "知道了"
        }

        // 加载中时隐藏按钮
        btnCancel?.visibility = if (ClashManager.clashLoadingState.value) View.INVISIBLE else View.VISIBLE

        // 3. 设置按钮点击事件
        btnCancel?.setOnClickListener {
            // The retry label is set only when a load fails, so the button's text decides between
            // retrying and confirming.
            if (btnCancel?.text?.toString() == "重试") {
                progressBar?.progress = 0
                speedTest()
            } else {
                // On success the caller's callback runs before the dialog closes.
                sureCallback?.invoke()
                dismissdialog()
            }
        }

        tvDismiss?.setOnClickListener {
            dismissdialog()
        }

    }


    /**
     * show() commits asynchronously, so when speedTest runs here the views are usually still null
     * and its ?. calls do nothing; the coroutines start updating the views once onActivityCreated
     * has assigned them.
     */
    fun showDialog(manager: FragmentManager, tag: String) {
        show(manager, tag)
        speedTest()
    }

    fun speedTest() {
        tvInfo?.text = info
        progressBar?.progress = 0
        // 1. 倒计时任务 (通过 delay 实现进度条更新)
        countdownJob?.cancel() // 取消旧的任务
        // Each step waits 50 ms, so i = 600 is reached after about 30 s. Progress is i / 4 with
        // integer division: i = 100 gives 25 and i = 539 gives 134, and steps 540 to 599 leave the
        // bar unchanged.
        countdownJob = lifecycleScope.launch {
            for (i in 0..600) {
                if (i < 540) {
                    val progressValue = i / 4
                    progressBar?.progress = progressValue
                } else if (i == 600) {
                    Log.e("ConfigLoadDialog", "WWWWW ---_clashLoadingState: ClashManager.clashLoadingState" + i)
                    btnCancel?.visibility = View.VISIBLE
                    tvDismiss?.visibility = if (SPUtils.getInstance().getBoolean("subLinkLoadFail",true)) View.VISIBLE else View.INVISIBLE
                    tvInfo?.text = if (SPUtils.getInstance().getBoolean("subLinkLoadFail",true)) "网络连接超时导致配置加载失败，请检查您的网络是否正常，如有开别的加速器请关闭。" else "配置加载完成"
                    btnCancel?.text = if (SPUtils.getInstance().getBoolean("subLinkLoadFail",true)) "重试" else sureButton
                    if(!SPUtils.getInstance().getBoolean("subLinkLoadFail",true)) {
                        delay(200)
                        dismissdialog()
                    }
                    // Cancelling countdownJob here cancels this coroutine itself, so the following
                    // delay throws and the loop ends.
                    collectJob?.cancel()
                    countdownJob?.cancel()
                }
                delay(50) // 每次更新延迟
            }
        }
        // 2. 拉取配置，完成后更新界面
        lifecycleScope.launch {
            // The callback cancels the other two jobs first so neither overwrites its result, then
            // launches on lifecycleScope because delay needs a coroutine and that scope runs the
            // view updates on the main dispatcher.
            ClashManager.fetchPatch {
                collectJob?.cancel()
                countdownJob?.cancel()
                lifecycleScope.launch {
                    Log.e("ConfigLoadDialog","WWWWW ---_clashLoadingState: ClashManager.clashLoadingState fetchPatch"  )
                    btnCancel?.visibility = View.VISIBLE
                    tvDismiss?.visibility = if (SPUtils.getInstance().getBoolean("subLinkLoadFail",true)) View.VISIBLE else View.INVISIBLE
                    tvInfo?.text = if (SPUtils.getInstance().getBoolean("subLinkLoadFail",true)) "网络连接异常导致配置加载失败，请检查您的网络是否正常，如有开别的加速器请关闭。" else "配置加载完成"
                    btnCancel?.text = if (SPUtils.getInstance().getBoolean("subLinkLoadFail",true)) "重试" else sureButton
                    if(!SPUtils.getInstance().getBoolean("subLinkLoadFail",true)) {
                        progressBar?.progress = 100
                        delay(200)
                        dismissdialog()
                    }
                }
            }
        }

        // Both buttons stay hidden until a result path shows them again.
        btnCancel?.visibility = View.INVISIBLE
        tvDismiss?.visibility = View.INVISIBLE
        // 3. 监听加载状态
        collectJob = lifecycleScope.launch {
            // collectLatest cancels the previous block if a new value arrives during the 200 ms
            // delay. If the first value collected is already false, the result branch runs
            // straight away.
            ClashManager.clashLoadingState.collectLatest { isLoading ->
                Log.e("ConfigLoadDialog","WWWWW ---_clashLoadingState: ClashManager.clashLoadingState"  + isLoading)
                Log.e("ConfigLoadDialog","WWWWW ---_clashLoadingState: ClashManager.clashLoadingState"   + (btnCancel == null))
                // 加载中
                if (isLoading) {
                    progressBar?.visibility = View.VISIBLE
                    btnCancel?.visibility = View.INVISIBLE
                    tvDismiss?.visibility = View.INVISIBLE
                }

                // 加载完成
                else {
                    progressBar?.visibility = View.INVISIBLE
                    btnCancel?.visibility = View.VISIBLE
                    tvDismiss?.visibility = if (SPUtils.getInstance().getBoolean("subLinkLoadFail",true)) View.VISIBLE else View.INVISIBLE
                    tvInfo?.text = if (SPUtils.getInstance().getBoolean("subLinkLoadFail",true)) "网络连接异常导致配置加载失败，请检查您的网络是否正常，如有开别的加速器请关闭。" else "配置加载完成"
                    btnCancel?.text = if (SPUtils.getInstance().getBoolean("subLinkLoadFail",true)) "重试" else sureButton
                    if(!SPUtils.getInstance().getBoolean("subLinkLoadFail",true)) {
                        progressBar?.progress = 100
                        delay(200)
                        // Marks a dismissal that onResume can complete if this call is skipped.
                        needdismiss = true
                        dismissdialog()
                    }
                    // Collection stops after the first finished load; a retry launches a new
                    // collector.
                    collectJob?.cancel()
                    countdownJob?.cancel()
                }
            }
        }

    }

    override fun onResume() {
        super.onResume()
        // Repeats the dismissal once the fragment resumes, which covers a success reported while
        // state was saved.
        if(!SPUtils.getInstance().getBoolean("subLinkLoadFail",true) && needdismiss) {
            try {
                dismissdialog()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    fun dismissdialog() {
        // dismiss() after onSaveInstanceState throws IllegalStateException, so the call is skipped
        // while state is saved or the fragment is detached.
        if (!isStateSaved && isAdded && context != null) {
            try {
                dismiss()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    override fun onDismiss(dialog: DialogInterface) {
        // The stored jobs are stopped before the dialog goes so they no longer update it.
        collectJob?.cancel()
        countdownJob?.cancel()
        super.onDismiss(dialog)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The fragment's lifecycleScope outlives its view, so the jobs are cancelled here to keep
        // them from updating a destroyed view.
        collectJob?.cancel()
        countdownJob?.cancel()
    }
}
