/*
 * Holds the process-wide list of candidate base URLs and the index of the one in use.
 * getCurrentDomain returns a stored user address whenever one is set. Otherwise, on its first
 * call, it moves the index to the last domain saved as successful if that domain is in domainList,
 * and then returns the entry at currentDomainIndex. switchToNextDomain advances the index,
 * markDomainAsSuccessful persists a working domain, and addDomain prepends stored extra URLs.
 */
package com.selderix.acc.manager.network

import com.blankj.utilcode.util.SPUtils
import com.selderix.acc.util.PrefersUtil
import com.selderix.acc.util.orEmpty

/**
 * 域名管理器
 * 负责管理域名列表、当前域名状态和成功域名记录
 */
object DomainManager {
    var first = true

    var domainList: ArrayList<String> = arrayListOf(
        "http://203.0.113.1:8899"
    )

    var domainList2: ArrayList<String> = arrayListOf(
        "https://api1.example",
        "https://api2.example",
        "https://api3.example",
        "https://203.0.113.2:16233",
        "https://203.0.113.3:16233"
    )

    fun addDomain(): Unit {
        val baseUrls = PrefersUtil.getString("base_url_list").orEmpty()
        // Entries are newline-separated, and dropLastWhile removes trailing empty pieces left by a
        // final newline. Each new entry is inserted at index 0, so a stored "a\nb" makes the list
        // b, a, then the defaults.
        baseUrls.split("\n").dropLastWhile { it.isEmpty() }.forEach {
            if (!domainList.contains(it)) {
                domainList.add(0,it)
            }
        }
    }

    // 当前使用的域名索引
    var currentDomainIndex = 0

    // 上次成功的域名
    var successfulDomain: String? = null

    /**
     * 获取当前应该使用的域名
     */
    fun getCurrentDomain(): String {
        // 用户设置的地址（userInputUrl，其次 HOST_DOMAIN）优先于域名列表，所有请求都发往该地址
        val hostSetting = SPUtils.getInstance().getString("userInputUrl", SPUtils.getInstance().getString("HOST_DOMAIN", ""))
        if (hostSetting.isNotEmpty()) {
            return hostSetting
        }
        // Runs once per process. After that the index changes only through switchToNextDomain or
        // reset, so the saved success domain restores the position only on the first lookup.
        if(first){
            val successDomain1 = PrefersUtil.getString("base_success_domain_1")

            first = false
            if (domainList.contains(successDomain1)) {
                currentDomainIndex = domainList.indexOf(successDomain1)
                successfulDomain = successDomain1
            }
        }
        return domainList[currentDomainIndex]
    }

    /**
     * 切换到下一个域名
     */
    fun switchToNextDomain(){
        try {
            // Wraps around: with 5 domains, index 4 becomes 0. An empty list makes the modulo
            // throw ArithmeticException, which is caught and printed, and the index stays
            // unchanged.
            currentDomainIndex = (currentDomainIndex + 1) % domainList.size
        }catch (e : Exception){
            e.printStackTrace()
        }
    }

    /**
     * 标记域名访问成功
     */
    fun markDomainAsSuccessful(domain: String) {
        // Persisted under the same key that getCurrentDomain reads on its first call, so the next
        // process starts from this domain.
        PrefersUtil.save("base_success_domain_1",domain)
        successfulDomain = domain
    }

    /**
     * 重置域名状态（用于手动重置或测试）
     */
    fun reset() {
        successfulDomain = null
        currentDomainIndex = 0
    }

    /**
     * 检查当前域名是否稳定工作
     */
    fun isDomainStable(): Boolean {
        return successfulDomain != null
    }
}
