package com.selderix.acc.ui.vm

import com.github.kr328.clash.core.model.GoProxy

/**
 * Ascending latency; ties keep their input order under sortedWith.
 */
class LatencyComparator : Comparator<GoProxy> {
    override fun compare(o1: GoProxy, o2: GoProxy): Int {
        return compareValues(o1.latency, o2.latency)
    }
}
