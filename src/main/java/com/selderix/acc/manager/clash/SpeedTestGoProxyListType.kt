package com.selderix.acc.manager.clash

import com.github.kr328.clash.core.model.GoProxy
import com.google.gson.reflect.TypeToken

/**
 * Gson type token for a list whose GoProxy items may be null.
 */
class SpeedTestGoProxyListType : TypeToken<MutableList<out GoProxy?>?>()
