package animations

import android.content.Context
import android.provider.Settings
import highlight.TabHighlightAnimation

/** Runs a view animation unless the device has animations switched off (animator duration scale 0). */
object AnimationRunner {

    fun run(animation: TabHighlightAnimation, context: Context) {
        val scale = Settings.Global.getFloat(context.contentResolver, Settings.Global.ANIMATOR_DURATION_SCALE, 1f)
        if (scale > 0f) animation.start()
    }
}
