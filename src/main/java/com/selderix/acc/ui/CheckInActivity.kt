/*
 * Runs a check-in draw screen. Pressing the button asks UserInfoViewModel for a draw. The
 * checkoutFlow result then either restores the button with a toast for two specific messages, or
 * shows a MemberClaimDialog whose buttons open MainActivity with a type extra. checkListFlow fills
 * today's participant and hour counts, and it starts a per-second countdown on the main looper
 * only when isSending was set by a press. onResume can restart that countdown from KeyValueStore
 * values, and onDestroy removes queued callbacks and calls checkOut.
 */
package com.selderix.acc.ui

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.SystemClock
import android.view.View
import android.widget.Toast
import androidx.activity.enableEdgeToEdge
import androidx.activity.viewModels
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.selderix.acc.R
import com.selderix.acc.ui.vm.ClashViewModel
import com.selderix.acc.ui.vm.UserInfoViewModel
import com.selderix.acc.util.KeyValueStore
import com.selderix.acc.util.TimeFormatter
import com.selderix.acc.util.throttleClick
import com.selderix.acc.widget.MemberClaimDialog
import com.selderix.base.LocalLogUtils
import com.google.gson.Gson
import dagger.hilt.android.AndroidEntryPoint
import com.selderix.acc.databinding.ActivityCheckInBinding
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

@AndroidEntryPoint
class CheckInActivity : Hilt_CheckInActivity() {

    private var binding: ActivityCheckInBinding? = null
    /**
     * Created by scheduleCountdown; CountdownTask reposts itself through it, and onDestroy clears
     * everything queued on it.
     */
    private var handler: Handler? = null
    val userInfoViewModel: UserInfoViewModel by viewModels()
    private val clashViewModel: ClashViewModel by viewModels()
    /**
     * Set on each button press; only while it is true does a checkListFlow emission start a
     * countdown.
     */
    var isSending = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        enableEdgeToEdge()
        binding = ActivityCheckInBinding.inflate(layoutInflater)
        setContentView(binding?.root)

        binding?.let {
            ViewCompat.setOnApplyWindowInsetsListener(it.contentLayout) { v, insets ->
                applyWindowInsets(v, insets)
            }
        }

