package app.gifting.ui2

import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The loyalty card draws the card art with the card number as an EAN-13 barcode and as text. */
@RunWith(RobolectricTestRunner::class)
class BarcodeComposablesTest {
    @get:Rule
    val compose = createComposeRule()

    @Test
    fun theCardShowsItsNumberUnderTheBarcode() {
        compose.setContent { barcodeCard(seldeNexNumber = "2620000000008", isPremiumMember = true) }
        compose.onNodeWithContentDescription("Picto card").assertExists()
        compose.onNodeWithText("2620000000008").assertExists()
    }
}
