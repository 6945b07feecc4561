/*
 * Renders one LoadMoreAdapter row in Compose and checks its text, and that a click on the button
 * reaches the adapter's callback.
 */
package app.lane.ui

import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import app.windowsize.ScreenSize
import loading.LoadMoreViewData
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The paging grid's load-more row: it shows loaded and total counts, and its button asks for the next page. */
@RunWith(RobolectricTestRunner::class)
class LoadMoreAdapterTest {
    @get:Rule
    val compose = createComposeRule()

    @Test
    fun rowShowsCountsAndButtonLoadsNextPage() {
        var requests = 0
        // The callback counts clicks, so the test can see that exactly one page was asked for.
        val adapter = LoadMoreAdapter { requests++ }
        compose.setContent {
            adapter.renderItem(LoadMoreViewData(totalItemsNumber = 48, loadedItemsNumber = 20, pageNumber = 1), 3, ScreenSize.Small)
        }

        // The expected text holds 2, one past pageNumber 1, followed by the loaded and total
        // counts.
        compose.onNodeWithText("Load more text 2 20 48").assertExists()
        compose.onNodeWithText("Load more text").performClick()
        assertEquals(1, requests)
    }
}
