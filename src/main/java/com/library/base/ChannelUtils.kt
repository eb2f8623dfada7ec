/*
 * Exposes channel feature switches, each a when that compares the fixed literal "ggqd2" against
 * listed channel names. Since the subject never changes, every result is constant: only
 * hotNavigation yields true, and all other checks, including hasAF2, return false.
 */
package com.library.base

/**
 * 一些渠道化开关
 */
object ChannelUtils {



    val channel: Boolean get() {
        // Example: "ggqd2" matches none of these names, so channel is false.
        return when ("ggqd2") {
            "3602","bdqd2", "sgqd2", "smqd2","yingyongbao2" -> true
            else -> false
        }
    }

    val shenma: Boolean get() {
        return when ("ggqd2") {
            "smqd2","shenma1" -> true
            else -> false
        }
    }


    val titleOther: Boolean get() {
        return when ("ggqd2") {
            "zhuixingshare","3602","bdqd2", "sgqd2", "smqd2","yingyongbao2" -> true
            else -> false
        }
    }

    //是否展示热门标签
    val hotNavigation: Boolean get() {
        // This check has an inverted default: unlisted names such as "ggqd2" fall to else and get
        // true.
        return when ("ggqd2") {
            "3602", "sgqd2", "smqd2","google1","yingyongbao2" -> false
            else -> true
        }
    }


    fun getVersionUpdate(): Boolean {
        // The empty string is one of the listed values, but "ggqd2" is not, so this returns false.
        return when ("ggqd2") {
            "zhuixingshare", "ZXofficial", "", "3602", "seo1","bdqd2", "sgqd2", "smqd2","google2","yingyongbao2" -> true
            else -> false
        }
    }


    fun hasAF(): Boolean {
        return when ("ggqd2") {
            "google1" -> true
            else -> false
        }
    }

    fun hasAF2(): Boolean = false

    fun isGoogle(): Boolean {
        return when ("ggqd2") {
            "google1" -> true
            else -> false
        }
    }


    fun hasNoSplashViewPager(): Boolean {
        return when ("ggqd2") {
            "3602","sgqd","smqd2","yingyongbao2" -> true
            else -> false
        }
    }

    fun isAllowedApplicationVersion(): Boolean {
        return when ("ggqd2") {
            "yingyongbao2" -> true
            else -> false
        }
    }
}
