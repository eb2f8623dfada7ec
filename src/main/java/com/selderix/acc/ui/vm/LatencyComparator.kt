/*
 * Orders GoProxy entries by ascending latency, so lower-latency proxies sort first.
 */
package com.selderix.acc.ui.vm

import com.github.kr328.clash.core.model.GoProxy
import java.util.Comparator

class LatencyComparator : Comparator<GoProxy> {
    override fun compare(
        a: GoProxy,
        b: GoProxy
    ): Int = compareValues(a.latency, b.latency)
}
