// Stand-in for the clash common library (not on Maven Central): an explicit Intent for a component class of
// this app.
package com.github.kr328.clash.common.util

import android.content.Intent
import com.selderix.base.ApplicationService
import kotlin.reflect.KClass

val KClass<*>.intent: Intent
    get() = Intent(ApplicationService.getApplication(), this.java)
