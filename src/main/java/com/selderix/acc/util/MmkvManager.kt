/*
 * Forgets all stored servers: it empties the multi-process SERVER_CONFIG store and removes
 * SELECTED_SERVER from MAIN.
 */
package com.selderix.acc.util

import com.tencent.mmkv.MMKV

object MmkvManager {

    fun removeAllServer() {
        MMKV.mmkvWithID("SERVER_CONFIG", MMKV.MULTI_PROCESS_MODE).clearAll()
        MMKV.mmkvWithID("MAIN", MMKV.MULTI_PROCESS_MODE).removeValueForKey("SELECTED_SERVER")
    }
}
