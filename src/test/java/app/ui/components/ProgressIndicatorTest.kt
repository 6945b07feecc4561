package app.ui.components

import android.content.Context
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.semantics.ProgressBarRangeInfo
import androidx.compose.ui.test.assertIsDisplayed
import androidx.compose.ui.test.hasProgressBarRangeInfo
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ApplicationProvider
import com.eldevex.albertheijn.R
import evteTro.presenter.ProgressIndicatorState
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ProgressIndicatorTest {
    @get:Rule
    val compose = createComposeRule()

    private fun text(id: Int) = ApplicationProvider.getApplicationContext<Context>().getString(id)

    @Test
    fun loadingShowsASpinnerAndNoRetry() {
        compose.setContent { ProgressIndicator() }
        compose.onNode(hasProgressBarRangeInfo(ProgressBarRangeInfo.Indeterminate)).assertIsDisplayed()
        compose.onNodeWithText(text(R.string.action_retry)).assertDoesNotExist()
    }

    @Test
    fun anErrorOffersARetryThatCallsBack() {
        var retries = 0
        compose.setContent { ProgressIndicator(state = ProgressIndicatorState.ERROR, onRetryClicked = { retries++ }) }
        compose.onNodeWithText(text(R.string.backend_issue_title)).assertIsDisplayed()
        compose.onNodeWithText(text(R.string.action_retry)).performClick()
        assertEquals(1, retries)
    }

    @Test
    fun noConnectionAndAnUnavailableBackendTellTheirOwnCause() {
        val current = mutableStateOf(ProgressIndicatorState.ERROR_NO_CONNECTION)
        compose.setContent { ProgressIndicator(state = current.value) }
        compose.onNodeWithText(text(R.string.no_connection_title)).assertIsDisplayed()
        compose.onNodeWithText(text(R.string.no_connection_message)).assertIsDisplayed()
        current.value = ProgressIndicatorState.ERROR_BACKEND_UNAVAILABLE
        compose.onNodeWithText(text(R.string.backend_too_busy_title)).assertIsDisplayed()
        compose.onNodeWithText(text(R.string.backend_issue_message)).assertIsDisplayed()
    }

    @Test
    fun hiddenAndEmptyShowNothing() {
        val current = mutableStateOf(ProgressIndicatorState.HIDDEN)
        compose.setContent { ProgressIndicator(state = current.value) }
        compose.onNode(hasProgressBarRangeInfo(ProgressBarRangeInfo.Indeterminate)).assertDoesNotExist()
        current.value = ProgressIndicatorState.EMPTY
        compose.onNodeWithText(text(R.string.action_retry)).assertDoesNotExist()
    }
}
