/*
 * Gson type token that keeps the element type, so Gson can read JSON into
 * ArrayList<MemBerProfileBean>.
 */
package com.selderix.acc.manager.clash

import com.selderix.acc.model.MemBerProfileBean
import com.google.gson.reflect.TypeToken
import java.util.ArrayList

class CacheMemberProfileListType : TypeToken<ArrayList<MemBerProfileBean>?>()
