/*
 * Composes TitleLambda twice in one content, once for a profile state with a member name and once
 * without, and checks that the first shows the name and the second falls back to the nav_profile
 * label.
 */
package app.ui4

import androidx.compose.ui.test.assertIsDisplayed
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.test.core.app.ApplicationProvider
import android.content.Context
import com.eldevex.albertheijn.R
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import profile.presentation.ProfileState

@RunWith(RobolectricTestRunner::class)
class TitleLambdaTest {
    @get:Rule
    val compose = createComposeRule()

    /**
     * Only userName varies; the flag and the three lists stay false and empty in both states.
     */
    private fun state(userName: String?) = ProfileState.Success(false, userName, emptyList(), emptyList(), emptyList())

    @Test
    fun theTitleIsTheMembersNameOrElseTheProfileLabel() {
        val label = ApplicationProvider.getApplicationContext<Context>().getString(R.string.nav_profile)
        compose.setContent {
            TitleLambda(state("Anna"))
            TitleLambda(state(null))
        }
        compose.onNodeWithText("Anna").assertIsDisplayed()
        compose.onNodeWithText(label).assertIsDisplayed()
    }
}
