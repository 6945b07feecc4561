/*
 * Composes LoadingContent on its own and checks the two things it must put on screen: the loading
 * text looked up from the app's resources, and a progress node whose range semantics are
 * indeterminate.
 */
package app.ui3

import androidx.compose.ui.semantics.ProgressBarRangeInfo
import androidx.compose.ui.test.assertIsDisplayed
import androidx.compose.ui.test.hasProgressBarRangeInfo
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.test.core.app.ApplicationProvider
import com.eldevex.albertheijn.R
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The loading screen: a spinner above the loading message. */
@RunWith(RobolectricTestRunner::class)
class LoadingScreenTest {
    @get:Rule
    val compose = createComposeRule()

    @Test
    fun showsSpinnerAndMessage() {
        compose.setContent { LoadingContent() }

        // The text comes from the string resource rather than a literal, so the test follows
        // whatever translation the resources hold.
        val message = ApplicationProvider.getApplicationContext<android.content.Context>()
            .getString(R.string.loading_screen_text)
        compose.onNodeWithText(message).assertIsDisplayed()
        compose.onNode(hasProgressBarRangeInfo(ProgressBarRangeInfo.Indeterminate)).assertExists()
    }
}
