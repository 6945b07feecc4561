/*
 * Converts 16 dp to whole pixels with the system display metrics; at density 2.0 that gives 32,
 * cut toward zero.
 */
package app.dranerix

import android.content.res.Resources
import android.util.TypedValue

class SixteenDpPixelsProvider : () -> Int {
    override operator fun invoke(): Int {
        val sixteen: Float = 16f
        val pixels: Int = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, sixteen, Resources.getSystem().getDisplayMetrics())
            .toInt()
        return pixels
    }
}
