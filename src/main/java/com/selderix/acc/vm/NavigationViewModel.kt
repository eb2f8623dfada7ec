/*
 * Loads the navigation data on each getNavigationList call and fans it out to four LiveData: first
 * the whole bean, then its banner, category and hot lists, each posted on its own.
 */
package com.selderix.acc.vm

import androidx.lifecycle.MutableLiveData
import com.blankj.utilcode.util.GsonUtils
import com.selderix.acc.factory.HttpListener
import com.selderix.acc.factory.LittleCall
import com.selderix.acc.model.NavigationBean
import com.selderix.acc.model.NavigationItem
import retrofit2.Call
import retrofit2.Response

/**
 * 网址导航: zhuiext.json, posted whole and as its banner, category and hot-site lists.
 */
class NavigationViewModel : BaseViewModel() {
    val navigationLiveData = MutableLiveData<NavigationBean>()
    val bannerLiveData = MutableLiveData<List<NavigationItem>>()
    val allCategoriesLiveData = MutableLiveData<List<NavigationItem>>()
    val hotWebsiteLiveData = MutableLiveData<List<NavigationItem>>()

    fun getNavigationList() {
        requestData(LittleCall.apiService.getNavigationList(), object : HttpListener {
            override fun onSucceed(call: Call<*>?, response: Response<*>?) {
                try {
                    // zhuiext.json is the bean itself, with no {code,msg,data} envelope.
                    val bean = GsonUtils.fromJson(response?.body().toString(), NavigationBean::class.java)
                    navigationLiveData.postValue(bean)
                    bannerLiveData.postValue(bean.banner_list)
                    allCategoriesLiveData.postValue(bean.class_list)
                    hotWebsiteLiveData.postValue(bean.hot_list)
                } catch (e: Exception) {
                    // An exception, such as a malformed body, is printed. Values posted before it
                    // stay posted.
                    e.printStackTrace()
                }
            }
        }, false)
    }
}
