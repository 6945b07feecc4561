/*
 * Checks LoadMoreSection for a LoadingItem in each loading state. LOAD_MORE shows the loaded and
 * total counts with a button that asks for the next page. ERROR shows the error row without that
 * button, and LOADING shows no error row. All texts are looked up from string resources through
 * the application context.
 */
package app.compose.wrap

import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ApplicationProvider
import android.content.Context
import com.eldevex.albertheijn.R
import loading.LoadMoreViewData
import loading.LoadingItem
import loading.LoadingState
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class LoadMoreSectionTest {
    @get:Rule
    val compose = createComposeRule()

    private val context: Context = ApplicationProvider.getApplicationContext()

    @Test
    fun loadMoreShowsTheCountsAndAsksForTheNextPage() {
        var asked = 0
        // 20 of 40 items are loaded, so the body text is formatted with 20 and 40, in that order.
        val item = LoadingItem(LoadingState.LOAD_MORE, loadMoreViewData = LoadMoreViewData(totalItemsNumber = 40, loadedItemsNumber = 20, pageNumber = 1))
        compose.setContent { LoadMoreSection(item) { asked++ } }
        compose.onNodeWithText(context.getString(R.string.sl_load_more_item_body_generic, 20, 40)).assertExists()
        // One click must request the next page exactly once, so asked ends at 1.
        compose.onNodeWithText(context.getString(R.string.sl_list_item_general_type)).performClick()
        assertEquals(1, asked)
    }

    @Test
    fun errorShowsTheErrorRowAndLoadingShowsNothing() {
        // The state is read inside the composed lambda, so assigning it later recomposes the
        // section with the new loading state.
        val state = androidx.compose.runtime.mutableStateOf(LoadingState.ERROR)
        compose.setContent { LoadMoreSection(LoadingItem(state.value)) {} }
        compose.onNodeWithText(context.getString(R.string.sl_error_item_and_lazy_column_title_generic)).assertExists()
        compose.onNodeWithText(context.getString(R.string.sl_list_item_general_type)).assertDoesNotExist()
        state.value = LoadingState.LOADING
        // After the switch to LOADING, the error row is gone.
        compose.onNodeWithText(context.getString(R.string.sl_error_item_and_lazy_column_title_generic)).assertDoesNotExist()
    }
}
