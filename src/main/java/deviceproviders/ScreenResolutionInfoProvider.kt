package deviceproviders

import android.content.Context

/**
 * The screen size in pixels, width by height ("1080x2400"). Written from its caller
 * (`AppInfoProvider`).
 */
class ScreenResolutionInfoProvider(private val context: Context) {

    fun get(): String {
        val metrics = context.resources.displayMetrics
        return "${metrics.widthPixels}x${metrics.heightPixels}"
    }
}
