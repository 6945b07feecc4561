package barcode

import android.graphics.Bitmap
import com.google.zxing.BarcodeFormat
import com.journeyapps.barcodescanner.BarcodeEncoder
import nl.ah.appie.dto.velvetia.Symbology

/** Draws the handscanner's barcodes (the pay tower's code) as bitmaps of the given size. */
class BarcodeGenerator {

    private val encoder = BarcodeEncoder()

    /** The barcode's image, or null without a code or symbology. */
    fun generate(barcode: String?, symbology: Symbology?, width: Int, height: Int): Bitmap? {
        if (barcode == null || symbology == null) return null
        val format = when (symbology) {
            Symbology.EAN13 -> BarcodeFormat.EAN_13
            Symbology.CODE128 -> BarcodeFormat.CODE_128
            Symbology.QR -> BarcodeFormat.QR_CODE
        }
        return encoder.encodeBitmap(barcode, format, width, height)
    }
}
