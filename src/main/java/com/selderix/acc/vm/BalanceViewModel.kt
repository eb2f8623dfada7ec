/*
 * Loads balance statements and a commission summary through LittleCall using the PrefersUtil
 * bearer token, and posts the parsed results into LiveData read through balanceLive and
 * getSummaryLive. A request is enqueued only when both the token and the context are non-null;
 * otherwise no request goes out and observers receive nothing.
 */
package com.selderix.acc.vm

import android.content.Context
import androidx.lifecycle.MutableLiveData
import com.selderix.acc.factory.HttpListener
import com.selderix.acc.factory.LittleCall
import com.selderix.acc.model.BalanceListEntity
import com.selderix.acc.model.BalanceStatementListEntity
import com.selderix.acc.model.CommissionSummaryEntity
import com.selderix.acc.util.EntityUtils
import com.selderix.acc.util.PrefersUtil
import org.json.JSONObject
import retrofit2.Call
import retrofit2.Response

/**
 * 余额
 */
class BalanceViewModel:BaseViewModel() {
    private val balanceStatemenLiveData = MutableLiveData<List<BalanceListEntity>>()

    fun getBalanceStatementList(context: Context?,entity: BalanceStatementListEntity){
        val call = PrefersUtil.bearerAuthToken()?.let {
            LittleCall.apiService.getBalanceStatementList(it,entity)
        }
        context?.let {
            val littleCall = LittleCall(object : HttpListener {
                override fun onSucceed(call: Call<*>?, response: Response<*>?) {
                    try {
                        // Only the response's "data" member is handed to getJsonToList; an
                        // unparsable body throws, and the catch prints it without posting.
                        val data = JSONObject(response?.body().toString()).optJSONObject("data")
                        balanceStatemenLiveData.postValue(EntityUtils.getJsonToList(data.toString(),BalanceListEntity::class.java) as List<BalanceListEntity>)
                    }catch (e:Exception){
                        e.printStackTrace()
                    }
                }
            })
            call?.enqueue(littleCall)
        }
    }

    fun balanceLive(): MutableLiveData<List<BalanceListEntity>> {
        return balanceStatemenLiveData
    }

    /**
     * Typed Any so it can carry whatever getJsonToBean returns for the summary body.
     */
    private val summaryLiveData = MutableLiveData<Any>()
    /**余额汇总*/
    fun getCommissionSummary(context: Context?){
        val call = PrefersUtil.bearerAuthToken()?.let {
            LittleCall.apiService.getCommissionSummary(it)
        }
        context?.let {
            val littleCall = LittleCall(object : HttpListener {
                override fun onSucceed(call: Call<*>?, response: Response<*>?) {
                    // The body is templated to text, so a null body arrives as "null"; whatever
                    // getJsonToBean returns, null included, is posted unchanged.
                    summaryLiveData.postValue(EntityUtils.getJsonToBean("${response?.body()}",CommissionSummaryEntity::class.java))
                }
            })
            call?.enqueue(littleCall)
        }
    }

    fun getSummaryLive(): MutableLiveData<Any> {
        return summaryLiveData
    }
}
