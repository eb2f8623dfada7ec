/*
 * Sends account requests through LittleCall and publishes their outcomes in LiveData that screens
 * observe. The device-list and delete-device requests need the bearer token from PrefersUtil and a
 * non-null context. Without either, nothing is enqueued and their LiveData keeps its old value.
 * Success callbacks turn the response body into a string, parse it and post results with
 * postValue, so they may run off the main thread.
 */
package com.selderix.acc.vm

import android.content.Context
import androidx.lifecycle.MutableLiveData
import com.blankj.utilcode.util.LogUtils
import com.selderix.acc.factory.HttpListener
import com.selderix.acc.factory.LittleCall
import com.selderix.acc.model.BindPhoneEntity
import com.selderix.acc.model.DeleteDevice
import com.selderix.acc.util.EntityUtils
import com.selderix.acc.util.PrefersUtil
import com.selderix.acc.util.ToastUtils
import org.json.JSONObject
import retrofit2.Call
import retrofit2.Response

/**
 * 账户
 */
class AccountViewModel:BaseViewModel() {
    /**
     * Holds the last parsed device list; it stays unset until a request succeeds and parses.
     */
    private  val bindEntityLiveData = MutableLiveData<BindPhoneEntity?>()
    fun getDeviceList(context: Context?){
        val call = PrefersUtil.bearerAuthToken()?.let {
            LittleCall.apiService.getUserDeviceList(it)
        }
        context?.let {
            val littleCall = LittleCall(object : HttpListener {
                override fun onSucceed(call: Call<*>?, response: Response<*>?) {
                    try {
                        // String templating turns a null body into the text "null" before parsing;
                        // any parse exception is printed and swallowed, so observers get no
                        // update.
                        val bean = EntityUtils.getJsonToBean("${response?.body()}", BindPhoneEntity::class.java) as BindPhoneEntity?
                        bindEntityLiveData.postValue(bean)
                    }catch (e:java.lang.Exception){
                        e.printStackTrace()
                    }
                }
            })
            call?.enqueue(littleCall)
        }
    }
    fun myDeviceListLive(): MutableLiveData<BindPhoneEntity?> {
        return bindEntityLiveData
    }

    private val deleteLiveData = MutableLiveData<Any>()
    fun getDeleteDevice(context: Context?,id:Int,device_id:String?){
        // The request body identifies the device by both the numeric id and the device_id string.
        val device = DeleteDevice()
        device.id = id
        device.device_id = device_id
        val call = PrefersUtil.bearerAuthToken()?.let {
            LittleCall.apiService.deleteDevice(it,device)
        }
        context?.let {
            val littleCall = LittleCall(object : HttpListener {
                override fun onSucceed(call: Call<*>?, response: Response<*>?) {
                    try {
                        // Only code 0 posts, and it posts the string "0". Any other code or an
                        // unparsable body leaves deleteLive untouched, so observers only ever see
                        // success.
                        val code = JSONObject("${response?.body()}").optInt("code")
                            if (code == 0){
                            deleteLiveData.postValue("$code")
                        }
                    }catch (e:java.lang.Exception){
                        e.printStackTrace()
                    }
                }
            })
            call?.enqueue(littleCall)
        }

    }
    fun deleteLive(): MutableLiveData<Any> {
        return deleteLiveData
    }

    val deactivateLiveData = MutableLiveData<Any>()
    /**
     * Unlike the other requests, this one carries no bearer token and does not use context; the
     * credentials go in a map under user_name and password.
     */
    fun deactivate(context: Context,userName: String,password: String){
        val map = HashMap<String,String>()
        map["user_name"] = userName
        map["password"] = password
        val call = LittleCall.apiService.deactivate(map)
        call.enqueue(LittleCall(object : HttpListener {
            override fun onSucceed(call: Call<*>?, response: Response<*>?) {
                LogUtils.d("deactivate：${response?.body()}")
                // Posts the raw body text only for code 0; any other code shows the server's msg.
                val json = JSONObject("${response?.body()}")
                if (json.optInt("code") == 0) {
                    deactivateLiveData.postValue("${response?.body()}")
                } else {
                    ToastUtils.toast(json.optString("msg"))
                }
            }
            // Network failures produce no toast and no LiveData update.
            override fun onFailed(call: Call<*>, t: Throwable) {
            }
        }))
    }
}
