/*
 * Holds the login screen's UI state as StateFlows: the current step, password visibility, the last
 * error code and the agreement checkbox. Navigation methods set the step directly: 0 on reset, 1
 * for registering, 2 for a forgotten password and 3 when logged in or showing settings. The
 * register and forgot-password paths also clear reset-password data in the repository on
 * viewModelScope without waiting for it.
 */
package com.selderix.acc.ui.vm

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.selderix.acc.repository.UserInfoRepository
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

class LoginManagerViewModel(private val userInfoRepository: UserInfoRepository) : ViewModel() {
    private val step = MutableStateFlow(0)
    val stepState = step.asStateFlow()

    private val passwordVisible = MutableStateFlow(false)

    val passwordVisibleState = passwordVisible.asStateFlow()

    private val errorCode = MutableStateFlow("")
    val errorCodeState = errorCode.asStateFlow()

    val agreementChecked = MutableStateFlow(false)
    val agreementCheckedState = agreementChecked.asStateFlow()


    fun togglePasswordVisible() {
        passwordVisible.value = !passwordVisible.value
    }

    fun gotoLoggedIn() {
        step.value = 3
    }

    fun toggleAgreement() {
        agreementChecked.value = !agreementChecked.value
    }

    /**
     * Shows the account settings step (3), the same step as gotoLoggedIn.
     */
    fun showSettings() {
        step.value = 3
    }

    fun gotoForgetPassword() {
        viewModelScope.launch{
            userInfoRepository.clearResetPassword()
        }

        // The step changes at once, without waiting for clearResetPassword, which runs in the
        // background and may finish later.
        step.value = 2
    }

    fun reset() {
        // Returns to step 0 with the password hidden, but leaves the agreement and error code as
        // they are.
        passwordVisible.value = false
        step.value = 0
    }

    fun gotoRegister() {
        viewModelScope.launch{
            userInfoRepository.clearResetPassword()
        }

        // Registering starts with the agreement unchecked, so it must be ticked again through
        // toggleAgreement.
        agreementChecked.value = false
        this.step.value = 1
    }

    fun showError(errorCode: String?) {
        // Null or empty codes are ignored, so errorCode keeps its last non-empty value.
        if (!errorCode.isNullOrEmpty()) this.errorCode.value = errorCode
    }
}
