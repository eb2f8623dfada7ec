package com.selderix.acc.manager.clash

import com.github.kr328.clash.core.bridge.SpeedTestCallBack
import com.github.kr328.clash.core.model.GoProxy
import java.util.ArrayList

class NativeTestSpeedCallback(private val defaultList:ArrayList<GoProxy>) : SpeedTestCallBack {
    override fun onResult(name: String?) {
        name?.let { fd ->
            if (fd.contains("##**##")) {
                val goProxy = fd.split("##**##").run {
                    GoProxy(this[0], this[1].toLong())
                }
                // Each result is appended to the local list and both shared lists, and it also
                // replaces the single-result state.
                defaultList.add(goProxy)
                ClashManager._clashTestSingleState.value = goProxy
                ClashManager._clashTestSingleListState.value.add(goProxy)
                ClashManager._speedListState.value.add(goProxy)

            }
        }
    }

}
