/*
 * Changes the tunnel mode by reading the session override, setting its mode, and writing it back,
 * so other override fields stay as they were.
 */
package com.selderix.acc.vm

import com.github.kr328.clash.core.Clash
import com.github.kr328.clash.core.model.TunnelState
import com.github.kr328.clash.service.remote.IClashManager

suspend fun IClashManager.setMode(inMode: TunnelState.Mode) {
    val current = queryOverride(Clash.OverrideSlot.Session)

    current.mode = inMode

    patchOverride(Clash.OverrideSlot.Session, current)
}
