/*
 * Turns a code string into a Bitmap in one of three barcode symbologies. render maps the symbology
 * to a ZXing format. QR codes are encoded by renderQrCode with fixed hints and then drawn by
 * BarcodeEncoder.createBitmap. EAN-13 and Code 128 go straight to encodeBitmap with default
 * settings.
 */
package app.barcode

import android.graphics.Bitmap
import com.google.zxing.BarcodeFormat
import com.google.zxing.EncodeHintType
import com.google.zxing.MultiFormatWriter
import com.google.zxing.WriterException
import com.google.zxing.common.BitMatrix
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel
import com.journeyapps.barcodescanner.BarcodeEncoder
import nl.ah.appie.dto.belbetor.Symbology

class BarcodeRenderer {

    val writer = BarcodeEncoder()

    fun render(code: String, symbology: Symbology, width: Int, height: Int): Bitmap {
        // This when is an expression with no else branch, so any new Symbology value must get a
        // mapping here before the code compiles.
        val format = when (symbology) {
            Symbology.EAN13 -> BarcodeFormat.EAN_13
            Symbology.CODE128 -> BarcodeFormat.CODE_128
            Symbology.QR -> BarcodeFormat.QR_CODE
        }
        return when (format) {
            BarcodeFormat.QR_CODE -> {
                // Low error correction and a fixed version 3 give every QR code the same module
                // grid. ZXing rejects content that does not fit that version with a
                // WriterException.
                val hints = mapOf(
                    EncodeHintType.ERROR_CORRECTION to ErrorCorrectionLevel.L,
                    EncodeHintType.QR_VERSION to QR_VERSION_3,
                )
                writer.createBitmap(renderQrCode(code, format, hints, width, height))
            }

            else -> writer.encodeBitmap(code, format, width, height)
        }
    }

    private fun renderQrCode(
        code: String,
        format: BarcodeFormat,
        hints: Map<EncodeHintType, Any>,
        width: Int,
        height: Int
    ): BitMatrix = try {
        // A WriterException is rethrown as it is, and any other exception is wrapped in one, so
        // the QR path only ever fails with WriterException.
        MultiFormatWriter().encode(code, format, width, height, hints)
    } catch (exception: WriterException) {
        throw exception
    } catch (exception: Exception) {
        throw WriterException(exception)
    }

    private companion object {
        private const val QR_VERSION_3 = 3
    }
}
