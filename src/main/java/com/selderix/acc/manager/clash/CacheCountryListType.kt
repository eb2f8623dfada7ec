/*
 * Gson type token for reading JSON into a nullable list of nullable SelectServersCountryEntity
 * values.
 */
package com.selderix.acc.manager.clash

import com.selderix.acc.model.SelectServersCountryEntity
import com.google.gson.reflect.TypeToken

class CacheCountryListType : TypeToken<List<out SelectServersCountryEntity?>?>()
