/*
 * Maps country or region names, written in Chinese, to mipmap icon resource IDs, and looks icons
 * up by name. The map is built once, when the object is first used, and is read-only.
 */
package com.selderix.acc.model

import com.selderix.acc.R

object LineRepository {
    /**
     * A lookup needs the exact key text, including the spelling "unkonwn" and the key "自动匹配";
     * repeated keys such as "澳大利亚" and "加拿大" collapse into one entry, since mapOf keeps the last
     * pair, which here is the same.
     */
    val countryMap = mapOf(
            "香港" to R.mipmap.ic_fs_country_hongkong,
            "新加坡" to R.mipmap.ic_fs_country_singapore,
            "德国" to R.mipmap.ic_fs_country_germany,
            "日本" to R.mipmap.ic_fs_country_japan,
            "美国" to R.mipmap.ic_fs_country_america,
            "澳大利亚" to R.mipmap.ic_fs_country_australia,
            "加拿大" to R.mipmap.ic_fs_country_canada,
            "澳大利亚" to R.mipmap.ic_fs_country_australia,
            "加拿大" to R.mipmap.ic_fs_country_canada,
            "中国" to R.mipmap.ic_fs_country_chain,
            "丹麦" to R.mipmap.ic_fs_country_denmark,
            "英国" to R.mipmap.ic_fs_country_england,
            "芬兰" to R.mipmap.ic_fs_country_finland,
            "法国" to R.mipmap.ic_fs_country_france,
            "荷兰" to R.mipmap.ic_fs_country_holland,
            "匈牙利" to R.mipmap.ic_fs_country_hungary,
            "爱尔兰" to R.mipmap.ic_fs_country_ireland,
            "摩尔多瓦" to R.mipmap.ic_fs_country_moldova,
            "挪威" to R.mipmap.ic_fs_country_norway,
            "波兰" to R.mipmap.ic_fs_country_poland,
            "葡萄牙" to R.mipmap.ic_fs_country_portugal,
            "俄罗斯" to R.mipmap.ic_fs_country_russia,
            "斯洛伐克" to R.mipmap.ic_fs_country_slovakia,
            "台湾" to R.mipmap.ic_fs_country_chain,
            "泰国" to R.mipmap.ic_fs_country_thailand,
            "乌克兰" to R.mipmap.ic_fs_country_ukraine,
            "越南" to R.mipmap.ic_fs_country_vietnam,
            "印度" to R.mipmap.ic_fs_country_india,
            "巴西" to R.mipmap.ic_fs_country_brazil,
            "墨西哥" to R.mipmap.ic_fs_country_mexico,
            "韩国" to R.mipmap.ic_fs_country_korea,
            "马来西亚" to R.mipmap.ic_fs_country_mlxy,
            "西班牙" to R.mipmap.ic_fs_country_xby,
            "意大利" to R.mipmap.ic_fs_country_ydl,
            "巴基斯坦" to R.mipmap.ic_fs_country_bjst,
            "菲律宾" to R.mipmap.ic_fs_country_flb,
            "印尼" to R.mipmap.ic_fs_country_yn,
            "迪拜" to R.mipmap.ic_fs_country_db,
            "自动匹配" to R.mipmap.icon_fs_select_m,
            "unkonwn" to R.mipmap.ic_fs_country_none
    )

    /**
     * Returns the resource ID for key, or null when key is null or not in the map; for example,
     * getPoker("日本") gives R.mipmap.ic_fs_country_japan, while getPoker("Japan") gives null.
     */
    fun getPoker(key: String?) = countryMap[key]
}
