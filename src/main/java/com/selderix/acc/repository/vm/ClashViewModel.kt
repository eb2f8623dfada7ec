/*
 * Exposes Clash service state to the UI as read-only flows, and starts and stops the service
 * through ClashRepository. The init block copies the repository's currentNode into this view
 * model's own flow while viewModelScope lives. startClash checks for an imported active profile
 * and asks the repository to start. If the repository hands back an intent, startClash runs it
 * through the given ActivityResultRegistry and then starts again. Results reach the caller only
 * through the errorCall and successCall callbacks.
 */
package com.selderix.acc.repository.vm

import android.app.Activity
import android.util.Log
import androidx.activity.result.ActivityResultRegistry
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.blankj.utilcode.util.SPUtils
import com.selderix.acc.outside.util.ActivityResultLifecycle
import com.selderix.acc.outside.util.withProfile
import com.selderix.acc.repository.ClashRepository
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import java.util.concurrent.atomic.AtomicInteger
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import androidx.activity.result.ActivityResult

class ClashViewModel(
    private val clashRepository: ClashRepository
) : ViewModel() {
    val TAG = "ClashViewModel"

    /**
     * Never reset, so keys keep growing across every startClash call on this view model.
     */
    private val requestKeyCounter = AtomicInteger(0)

    private val _currentNodeTag = MutableStateFlow("自动匹配最快网络")
    val currentNodeTag = _currentNodeTag.asStateFlow()

    private val _currentNode = MutableStateFlow("")
    val currentNode = _currentNode.asStateFlow()

    private val _currentMode = MutableStateFlow("Rule")
    val currentMode = _currentMode.asStateFlow()

    private val _clashButtonState = MutableStateFlow(0)
    val clashButtonState = _clashButtonState.asStateFlow()

    init {
        viewModelScope.launch {
            clashRepository.currentNode.collectLatest {
                _currentNode.value = it
            }
        }
    }

    fun startClash(
        registry: ActivityResultRegistry,
        errorCall: () -> Unit,
        successCall: () -> Unit,
    ) {
        viewModelScope.launch {
            val activeProfile = withProfile { queryActive() }
            // A null profile and a profile that is not imported both take this branch, since null
            // != true.
            if (activeProfile?.imported != true) {
                Log.d(TAG, "WWWW----启动失败，未激活或者未拉配置")
                SPUtils.getInstance().apply {
                    put("subLinkLoadFail", true)
                }
                // The failure flag is written to SPUtils first, then there is a 50 ms pause before
                // errorCall runs.
                delay(50)
                errorCall.invoke()
                return@launch
            }
            val intent = clashRepository.startClashService()
            try {
                // A null intent counts as started, with no permission step.
                if (null == intent) {
                    successCall.invoke()
                    return@launch
                }
                // A shared counter gives each call its own registry key.
                val nextRequestKey = requestKeyCounter.getAndIncrement().toString()
                val lifecycle = ActivityResultLifecycle()
                // Ask for VPN permission and wait for the activity result
                val result = lifecycle.use { lifecycle, start ->
                    suspendCoroutine<ActivityResult> { cont ->
                        val launcher = registry.register(
                            nextRequestKey,
                            lifecycle,
                            ActivityResultContracts.StartActivityForResult()
                        ) {
                            // Resumes the suspended coroutine with whatever result the launched
                            // activity returns.
                            cont.resume(it)
                        }
                        start()
                        launcher.launch(intent)
                    }
                }

                // A cancelled or refused result ends here without calling either callback.
                if (result.resultCode != Activity.RESULT_OK)
                    return@launch
                // Called a second time after a granted result; its return value is not checked.
                clashRepository.startClashService()
                successCall.invoke()
            } catch (e: Exception) {
                e.printStackTrace()
                errorCall.invoke()
            }
        }
    }

    fun stopClash() {
        viewModelScope.launch {
            clashRepository.stopClashService()
        }
    }

    /**
     * Only stores the value; this class gives the numbers no meaning of its own.
     */
    fun setClashButtonState(state: Int) {
        _clashButtonState.value = state
    }
}
