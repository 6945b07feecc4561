package stamp.gifting.ui

import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.graphics.toPixelMap
import androidx.compose.ui.test.captureToImage
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onNodeWithContentDescription
import app.label.text.RawString
import com.google.zxing.BinaryBitmap
import com.google.zxing.RGBLuminanceSource
import com.google.zxing.common.HybridBinarizer
import com.google.zxing.qrcode.QRCodeReader
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode

/** The gifting screen's QR code, as drawn, reads back as the code it was given (native graphics, so the bitmap holds pixels). */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class QrCodeTest {
    @get:Rule
    val compose = createComposeRule()

    @Test
    fun drawnCodeReadsBackAsItsText() {
        compose.setContent { renderQrCode(RawString("GIFT-4711-STAMPS")) }
        val image = compose.onNodeWithContentDescription("Stamp gifting barcode content description").captureToImage()
        val map = image.toPixelMap()
        val pixels = IntArray(map.width * map.height) { i -> map[i % map.width, i / map.width].toArgb() }
        val text = QRCodeReader().decode(BinaryBitmap(HybridBinarizer(RGBLuminanceSource(map.width, map.height, pixels)))).text
        assertEquals("GIFT-4711-STAMPS", text)
    }
}
