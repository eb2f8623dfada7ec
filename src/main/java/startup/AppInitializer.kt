package startup

import android.app.Application
import com.facebook.drawee.backends.pipeline.Fresco
import com.tencent.mmkv.MMKV

object AppInitializer {

    fun initialize(application: Application) {
        MMKV.initialize(application)
        // The update dialog's layout holds a SimpleDraweeView, which needs Fresco started.
        Fresco.initialize(application)
    }
}
