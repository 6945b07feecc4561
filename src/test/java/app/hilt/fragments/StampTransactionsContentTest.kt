/*
 * Renders TransactionsContent inside AppThemeFromSettings from a hand-built paging state and
 * checks which text nodes appear. The composable takes the state followed by three callbacks. The
 * first test passes an Idle data state whose single page holds one header and one row. The second
 * test passes a NonDataState.Error with NoConnection and counts calls to the second callback,
 * which the error's retry button triggers.
 */
package app.hilt.fragments

import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import app.label.text.RawString
import app.paging.PagingData
import app.paging.PagingResult
import app.stamps.viewdata.StampListItem
import app.stamps.viewdata.StampTransactionViewData
import app.stamps.viewdata.StampsSectionHeaderViewData
import app.theme5.AppThemeFromSettings
import app.util.result.ApiError
import com.eldevex.albertheijn.R
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.time.ZonedDateTime

/**
 * A stamp program's transactions as the screen draws them: a loaded page's month header and transaction rows; a first
 * page that failed without a connection shows the list's error, whose retry asks again.
 */
@RunWith(RobolectricTestRunner::class)
class StampTransactionsContentTest {
    @get:Rule
    val compose = createComposeRule()

    @Test
    fun aLoadedPageShowsItsMonthAndTransactions() {
        // date is given as its own string. Because dateTime is now, the "Monday 3 November" check
        // depends on the date field and not on the clock.
        val row = StampTransactionViewData(
            stampsQuantity = RawString("3"), signStampsQuantity = R.string.points_insights_added,
            reason = RawString("Gift received"), icon = R.drawable.ic_points_briefcase,
            contentDescription = R.string.points_transaction_description_stamps,
            dateTime = ZonedDateTime.now(), date = "Monday 3 November", isBoosted = false,
        )
        // The outer list holds one page. In it the month header comes first, then the transaction
        // row.
        val page = PagingResult.DataState.Idle<StampListItem, ApiError>(
            PagingData(0, 0, listOf(listOf(StampsSectionHeaderViewData(title = "November"), row))))
        compose.setContent { AppThemeFromSettings { TransactionsContent(page, {}, {}, {}) } }
        compose.onNodeWithText("November").assertExists()
        compose.onNodeWithText("Gift received").assertExists()
        compose.onNodeWithText("Monday 3 November").assertExists()
    }

    @Test
    fun theFirstPagesErrorOffersARetry() {
        var retries = 0
        compose.setContent {
            AppThemeFromSettings {
                // Only the middle callback increments retries; the first and last do nothing here.
                TransactionsContent(PagingResult.NonDataState.Error(ApiError.NoConnection), {}, { retries++ }, {})
            }
        }
        val app = RuntimeEnvironment.getApplication()
        // The texts come from the application's resources, so the checks follow whatever the
        // string resources hold.
        compose.onNodeWithText(app.getString(R.string.no_connection_title)).assertExists()
        compose.onNodeWithText(app.getString(R.string.action_retry)).performClick()
        // Lets the click's effects settle before retries is read; exactly one call is expected.
        compose.waitForIdle()
        assertEquals(1, retries)
    }
}
