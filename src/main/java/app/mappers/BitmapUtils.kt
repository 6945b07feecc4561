/*
 * Prepares images for use at no more than 2048 pixels wide. calculateInSampleSize reads only the
 * bounds from a stream and picks a power-of-two decode factor. applyOrientation mirrors and
 * rotates a decoded bitmap to match its EXIF orientation, then scales it down. Both treat the 90
 * and 270 degree cases, including transpose and transverse, as swapping width and height, so the
 * limit applies to the width after rotation. The bounds pass reads from the stream, so a later
 * full decode needs a stream positioned back at the start.
 */
package app.mappers

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Matrix
import androidx.exifinterface.media.ExifInterface
import java.io.IOException
import java.io.InputStream

object BitmapUtils {
    val outputFormat: Bitmap.CompressFormat = Bitmap.CompressFormat.JPEG
    /**
     * Mirrored orientations get a horizontal flip first, and the rotation that follows turns it
     * into the needed result; for example, FLIP_VERTICAL becomes a horizontal flip plus a 180
     * degree turn.
     */
    private val flipOrientations = listOf(
        ExifInterface.ORIENTATION_FLIP_HORIZONTAL,
        ExifInterface.ORIENTATION_FLIP_VERTICAL,
        ExifInterface.ORIENTATION_TRANSPOSE,
        ExifInterface.ORIENTATION_TRANSVERSE
    )
    private val flipScale: Pair<Float, Float> = Pair(-1f, 1f)

    fun applyOrientation(bitmap: Bitmap, orientation: Int): Bitmap {
        val swap =
            orientation == ExifInterface.ORIENTATION_TRANSPOSE ||
                    orientation == ExifInterface.ORIENTATION_ROTATE_90 ||
                    orientation == ExifInterface.ORIENTATION_TRANSVERSE ||
                    orientation == ExifInterface.ORIENTATION_ROTATE_270
        val width = if (swap) bitmap.height else bitmap.width
        val matrix = Matrix()
        if (orientation in flipOrientations) {
            matrix.postScale(flipScale.first, flipScale.second)
        }
        // These are post operations, so the rotation applies after the flip; swapping their order
        // would give the wrong mirror for transpose and transverse.
        when (orientation) {
            ExifInterface.ORIENTATION_ROTATE_180,
            ExifInterface.ORIENTATION_FLIP_VERTICAL -> matrix.postRotate(180f)
            ExifInterface.ORIENTATION_TRANSPOSE,
            ExifInterface.ORIENTATION_ROTATE_270 -> matrix.postRotate(270f)
            ExifInterface.ORIENTATION_ROTATE_90,
            ExifInterface.ORIENTATION_TRANSVERSE -> matrix.postRotate(90f)
        }

        val maxWidth = 2048
        // For example, a rotated width of 4000 gives 2048 / 4000 = 0.512, and a width of 1500
        // keeps a scale of 1.
        val scale = if (width > maxWidth) {
            maxWidth.toFloat() / width
        } else {
            1f
        }
        matrix.postScale(scale, scale)

        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.width, bitmap.height, matrix, true)
    }

    @Throws(IOException::class)
    fun calculateInSampleSize(stream: InputStream, orientation: Int): Int {
        val options = BitmapFactory.Options()
        // Try just decoding bounds to see if we even need to scale
        options.inJustDecodeBounds = true
        // With inJustDecodeBounds set, only outWidth and outHeight are filled in; a value of -1
        // means the header could not be decoded.
        BitmapFactory.decodeStream(stream, null, options)
        var width = options.outWidth
        val height = options.outHeight
        if (width == -1 || height == -1) {
            throw IOException("Unable to decode image size")
        }
        val swap =
            orientation == ExifInterface.ORIENTATION_TRANSPOSE ||
                    orientation == ExifInterface.ORIENTATION_ROTATE_90 ||
                    orientation == ExifInterface.ORIENTATION_TRANSVERSE ||
                    orientation == ExifInterface.ORIENTATION_ROTATE_270
        if (swap) {
            width = height
        }
        val maxWidth = 2048
        val halfWidth = width / 2
        var inSampleSize = 1
        // For a width of 9000, halfWidth is 4500; 4500 and then 2250 are at least 2048, so the
        // factor doubles to 4, then 1125 stops the loop. A width of 4000 gives halfWidth 2000 and
        // a factor of 1.
        if (width > maxWidth) {
            while (halfWidth / inSampleSize >= maxWidth) {
                inSampleSize *= 2
            }
        }
        return inSampleSize
    }

}
