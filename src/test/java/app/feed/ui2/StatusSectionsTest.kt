/*
 * Composes ShowHeader at small screen size with header view data that holds a fixed total and a
 * loading status. With SUCCESS the total shows and the empty-state string does not. With ERROR the
 * empty-state string replaces the total, even though the view data still holds it.
 */
package app.feed.ui2

import android.content.Context
import androidx.compose.ui.Modifier
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.test.core.app.ApplicationProvider
import app.label.text.RawString
import app.wallet.viewdata.HeaderViewData
import app.wallet.viewdata.LoadingStatus
import app.windowsize.ScreenSize
import com.eldevex.albertheijn.R
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The wallet header shows its total unless loading failed, and then the empty state in its place. */
@RunWith(RobolectricTestRunner::class)
class StatusSectionsTest {
    @get:Rule
    val compose = createComposeRule()

    /**
     * Resource strings are read through the Robolectric application context, so the assertions
     * follow the strings the app resolves rather than hard-coded text.
     */
    private fun string(id: Int) = ApplicationProvider.getApplicationContext<Context>().getString(id)

    @Test
    fun loadedHeaderShowsTheTotal() {
        compose.setContent {
            ShowHeader(Modifier, ScreenSize.Small, HeaderViewData(RawString("12,50"), LoadingStatus.SUCCESS))
        }
        compose.onNodeWithText("12,50").assertExists()
        compose.onNodeWithText(string(R.string.status_sections_text)).assertDoesNotExist()
    }

    @Test
    fun failedHeaderShowsTheEmptyStateInstead() {
        compose.setContent {
            // Same total as in the test above, so its absence comes from the ERROR status alone.
            ShowHeader(Modifier, ScreenSize.Small, HeaderViewData(RawString("12,50"), LoadingStatus.ERROR))
        }
        compose.onNodeWithText(string(R.string.status_sections_text)).assertExists()
        compose.onNodeWithText("12,50").assertDoesNotExist()
    }
}
