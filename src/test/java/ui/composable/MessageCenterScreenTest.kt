/*
 * Builds MessageCenterViewModel over an in-test MessageCenterRepository whose fetch returns a
 * given Result2. It renders MessageCenterScreen and then starts loading with fetchMessageList. One
 * test shows a loaded message with its period text as the date. The other shows the retry action
 * after a failure and checks that tapping it calls the screen's third lambda. Tracking goes to an
 * EventTracker that does nothing.
 */
package ui.composable

import android.net.Uri
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ApplicationProvider
import app.impressions.ImpressionListProvider
import app.messagecenter.usecase.MessageCenterRepositoryOwner
import app.messagecenter.usecase.MessageCenterRepositoryReader
import app.messages.model.MarkMessageResultModel
import app.messages.model.MessageCenterUnreadStatisticsModel
import app.messages.model.MessageContentModel
import app.messages.model.MessageModel
import app.messages.model.MessagePeriodModel
import app.tracking6.AnalyticsChangeTracker
import app.tracking6.AnalyticsEvent
import app.tracking6.EventTracker
import app.util.result.ApiError
import com.eldevex.albertheijn.R
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import messagecenter.MessageCenterViewModel
import messagecenter.repository.MessageCenterRepository
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import result.Result2

/** The message center screen: the messages under their date, and the error slot's retry. */
@RunWith(RobolectricTestRunner::class)
class MessageCenterScreenTest {
    @get:Rule
    val compose = createComposeRule()

    private val tracker = object : EventTracker {
        override fun track(event: AnalyticsEvent) = Unit
        override fun trackReferrer(referrer: Uri) = Unit
    }

    /**
     * Each call makes a new repository that both the reader and owner use cases share.
     */
    private fun viewModel(messages: Result2<ApiError, List<MessageModel>>): MessageCenterViewModel {
        val repository = object : MessageCenterRepository {
            // The events flow never emits, and the unread status stays false.
            override val events = MutableSharedFlow<Unit>()
            override val unreadStatusFlow = MutableStateFlow(false)
            override suspend fun fetchMessageCenterItems() = messages
            // Unread statistics and marking as read throw, so a test fails if the screen asks for
            // them.
            override suspend fun getMessageCenterUnreadStatistics(): MessageCenterUnreadStatisticsModel = throw UnsupportedOperationException()
            override suspend fun markMessageAsRead(messageId: String): MarkMessageResultModel = throw UnsupportedOperationException()
        }
        return MessageCenterViewModel(MessageCenterRepositoryReader(repository), MessageCenterRepositoryOwner(repository),
            ImpressionListProvider(AnalyticsChangeTracker(), tracker), tracker)
    }

    @Test
    fun theMessagesShowUnderTheirDate() {
        // Its third period field, "Vandaag", is the text asserted as the date; the first two are
        // empty.
        val message = MessageModel("1", false, false, MessageContentModel("Bonus", "app://bonus", emptyList(), "Je bonus staat klaar"),
            MessagePeriodModel("", "", "Vandaag"), null, null)
        val viewModel = viewModel(Result2.Success(listOf(message)))
        compose.setContent { MessageCenterScreen(viewModel, {}, {}) }
        // Fetching starts only after the screen is set.
        viewModel.fetchMessageList()

        // Waits up to 10 s for the message text to be drawn.
        compose.waitUntil(10_000) { compose.onAllNodes(hasText("Je bonus staat klaar")).fetchSemanticsNodes().isNotEmpty() }
        compose.onNodeWithText("Vandaag").assertExists()
    }

    @Test
    fun aFailedListOffersTheRetry() {
        val viewModel = viewModel(Result2.Failure(ApiError.NoConnection))
        var retries = 0
        // The third lambda is the retry callback; retries counts its calls.
        compose.setContent { MessageCenterScreen(viewModel, {}, { retries++ }) }
        viewModel.fetchMessageList()
        // The retry label is read from resources, so the test follows the app's string.
        val retry = ApplicationProvider.getApplicationContext<android.content.Context>().getString(R.string.action_retry)

        compose.waitUntil(10_000) { compose.onAllNodes(hasText(retry)).fetchSemanticsNodes().isNotEmpty() }
        compose.onNodeWithText(retry).performClick()
        // One click on retry must give exactly one call.
        assertEquals(1, retries)
    }
}
