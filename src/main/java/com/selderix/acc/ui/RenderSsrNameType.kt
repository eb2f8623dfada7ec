package com.selderix.acc.ui

import com.google.gson.reflect.TypeToken
import com.library.base.data.SelectServersCountryEntity

/** [MainActivity.renderSsrName] 中用于 Gson 解析的列表类型 */
class RenderSsrNameType :
    TypeToken<List<SelectServersCountryEntity>>()
