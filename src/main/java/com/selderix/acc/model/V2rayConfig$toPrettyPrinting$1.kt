package com.selderix.acc.model

import com.google.gson.reflect.TypeToken

/** Gson type token for Double values. */
class `V2rayConfig$toPrettyPrinting$1` : TypeToken<Double>()
