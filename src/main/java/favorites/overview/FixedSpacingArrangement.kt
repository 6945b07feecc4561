package favorites.overview

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.Dp

/**
 * Custom vertical arrangement that places items with a fixed spacing between them,
 * and pushes the last item to the bottom of the available space.
 */
class FixedSpacingArrangement(override val spacing: Dp) : Arrangement.Vertical {

    override fun Density.arrange(
        totalSize: Int,
        sizes: IntArray,
        outPositions: IntArray
    ) {
        // Every item except the last starts at the running offset and advances it by its size plus
        // one spacing; the last is shifted by whatever space is left.
        val spacingPx = spacing.roundToPx()
        val contentSize = sizes.sum()
        // Counts one spacing per item, including the last. Example: sizes
        // 10 and 20, spacing 4, total 100 gives needed 38 and free space 62.
        val totalNeeded = sizes.size * spacingPx + contentSize
        val freeSpace = totalSize - totalNeeded

        var y = 0
        sizes.forEachIndexed { i, size ->
            if (i == sizes.lastIndex) {
                // Pin last item to bottom
                outPositions[i] = y + spacingPx + freeSpace
            } else {
                outPositions[i] = y
                y = size + spacingPx + y
            }
        }
    }
}
