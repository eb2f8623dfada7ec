/*
 * Gson type token that lets JSON be read into a nullable MutableList of String.
 */
package com.selderix.acc.manager.clash

import com.google.gson.reflect.TypeToken

class CacheStringListType1 : TypeToken<MutableList<out String>?>()
