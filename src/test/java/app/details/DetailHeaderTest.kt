/*
 * Renders DetailHeader for a balance with no cards inside a Compose test rule under Robolectric
 * and looks for the campaign's message on screen.
 */
package app.details

import android.content.res.Resources
import androidx.compose.ui.Modifier
import androidx.compose.ui.test.assertIsDisplayed
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onNodeWithText
import app.label.text.UiText
import app.scratching.ScratchingCampaignViewData.ScratchingCardBalance
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class DetailHeaderTest {
    @get:Rule
    val compose = createComposeRule()

    @Test
    fun theNoCardsHeaderShowsTheCampaignMessage() {
        // resolve ignores the resources and returns a fixed string, so the text found on screen
        // can only come from this message.
        val message = object : UiText() {
            override fun resolve(resources: Resources) = "No scratch cards yet"
        }
        compose.setContent { DetailHeader(ScratchingCardBalance.NoCards(message), Modifier) }

        compose.onNodeWithText("No scratch cards yet").assertIsDisplayed()
    }
}
