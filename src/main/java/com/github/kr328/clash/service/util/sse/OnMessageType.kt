/*
 * A Gson type token for Any, used to deserialize messages without a fixed model.
 */
package com.github.kr328.clash.service.util.sse

import com.google.gson.reflect.TypeToken

class OnMessageType : TypeToken<Any>()
