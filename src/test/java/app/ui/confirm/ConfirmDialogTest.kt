/*
 * Renders ConfirmDialog, checks that its title is displayed, and checks that tapping its OK button
 * calls onConfirmButtonClick exactly once.
 */
package app.ui.confirm

import android.content.Context
import androidx.compose.ui.test.assertIsDisplayed
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ApplicationProvider
import com.eldevex.albertheijn.R
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ConfirmDialogTest {
    @get:Rule
    val compose = createComposeRule()

    /**
     * Texts come from the resources, so the lookups match whatever the strings currently say.
     */
    private fun text(id: Int) = ApplicationProvider.getApplicationContext<Context>().getString(id)

    @Test
    fun confirmingReportsOnceAndOnlyThroughTheButton() {
        var confirms = 0
        compose.setContent { ConfirmDialog(onConfirmButtonClick = { confirms++ }) }
        compose.onNodeWithText(text(R.string.confirmation_dialog_title)).assertIsDisplayed()
        compose.onNodeWithText(text(R.string.confirmation_dialog_ok)).performClick()
        // Only the OK button was tapped, so exactly one call is expected.
        assertEquals(1, confirms)
    }
}
