package startup

import android.app.Application
import com.tencent.mmkv.MMKV

object AppInitializer {

    fun initialize(application: Application) {
        MMKV.initialize(application)
    }
}
