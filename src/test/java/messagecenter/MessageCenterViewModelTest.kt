/*
 * Drives MessageCenterViewModel with in-memory repositories that implement only the call each test
 * needs and throw UnsupportedOperationException for the rest. A tracker that drops every event
 * completes the setup. Each test builds the reader and the owner use case over the same
 * repository, so both see one fake. Results are awaited by polling uiState on the test thread with
 * Thread.sleep and a 10 s deadline; these waits do not idle the main looper.
 */
package messagecenter

import android.net.Uri
import app.impressions.ImpressionListProvider
import app.messagecenter.usecase.MessageCenterRepositoryOwner
import app.messagecenter.usecase.MessageCenterRepositoryReader
import app.messages.model.MarkMessageResultModel
import app.messages.model.MarkMessageStatus
import app.messages.model.MessageCenterUnreadStatisticsModel
import app.messages.model.MessageContentModel
import app.messages.model.MessageModel
import app.messages.model.MessagePeriodModel
import app.tracking6.AnalyticsChangeTracker
import app.tracking6.AnalyticsEvent
import app.tracking6.EventTracker
import app.util.result.ApiError
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.runBlocking
import messagecenter.model.MessageCenterUiState
import messagecenter.model.MessageHeaderItem
import messagecenter.model.MessageItem
import messagecenter.repository.MessageCenterRepository
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import result.Result2

/** The message center's list: messages under a header per section, in the order the sections first appear. */
@RunWith(RobolectricTestRunner::class)
class MessageCenterViewModelTest {
    /**
     * Builds a message with both boolean flags false and fixed content. The third period argument
     * becomes the section that titles its header, as the expected rows show.
     */
    private fun message(id: String, section: String) =
        MessageModel(id, false, false, MessageContentModel("Bonus", "app://bonus", emptyList(), "Titel $id"), MessagePeriodModel("", "", section), null, null)

    @Test
    fun messagesAreListedUnderTheirSectionHeaders() {
        val repository = object : MessageCenterRepository {
            override val events = MutableSharedFlow<Unit>()
            override val unreadStatusFlow = MutableStateFlow(false)
            override suspend fun fetchMessageCenterItems(): Result2<ApiError, List<MessageModel>> =
                Result2.Success(listOf(message("1", "Vandaag"), message("2", "Eerder"), message("3", "Vandaag")))
            override suspend fun getMessageCenterUnreadStatistics(): MessageCenterUnreadStatisticsModel = throw UnsupportedOperationException()
            override suspend fun markMessageAsRead(messageId: String): MarkMessageResultModel = throw UnsupportedOperationException()
        }
        val tracker = object : EventTracker {
            override fun track(event: AnalyticsEvent) = Unit
            override fun trackReferrer(referrer: Uri) = Unit
        }
        val viewModel = MessageCenterViewModel(MessageCenterRepositoryReader(repository), MessageCenterRepositoryOwner(repository),
            ImpressionListProvider(AnalyticsChangeTracker(), tracker), tracker)

        viewModel.fetchMessageList()
        val deadline = System.currentTimeMillis() + 10_000
        while (viewModel.uiState.value == MessageCenterUiState.Loading && System.currentTimeMillis() < deadline) Thread.sleep(20)

        val rows = (viewModel.uiState.value as MessageCenterUiState.Loaded).messages
        // Trace: 1 opens "Vandaag", 2 opens "Eerder", and 3 joins the first header instead of
        // opening a third, giving header, 1, 3, header, 2; a row that is neither header nor
        // message fails the cast.
        assertEquals(listOf("Vandaag", "1", "3", "Eerder", "2"), rows.map { (it as? MessageHeaderItem)?.title ?: (it as MessageItem).id })
    }

    @Test
    fun markingAMessageAsReadSendsItsIdAndOnlyLogsAFailure() {
        val marked = mutableListOf<String>()
        val repository = object : MessageCenterRepository {
            override val events = MutableSharedFlow<Unit>()
            override val unreadStatusFlow = MutableStateFlow(false)
            override suspend fun fetchMessageCenterItems(): Result2<ApiError, List<MessageModel>> = throw UnsupportedOperationException()
            override suspend fun getMessageCenterUnreadStatistics(): MessageCenterUnreadStatisticsModel = throw UnsupportedOperationException()
            // Records every id it is asked for and answers FAILED, so the test checks that a
            // failed mark does not throw out of run().
            override suspend fun markMessageAsRead(messageId: String): MarkMessageResultModel {
                marked += messageId
                return MarkMessageResultModel(null, MarkMessageStatus.FAILED)
            }
        }
        val tracker = object : EventTracker {
            override fun track(event: AnalyticsEvent) = Unit
            override fun trackReferrer(referrer: Uri) = Unit
        }
        val viewModel = MessageCenterViewModel(MessageCenterRepositoryReader(repository), MessageCenterRepositoryOwner(repository),
            ImpressionListProvider(AnalyticsChangeTracker(), tracker), tracker)

        // runBlocking waits for the suspend run to end; an exception thrown from it would fail the
        // test before the assertion.
        runBlocking { MarkMessageAsRead(viewModel, message("7", "Vandaag")).run() }

        // Exactly one call, carrying the message's own id.
        assertEquals(listOf("7"), marked)
    }

    @Test
    fun aFailedRefreshKeepsTheLoadedMessagesAndShowsTheError() {
        var fetches = 0
        val repository = object : MessageCenterRepository {
            override val events = MutableSharedFlow<Unit>()
            override val unreadStatusFlow = MutableStateFlow(false)
            override suspend fun fetchMessageCenterItems(): Result2<ApiError, List<MessageModel>> =
                if (fetches++ == 0) Result2.Success(listOf(message("1", "Vandaag"))) else Result2.Failure(ApiError.NoConnection)
            override suspend fun getMessageCenterUnreadStatistics(): MessageCenterUnreadStatisticsModel = throw UnsupportedOperationException()
            override suspend fun markMessageAsRead(messageId: String): MarkMessageResultModel = throw UnsupportedOperationException()
        }
        val tracker = object : EventTracker {
            override fun track(event: AnalyticsEvent) = Unit
            override fun trackReferrer(referrer: Uri) = Unit
        }
        val viewModel = MessageCenterViewModel(MessageCenterRepositoryReader(repository), MessageCenterRepositoryOwner(repository),
            ImpressionListProvider(AnalyticsChangeTracker(), tracker), tracker)
        viewModel.fetchMessageList()
        var deadline = System.currentTimeMillis() + 10_000
        while (viewModel.uiState.value == MessageCenterUiState.Loading && System.currentTimeMillis() < deadline) Thread.sleep(20)

        // The second fetch is a refresh over a state that is already Loaded.
        viewModel.fetchMessageList()
        deadline = System.currentTimeMillis() + 10_000
        // Waits on showError rather than on Loading; if the state is not Loaded, the null
        // comparison ends the loop at once and the assertions below report it.
        while ((viewModel.uiState.value as? MessageCenterUiState.Loaded)?.showError == false && System.currentTimeMillis() < deadline) Thread.sleep(20)

        val state = viewModel.uiState.value as? MessageCenterUiState.Loaded
        assertEquals(true, state?.showError)
        // The two rows are the "Vandaag" header and message 1 from the first fetch, kept through
        // the failed refresh.
        assertEquals(2, state?.messages?.size)
    }
}
