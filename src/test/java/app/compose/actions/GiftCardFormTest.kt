/*
 * Checks two gift card form composables: renderScreen passes the typed barcode and pin to its
 * submit callback, and renderForm keeps submit disabled while loading.
 */
package app.compose.actions

import androidx.compose.ui.test.assertIsNotEnabled
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performTextInput
import app.giftcard.GiftCardFormViewData
import app.giftcard.InputViewData
import app.label.text.RawString
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class GiftCardFormTest {
    @get:Rule
    val compose = createComposeRule()

    /**
     * The third InputViewData argument is the max length, 16 for the barcode and 6 for the pin;
     * both start empty, and only isLoading varies between tests.
     */
    private fun viewData(isLoading: Boolean = false) = GiftCardFormViewData(
        title = RawString("Redeem"),
        moreInfoLabel = RawString("How?"),
        barcodeInput = InputViewData(RawString("Barcode"), "", 16),
        pinCodeInput = InputViewData(RawString("Pin"), "", 6),
        submitLabel = RawString("Submit"),
        isLoading = isLoading,
        errorMessageViewData = null,
    )

    @Test
    fun submitsTheTypedCodesAndDropsEditsOverTheMaxLength() {
        var submitted: Pair<String, String>? = null
        compose.setContent {
            // The trailing lambda records the barcode and pin passed on submit; the two empty
            // lambdas are callbacks this test does not use.
            renderScreen(androidx.compose.ui.Modifier, viewData(), {}, {}) { b, p -> submitted = b to p }
        }
        compose.onNodeWithText("Barcode").performTextInput("1234")
        // Seven digits exceed the pin's max length of 6, so the whole edit is dropped rather than
        // cut to six, and the pin stays empty.
        compose.onNodeWithText("Pin").performTextInput("1234567")
        // performScrollTo brings the submit button on screen before the click.
        compose.onNodeWithText("Submit").performScrollTo().performClick()
        assertEquals("1234" to "", submitted)
    }

    @Test
    fun submitIsDisabledWhileLoading() {
        // Same view data as above except that isLoading is true.
        compose.setContent { renderForm(androidx.compose.ui.Modifier, viewData(isLoading = true), {}, { _, _ -> }) }
        compose.onNodeWithText("Submit").assertIsNotEnabled()
    }
}
