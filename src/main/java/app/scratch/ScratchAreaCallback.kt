/*
 * Samples a bitmap on a coarse grid off the main thread, turns the count of non-transparent
 * samples into a percentage, and then calls either the full or the partial callback on the
 * caller's context.
 */
package app.scratch

import android.graphics.Bitmap
import android.graphics.Color
import androidx.core.graphics.get
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun handleCalculatedTransparentAreaCallback(
    bitmap: Bitmap,
    onPartial: () -> Unit,
    partialEnabled: Boolean,
    onFull: () -> Unit
) {
    val percent =
        withContext(Dispatchers.Default) {
            // Each step is a tenth of the bitmap size, which gives about ten samples per axis.
            val xSkip = bitmap.width / 10
            val ySkip = bitmap.height / 10
            var counter = 0

            // Starting half a step in places the samples near the centres of the grid cells.
            val startX = xSkip / 2
            val startY = ySkip / 2
            val maxX = bitmap.width - startX
            val maxY = bitmap.height - startY
            // Samples a grid of pixels and counts the ones that are not fully transparent
            var x = startX
            while (x <= maxX) {
                var y = startY
                while (y <= maxY) {
                    if (bitmap[x, y] != Color.TRANSPARENT) counter++
                    y += ySkip
                }
                x += xSkip
            }

            // This assumes 100 samples. A 100×100 bitmap gives x and y values of 5, 15 … 95, which
            // is 10 per axis. With 60 non-transparent hits, the result is 60.
            val percent = (counter / 100f) * 100
            percent
        }

    // The full case comes first, so 50 or more calls only onFull. onPartial needs a result above 0
    // and partialEnabled set.
    if (percent >= 50) {
        onFull.invoke()
    } else if (percent > 0 && partialEnabled) {
        onPartial.invoke()
    }
}
