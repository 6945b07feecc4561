package productcard

import android.content.res.Resources
import kotlin.math.roundToInt

/**
 * Tells which product card size fits the device: the large card once the display is wide enough to
 * carry two 240dp cards side by side (the tablet carousel), the small card below that.
 */
class AdaptiveCardSizeHelper {

    /**
     * Uses the system resources, so the width is the whole display, not the window or a split-screen
     * pane.
     */
    fun isDisplayForTabletCarousel(): Boolean {
        val displayMetrics = Resources.getSystem().displayMetrics
        return displayMetrics.widthPixels >= 2 * (240 * displayMetrics.density).roundToInt()
    }
}
