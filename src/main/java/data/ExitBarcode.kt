/*
 * Turns a barcode string into a black-and-white bitmap as soon as the object is built, using
 * ZXing's MultiFormatWriter in the format matching the symbology, and keeps the text beside the
 * image.
 */
package data

import android.graphics.Bitmap
import android.graphics.Color
import com.google.zxing.BarcodeFormat
import com.google.zxing.MultiFormatWriter
import nl.ah.appie.dto.velvetia.Symbology

/** The exit gate's barcode of a paid trip, drawn in its symbology. */
class ExitBarcode(barcode: String, val symbology: Symbology) {

    val code: String = barcode

    val barcode: Bitmap = draw(barcode, symbology)

    private companion object {
        fun draw(code: String, symbology: Symbology): Bitmap {
            val format = when (symbology) {
                Symbology.EAN13 -> BarcodeFormat.EAN_13
                Symbology.CODE128 -> BarcodeFormat.CODE_128
                Symbology.QR -> BarcodeFormat.QR_CODE
            }
            // QR codes are drawn square at 400 by 400; the linear formats get 600 by 200, wide
            // enough for their bars.
            val width = if (format == BarcodeFormat.QR_CODE) 400 else 600
            val height = if (format == BarcodeFormat.QR_CODE) 400 else 200
            val matrix = MultiFormatWriter().encode(code, format, width, height)
            // Fills the pixels row by row, so index i is column i % width and row i / width; with
            // a width of 600, i = 601 lands on column 1, row 1.
            val pixels = IntArray(matrix.width * matrix.height) { i ->
                if (matrix.get(i % matrix.width, i / matrix.width)) Color.BLACK else Color.WHITE
            }
            return Bitmap.createBitmap(pixels, matrix.width, matrix.height, Bitmap.Config.ARGB_8888)
        }
    }
}
