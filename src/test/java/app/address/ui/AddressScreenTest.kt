/*
 * Renders AddressScreen with a Content state that sets only the button text, passing a no-op
 * lambda for every callback. It then checks that the confirm button is shown at least 200dp wide.
 */
package app.address.ui

import androidx.compose.ui.test.assertIsDisplayed
import androidx.compose.ui.test.assertWidthIsAtLeast
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.unit.dp
import app.address.AddressFormViewState
import app.label.text.RawString
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The address form on a phone: its surface takes the screen's width, not a 16dp strip. */
@RunWith(RobolectricTestRunner::class)
class AddressScreenTest {
    @get:Rule
    val compose = createComposeRule()

    @Test
    fun theConfirmButtonSpansThePhonesWidth() {
        compose.setContent {
            // Only buttonText is given, so every other field of the Content state takes its
            // default.
            AddressScreen(
                viewData = AddressFormViewState.Content(buttonText = RawString("Opslaan")),
                onClosePressed = {},
                onPostcodeChanged = {},
                onPostcodeSuggestionClick = {},
                onStreetChanged = {},
                onStreetSuggestionClick = {},
                onHouseNumberChanged = {},
                onHouseNumberAdditionChanged = {},
                onDeliveryNoteChanged = {},
                onConfirmPressed = {},
            )
        }

        // A floor of 200dp is far above 16dp, so a surface collapsed to a narrow strip fails here
        // while a full-width button passes.
        compose.onNodeWithText("Opslaan").assertIsDisplayed().assertWidthIsAtLeast(200.dp)
    }
}
