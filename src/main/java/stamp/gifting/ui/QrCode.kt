/*
 * Turns a UiText into a QR code image on screen. The text is resolved against the current
 * resources, encoded by ZXing into a bit matrix sized from a fixed 280dp square, and copied pixel
 * by pixel into an Android Bitmap. That bitmap is then wrapped for Compose and drawn with an
 * accessibility description and horizontal padding.
 */
package stamp.gifting.ui

import com.eldevex.albertheijn.R

import com.google.zxing.qrcode.QRCodeWriter
import android.graphics.Bitmap
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.design.utils.dpToRoundedPx as rememberDpToPxInt
import app.design.utils.resources
import app.label.text.UiText
import app.ui.theme3.ThemeLocals
import com.google.zxing.BarcodeFormat
import com.google.zxing.EncodeHintType
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel

@Composable
fun renderQrCode(dataString: UiText) {
    val barcodeSize = 280.dp
    val encodedText = dataString.resolve(resources())

    val writer = QRCodeWriter()
    // Both axes use the same rounded pixel value, so the requested code is square.
    val qrWidthPx = rememberDpToPxInt(barcodeSize)
    val qrHeightPx = rememberDpToPxInt(barcodeSize)

    // ZXing may return a matrix larger than requested when the code needs more modules, so the
    // loops below read the matrix's own width and height.
    val bitMatrix = writer.encode(
        encodedText,
        BarcodeFormat.QR_CODE,
        qrWidthPx,
        qrHeightPx,
        mapOf(EncodeHintType.ERROR_CORRECTION to ErrorCorrectionLevel.M)
    )
    val width = bitMatrix.width
    val height = bitMatrix.height
    val pixels = IntArray(width * height)
    for (y in 0 until height) {
        val rowOffset = y * width
        for (x in 0 until width) {
            // Pixels are stored row by row, so with width 700 the module at x 3, y 2 goes to index
            // 2*700+3 = 1403.
            pixels[rowOffset + x] = if (bitMatrix.get(x, y)) Color.Black.toArgb() else Color.White.toArgb()
        }
    }
    // RGB_565 holds no alpha, which is enough for opaque black and white; the stride passed to
    // setPixels is width to match the row layout above.
    val bitmap = Bitmap.createBitmap(bitMatrix.width, bitMatrix.height, Bitmap.Config.RGB_565).apply {
        setPixels(pixels, 0, width, 0, 0, width, height)
    }

    val imageBitmap = bitmap.asImageBitmap()
    Image(
        bitmap = imageBitmap,
        contentDescription = stringResource(R.string.stamp_gifting_barcode_content_description),
        modifier = Modifier
            .heightIn(max = barcodeSize)
            .padding(horizontal = ThemeLocals.spacings.current.spacingSmall()),
    )
}
