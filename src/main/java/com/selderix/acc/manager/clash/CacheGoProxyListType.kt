/*
 * Gson type token that keeps the element type, so JSON can be read back as ArrayList<GoProxy>.
 */
package com.selderix.acc.manager.clash

import com.github.kr328.clash.core.model.GoProxy
import com.google.gson.reflect.TypeToken
import java.util.ArrayList

class CacheGoProxyListType : TypeToken<ArrayList<GoProxy>?>()
