/*
 * Fetches the app's version info and reloads the node list. The version result reaches screens
 * through the LiveData returned by getVersionInfoData.
 */
package com.selderix.acc.vm

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.blankj.utilcode.util.GsonUtils
import com.selderix.acc.factory.HttpListener
import com.selderix.acc.factory.LittleCall
import com.selderix.acc.manager.clash.ClashManager
import com.selderix.acc.model.VersionResult
import kotlinx.coroutines.launch
import org.json.JSONObject
import retrofit2.Call
import retrofit2.Response

class MainViewModel : BaseViewModel() {

    private val versionInfoLiveData = MutableLiveData<VersionResult?>()

    val versionTipsLiveData = MutableLiveData(false)

    fun fetchVersionInfo() {
        requestData(LittleCall.apiService.getVersionInfo(), object : HttpListener {
            override fun onSucceed(call: Call<*>?, response: Response<*>?) {
                try {
                    // Only the nested version object is mapped to VersionResult. Any exception
                    // while parsing is printed, and nothing is posted.
                    val version = JSONObject(response?.body().toString()).optJSONObject("version")
                    versionInfoLiveData.postValue(GsonUtils.fromJson(version.toString(), VersionResult::class.java))
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }, false)
    }

    fun getVersionInfoData(): MutableLiveData<VersionResult?> {
        return versionInfoLiveData
    }

    fun reloadServerList() {
        viewModelScope.launch {
            // Runs in viewModelScope, so it is tied to this view model's lifetime.
            ClashManager.getNodeAll()
        }
    }
}
