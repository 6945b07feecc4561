/*
 * Describes one stamp: its image plus start and target positions and rotations.
 */
package calvozo

import android.graphics.Bitmap
import android.graphics.Point

data class CalvoZo(
    val bitmap: Bitmap,
    val startPoint: Point,
    val targetPoint: Point,
    val startRotation: Float,
    val targetRotation: Float = 0f,
)
