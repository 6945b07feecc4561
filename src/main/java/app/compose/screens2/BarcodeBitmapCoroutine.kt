package app.compose.screens2

import android.graphics.Bitmap
import com.google.zxing.BarcodeFormat
import com.google.zxing.WriterException
import com.journeyapps.barcodescanner.BarcodeEncoder
import logging.Logger as Logger2
import androidx.compose.runtime.MutableState
import kotlin.math.min

class BarcodeBitmapCoroutine(
    private val width: Int,
    private val height: Int,
    private val content: String,
    private val format: BarcodeFormat
) {

    fun fill(bitmap: MutableState<Bitmap?>) {
        // Width is capped at 2000 px; e.g. width 3000 encodes at 2000.
        val maxShapeWidth = min(width, 2000)
        // This scales height by the same factor as width, keeping the aspect ratio; width 0 gives
        // NaN and becomes 0.
        val maxShapeHeight = (height / width.toFloat() * maxShapeWidth).toInt()
        // Very wide or taller-than-wide sizes are logged, but still encoded.
        if (width > 2000 || height > width) {
            Logger2.tag("barcode")
            Logger2.warn("suspicious size [w:$width.intValue, h:$height.intValue]")
        }
        var image: Bitmap? = null
        try {
            image = BarcodeEncoder().encodeBitmap(content, format, maxShapeWidth, maxShapeHeight)
        } catch (wre: WriterException) {
            Logger2.e(wre, "Error encoding bitmap ${format.name}")
        }
        // Set even after an encoding error, so the state becomes null instead of keeping the
        // previous bitmap.
        bitmap.value = image
    }

}
