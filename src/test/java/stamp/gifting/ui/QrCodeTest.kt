package stamp.gifting.ui

import androidx.compose.ui.test.assertIsDisplayed
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onNodeWithContentDescription
import app.label.text.RawString
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode

/** The gifting screen encodes its code as a QR image and shows it under the barcode's description (native graphics, so the bitmap is real). */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class QrCodeTest {
    @get:Rule
    val compose = createComposeRule()

    @Test
    fun codeIsShownAsQrImage() {
        compose.setContent { renderQrCode(RawString("GIFT-4711-STAMPS")) }
        compose.onNodeWithContentDescription("Stamp gifting barcode content description").assertIsDisplayed()
    }
}