        initViews()
        initObservers()
        // First load of the counts; isSending is still false here, so this load cannot start a
        // countdown.
        userInfoViewModel.getCheckList()
    }

    private fun initObservers() {
        lifecycleScope.launch {
            // This collector runs only while the activity is resumed, so draw results are handled
            // and dialogs shown only from a resumed screen.
            launch { repeatOnLifecycle(Lifecycle.State.RESUMED) {
                userInfoViewModel.checkoutFlow.collectLatest { checkIn ->
                    LocalLogUtils.i("checkInData", Gson().toJson(checkIn))
                    checkIn?.let {
                        val title: String
                        val text: String
                        // A losing draw gets fixed consolation text, while a win shows
                        // duration_val as the dialog body.
                        if(!it.is_win){
                            text="哎呀，就差那么一丢丢，下次好运一定是你～你还可以通过其他方式获取会员"
                            title = "谢谢参与"
                        }else{
                            text=it.duration_val.toString()
                            title = "恭喜你"
                        }
                        // These two messages mean no draw took place, so the button is reset and
                        // the block returns without a dialog or a count refresh; checkOut is still
                        // called, as on the normal path.
                        if (it.message=="抽奖太频繁，请稍后再试"||it.message=="网络异常，请检查网络"){
                            binding?.checkInButton?.text="试试运气"
                            binding?.checkInButton?.setClickable(true)
                            Toast.makeText(this@CheckInActivity, it.message, Toast.LENGTH_SHORT)
                                .show()
                            userInfoViewModel.checkOut()
                            return@collectLatest
                        }
                        val invitationDialog = MemberClaimDialog(title,it.is_win,text)
                        // Both choices open MainActivity and finish this screen; confirm passes
                        // type 2 and cancel passes type 1.
                        invitationDialog.listener = object : MemberClaimDialog.MemberClaimListener {
                            override fun onConfirm() {

                                val intent =
                                    Intent(this@CheckInActivity, MainActivity::class.java)
                                intent.putExtra("type", 2)
                                startActivity(intent)
                                finish()
                            }
                            override fun onCancel() {
                                val intent =
                                    Intent(this@CheckInActivity, MainActivity::class.java)
                                intent.putExtra("type", 1)
                                startActivity(intent)
                                finish()
                            }
                        }
                        invitationDialog.show(supportFragmentManager, "invitationDialog")
                        // Only a win refreshes ClashViewModel's connect data list.
                        if (it.is_win){
                            clashViewModel.setConnectDataList()
                            LocalLogUtils.e("checkInData--list", "进来了执行了")
                        }
                        // isSending is still true from the press, so the checkListFlow emission
                        // this request produces is the one that starts the countdown.
                        userInfoViewModel.getCheckList()
                        userInfoViewModel.checkOut()
                    }

                }
            } }
            // Not gated by lifecycle state, so the count labels update whenever lifecycleScope is
            // alive.
            launch {
                userInfoViewModel.checkListFlow.collectLatest { code ->
                    LocalLogUtils.i("checkInData--list", Gson().toJson(code))
                    if (code!=null){
                        binding?.participantCountText?.text=code.today_participant_count.toString()
                        binding?.totalHoursText?.text=code.today_total_hours.toString()
                        val nextDrawAt = code.user_next_draw_at
                        // A zero next draw time means no wait is pending, so the labels are
                        // updated but no countdown starts.
                        if (nextDrawAt == 0L || nextDrawAt.toInt()==0) return@collectLatest
                        LocalLogUtils.e("tessss","${nextDrawAt}--${code.now_time}")
                        KeyValueStore.getLong("nextTime")
                        if (isSending) {
                            scheduleCountdown(nextDrawAt, code.now_time)
                        }
                    }
                }
            }
        }
    }

    private fun initViews() {
        binding?.closeButton?.setOnClickListener { view -> closeActivity(view) }
        binding?.checkInButton?.text="试试运气"
        binding?.checkInButton?.setBackground(resources.getDrawable(R.drawable.check_in_enabled))
        binding?.checkInButton?.throttleClick(1000L) { view -> onCheckInClicked(view) }
    }

    private fun closeActivity(v: View?) {
        finish()
    }

    private fun onCheckInClicked(v: View?) {
        // Marks this press so the next checkListFlow emission carrying a next draw time schedules
        // the countdown.
        isSending = true
        binding?.checkInButton?.text="派送中..."
        LocalLogUtils.i("checkInData","1111")
        userInfoViewModel.getCheckin()
    }

    private fun applyWindowInsets(v: View, insets: WindowInsetsCompat): WindowInsetsCompat {
        val statusBarInsets = insets.getInsets(WindowInsetsCompat.Type.systemBars())
        // Keeps the view's own left and right padding, pads top and bottom by the system bars, and
        // returns CONSUMED so children receive no further insets.
        v.setPadding(v.paddingLeft, statusBarInsets.top, v.paddingRight, statusBarInsets.bottom)
        return WindowInsetsCompat.CONSUMED
    }

    private fun scheduleCountdown(time: Long,nowTime: Long) {
        KeyValueStore.getLong("end_time")
        // Cleared here so later emissions of checkListFlow do not start another countdown until
        // the button is pressed again.
        isSending=false
        // Both values come from the same response, so device clock skew does not matter; for
        // example, time 1_000_060_000 and nowTime 1_000_000_000 give a 60_000 ms countdown.
        val durationMillis = time-nowTime//要倒计时的毫秒数
        val nowElapsedRealtime = SystemClock.elapsedRealtime()
        val nowSystemTime = System.currentTimeMillis()
        val targetTime = time
        if (targetTime <= nowTime) {// 目标点已过，直接显示完成
            binding?.checkInButton?.text="试试运气"
            binding?.checkInButton?.setClickable(true);
            binding?.checkInButton?.setBackground(resources.getDrawable(R.drawable.check_in_enabled))
            // The stored keys are zeroed so onResume finds nothing to resume.
            KeyValueStore.putInt("choujiang_time",0)
            KeyValueStore.putInt("nextTime",0)
            KeyValueStore.putInt("nowTime",0)
            return
        }
        handler = Handler(Looper.getMainLooper())
        handler?.post(CountdownTask(nowElapsedRealtime, durationMillis,this))
    }
    /**
     * Each tick recomputes the remaining time from elapsedRealtime instead of subtracting a
     * second. Late posts therefore do not add drift, and wall-clock changes do not affect it. For
     * example, with baseElapsed 5000 and durationMs 60000, a tick at elapsed 35000 shows 30000 ms
     * left.
     */
    class CountdownTask(
        private val baseElapsed: Long,
        private val durationMs: Long,
        private val checkInActivity: CheckInActivity
    ) : Runnable {
        override fun run() {
            val nowElapsed = SystemClock.elapsedRealtime()
            val elapsedSinceStart = nowElapsed - baseElapsed
            val remaining = durationMs - elapsedSinceStart

            if (remaining > 0) {
                checkInActivity.binding?.checkInButton?.setText("下次启动倒计时 " + TimeFormatter.format(remaining))
                checkInActivity.binding?.checkInButton?.setBackground(checkInActivity.getResources().getDrawable(R.drawable.check_in_disabled))
                checkInActivity.binding?.checkInButton?.setClickable(false)
                // The task reposts itself every second until remaining drops to zero or below.
                checkInActivity.handler?.postDelayed(this, 1000)
            } else {
                // When the countdown finishes, the button is enabled again and the stored keys are
                // zeroed so a later onResume does not restart it.
                checkInActivity.binding?.checkInButton?.setText("试试运气")
                checkInActivity.binding?.checkInButton?.setClickable(true)
                checkInActivity.binding?.checkInButton?.setBackground(checkInActivity.getResources().getDrawable(R.drawable.check_in_enabled))
                KeyValueStore.putInt("choujiang_time", 0)
                KeyValueStore.putLong("nextTime", 0)
                KeyValueStore.putLong("nowTime", 0)
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        userInfoViewModel.checkOut()
        // Removing all callbacks stops the self-reposting CountdownTask from touching this
        // activity's binding after destruction.
        if (handler != null) {
            handler!!.removeCallbacksAndMessages(null)
        }
    }

    override fun onPause() {
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        // A nonzero stored nextTime restarts the countdown with the stored nowTime as its base, so
        // its length is their difference counted from this resume. For example, 90_000 and 30_000
        // give a fresh 60-second countdown.
        val nextTime = KeyValueStore.getLong("nextTime")
        if (nextTime != 0L && nextTime.toInt()!=0) {
            val nowTime= KeyValueStore.getLong("nowTime")
            scheduleCountdown(nextTime,nowTime)
            LocalLogUtils.e("checkInData","33333")
        } else {
            LocalLogUtils.e("checkInData","2222")
        }
    }
}
