/*
 * Renders EmptyState and ErrorState and looks up their texts from string resources through the
 * application context, so the assertions follow the current resource values.
 */
package app.ui.compose2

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

/** The address search's empty and error states: the list's header on top, then the message; retry calls back. */
@RunWith(RobolectricTestRunner::class)
class StateScreensTest {
    @get:Rule
    val compose = createComposeRule()

    /**
     * Resolves a string resource id to its text in the test's default configuration.
     */
    private fun text(id: Int) = ApplicationProvider.getApplicationContext<Context>().getString(id)

    @Test
    fun emptyStateShowsHeaderAndMessage() {
        compose.setContent { EmptyState() }
        // Both states are expected to show this same header above their message.
        compose.onNodeWithText(text(R.string.section_header_text)).assertIsDisplayed()
        compose.onNodeWithText(text(R.string.address_search_empty_info)).assertIsDisplayed()
    }

    @Test
    fun errorStateRetryCallsBack() {
        var retries = 0
        compose.setContent { ErrorState(onRetryPressed = { retries++ }) }
        compose.onNodeWithText(text(R.string.section_header_text)).assertIsDisplayed()
        compose.onNodeWithText(text(R.string.address_error_network_title)).assertIsDisplayed()
        // The retry button is found by its label resource, and one tap should raise the counter to
        // exactly one.
        compose.onNodeWithText(text(R.string.button_composables_text)).performClick()
        assertEquals(1, retries)
    }
}
