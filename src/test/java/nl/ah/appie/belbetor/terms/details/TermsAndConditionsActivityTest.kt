/*
 * A Compose test rule launches the details activity itself, finds nodes by text and by test tag,
 * and gives access to the activity after the click.
 */
package nl.ah.appie.belbetor.terms.details

import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithTag
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The self-scan terms' details show the terms under their title; the back button closes them. */
@RunWith(RobolectricTestRunner::class)
class TermsAndConditionsActivityTest {
    @get:Rule
    val compose = createAndroidComposeRule<TermsAndConditionsActivity>()

    @Test
    fun theTermsShowAndTheBackButtonClosesThem() {
        compose.onNodeWithText("Terms of self-scanning").assertExists()

        // The back button is found by its test tag, so renaming that tag in the screen breaks this
        // lookup.
        compose.onNodeWithTag("NavigationBack").performClick()

        assertTrue(compose.activity.isFinishing)
    }
}
