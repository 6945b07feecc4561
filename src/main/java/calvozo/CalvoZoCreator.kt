/*
 * Builds one stamp image per point from a source bitmap, each at a random size and tilt with a
 * soft drop shadow. For every point the source is rotated and fitted into a square, a shadow mask
 * is made by drawing an offset copy minus the stamp shape, that mask is drawn blurred in black,
 * and the stamp is drawn over it. Each stamp starts just outside the left or right edge of the
 * area, on the side nearer its target, tilted 30 degrees either way.
 */
package calvozo

import android.graphics.Bitmap
import android.graphics.BlurMaskFilter
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.Point
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.Rect
import android.graphics.RectF
import kotlin.random.Random

internal class CalvoZoCreator(
    private val points: List<Point>,
    private val stampSize: Int,
    private val stampAreaBounds: Rect,
    private val rotationRanges: List<ClosedFloatingPointRange<Double>>,
    private val originalBitmap: Bitmap,
) {
    fun createStamps(): List<CalvoZo> {
        return points.map { point ->
            val stampSize = (stampSize * Random.nextDouble(0.75, 1.0)).toInt()
            // Shifts the caller's Point in place to the stamp's top-left corner; that same object
            // becomes targetPoint.
            point.offset(-stampSize / 2, -stampSize / 2)
            val startPoint = Point(
                if (point.x < stampAreaBounds.centerX()) {
                    -stampSize
                } else {
                    stampAreaBounds.width()
                },
                point.y + Random.nextInt(-stampSize, stampSize)
            )

            val rotationRange = rotationRanges.random(Random)
            val rotation = Random.nextDouble(rotationRange.start, rotationRange.endInclusive)
            val startRotation = if (Random.nextBoolean()) {
                30.0
            } else {
                -30.0
            }

            val bitmap = Bitmap.createBitmap(stampSize, stampSize, Bitmap.Config.ARGB_8888)

            val deltaX = 3f
            val deltaY = 4f

            // Blur radius and margin grow with the stamp: 150 px gives 10.
            val shadow = stampSize / 15f

            val paint = Paint().apply {
                isFilterBitmap = true
                isAntiAlias = true
            }

            val originalBitmap = originalBitmap.rotateClockwise(rotation.toFloat())
            val imageBounds = RectF(0f, 0f, originalBitmap.width.toFloat(), originalBitmap.height.toFloat())
            // Leaves room right and below for the offset and blur so the shadow fits inside the
            // square.
            val targetBounds = RectF(0f, 0f, stampSize - deltaX - shadow, stampSize - deltaY - shadow)
            val matrix1 = Matrix().apply {
                setRectToRect(imageBounds, targetBounds, Matrix.ScaleToFit.CENTER)
            }

            val matrix2 = Matrix(matrix1).apply {
                postTranslate(deltaX, deltaY)
            }

            // Shadow mask: the offset stamp shape without the area covered by the stamp itself
            val holder = Bitmap.createBitmap(stampSize, stampSize, Bitmap.Config.ALPHA_8)
            val canvas = Canvas(holder)
            canvas.drawBitmap(originalBitmap, matrix1, paint)
            val xFerPaint = Paint(paint).apply {
                // SRC_OUT keeps the offset copy only where the first draw left the mask empty.
                xfermode = PorterDuffXfermode(PorterDuff.Mode.SRC_OUT)
            }
            canvas.drawBitmap(originalBitmap, matrix2, xFerPaint)

            val paint2 = xFerPaint.apply {
                reset()
                set(paint)
                color = Color.BLACK
                maskFilter = BlurMaskFilter(shadow, BlurMaskFilter.Blur.NORMAL)
            }

            Canvas(bitmap).apply {
                drawBitmap(holder, 0f, 0f, paint2)
                drawBitmap(originalBitmap, matrix1, paint)
            }
            holder.recycle()
            CalvoZo(
                bitmap = bitmap,
                startPoint = startPoint,
                targetPoint = point,
                startRotation = startRotation.toFloat(),
            )
        }
    }
}

/**
 * Returns the same bitmap for an identity rotation, otherwise a filtered rotated copy.
 */
private fun Bitmap.rotateClockwise(degrees: Float): Bitmap {
    val matrix = Matrix().apply { setRotate(degrees) }
    return if (matrix.isIdentity) {
        this
    } else {
        Bitmap.createBitmap(this, 0, 0, width, height, matrix, true)
    }
}
