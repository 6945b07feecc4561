/*
 * Composes BenefitsContent for one view data at a time with four callbacks, the first three of
 * which record a label into clicks. Texts are found through string resources read from the app
 * context. Each test checks which prompt is shown and which callback its button runs.
 */
package app.tordelio

import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ApplicationProvider
import android.content.Context
import com.eldevex.albertheijn.R
import member.viewdata.ActivateSeldeNexViewData
import member.viewdata.BaseViewData
import member.viewdata.LoginViewData
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class BenefitsViewTest {
    @get:Rule
    val compose = createComposeRule()

    private val clicks = mutableListOf<String>()
    /**
     * Resolves ids through the application context, so the expected strings come from the same
     * resources the composition uses.
     */
    private fun text(id: Int) = ApplicationProvider.getApplicationContext<Context>().getString(id)

    private fun show(viewData: BaseViewData) = compose.setContent {
        // The fourth callback takes two arguments and does nothing, so it never shows up in
        // clicks.
        BenefitsContent(viewData, { clicks += "benefits" }, { clicks += "primary" }, { clicks += "secondary" }, { _, _ -> })
    }

    @Test
    fun bonusCardPromptShowsItsProgressAndActivates() {
        show(ActivateSeldeNexViewData(progress = 0.6f, progressText = "3/5"))
        compose.onNodeWithText(text(R.string.login_or_activate_bonus_card_title)).assertExists()
        // The match is on a substring, because 3/5 may sit inside a longer label.
        compose.onNodeWithText("3/5", substring = true).assertExists()
        compose.onNodeWithText(text(R.string.activate_bonus_card)).performClick()
        // The activate button runs the primary callback, and only that one.
        assertEquals(listOf("primary"), clicks)
    }

    @Test
    fun hiddenProgressLeavesOutTheBar() {
        show(ActivateSeldeNexViewData(progress = 0.6f, progressText = "3/5", showProgress = false))
        // With showProgress false, the progress text is not shown at all, even though progress and
        // progressText are still set.
        compose.onNodeWithText("3/5", substring = true).assertDoesNotExist()
    }

    @Test
    fun loginPromptOffersRegistration() {
        show(LoginViewData)
        compose.onNodeWithText(text(R.string.authentication_message)).assertExists()
        // The register button runs the secondary callback, and only that one.
        compose.onNodeWithText(text(R.string.register_button_label)).performClick()
        assertEquals(listOf("secondary"), clicks)
    }
}
