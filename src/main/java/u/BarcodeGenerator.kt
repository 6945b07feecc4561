/*
 * Renders a code as a barcode bitmap: thirteen characters as EAN-13, any other length as Code 128;
 * null whenever rendering throws.
 */
package u

import android.graphics.Bitmap
import app.barcode.BarcodeRenderer
import nl.ah.appie.dto.belbetor.Symbology

class BarcodeGenerator(private val renderer: BarcodeRenderer = BarcodeRenderer()) {

    fun generate(code: String, width: Int, height: Int): Bitmap? = runCatching {
        renderer.render(code, if (code.length == 13) Symbology.EAN13 else Symbology.CODE128, width, height)
    }.getOrNull()
}
