package messagecenter

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.analytics8.DefaultScreenViewProvider
import app.analytics8.ScreenViewProvider
import app.util.result.ApiError
import kotlinx.coroutines.Dispatchers
import app.tracking6.EventTracker
import app.impressions.ImpressionListProvider
import app.messages.model.MessageModel
import app.messagecenter.usecase.MessageCenterRepositoryOwner
import app.messagecenter.usecase.MessageCenterRepositoryReader
import app.messaging.tracking.MessageRetryScreenTracking
import app.messaging.tracking.MessageScreenTracking
import app.messaging.tracking.MessageTitleScreenTracking
import result.Result2 as ApiResult
import app.util.flow.SingleLiveEventFlow
import image.source.ImageSource
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import messagecenter.model.MessageCenterEvent
import messagecenter.model.MessageCenterUiState
import messagecenter.model.MessageHeaderItem
import messagecenter.model.MessageItem

class MessageCenterViewModel(
    private val getMessageListUseCase: MessageCenterRepositoryReader,
    internal val markMessageAsReadUseCase: MessageCenterRepositoryOwner,
    private val impressionTracker: ImpressionListProvider,
    eventTracker: EventTracker,
) : ViewModel(), DefaultLifecycleObserver, ScreenViewProvider {

    private val screenTracker = DefaultScreenViewProvider(
        screenName = "/message-center",
        eventTracker = eventTracker
    )

    override val screenViewEvent get() = screenTracker.screenViewEvent

    override val eventTracker get() = screenTracker.eventTracker

    override fun onDestroy(owner: LifecycleOwner) {
        // not used
    }

    override fun onPause(owner: LifecycleOwner) {
        // not used
    }

    override fun onStop(owner: LifecycleOwner) {
        // not used
    }

    /**
     * Fetches on every resume, not only on first start, so returning to the screen reloads the
     * messages.
     */
    override fun onResume(owner: LifecycleOwner) {
        super.onResume(owner)
        fetchMessageList()
    }

    internal fun onRetryPressed() {
        screenTracker.eventTracker.track(MessageRetryScreenTracking())
        fetchMessageList()
    }

    /**
     * Starts as Loading and stays there until the first fetch finishes with a success or a
     * failure.
     */
    private val _uiState: MutableStateFlow<MessageCenterUiState> =
        MutableStateFlow(MessageCenterUiState.Loading)
    val uiState: StateFlow<MessageCenterUiState> = _uiState.asStateFlow()

    fun fetchMessageList() {
        // Runs off the main thread on the default dispatcher; the state is written through
        // StateFlow update, so the UI can collect it from anywhere. Each call launches its own
        // coroutine, so overlapping calls from resume and retry each write a result, and whichever
        // finishes last decides the state.
        viewModelScope.launch(Dispatchers.Default) {
            _uiState.update { state ->
                if (state is MessageCenterUiState.Loaded) state.copy(isRefreshing = true) else state
            }
            when (val messageCenterListResult = getMessageListUseCase.messageCenterRepository.fetchMessageCenterItems()) {
                is ApiResult.Success -> _uiState.updateUiState(messageCenterListResult.value)
                is ApiResult.Failure -> _uiState.failLoadingMessageList(messageCenterListResult.error)
            }
        }
    }

    private fun MutableStateFlow<MessageCenterUiState>.updateUiState(
        messages: List<MessageModel>,
    ) {
        update {
            // An empty list gives the Empty state instead of a Loaded state with no rows, and
            // tracks the message screen event.
            if (messages.isEmpty()) {
                screenTracker.eventTracker.track(MessageScreenTracking())
                MessageCenterUiState.Empty
            } else {
                // groupBy keeps the order in which dates first appear and the order inside each
                // date. For messages dated A, B, A the rows are header A, first message, third
                // message, header B, second message. Icons without a width or height get 0 for
                // that size.
                val items =
                    messages
                        .groupBy { message -> message.period.section }
                        .flatMap { (header, messages) ->
                            listOf(MessageHeaderItem(title = header))
                                .plus(
                                    messages.map { item ->
                                        MessageItem(
                                            id = item.id,
                                            content = item.content.category,
                                            deepLink = item.content.deepLink,
                                            title = item.content.title,
                                            isRead = item.isRead,
                                            isUrgent = item.isUrgent,
                                            icons = ImageSource.Urls(
                                                images = item.content.icons.map { icon ->
                                                    ImageSource.Url(
                                                        url = icon.url,
                                                        width = icon.width ?: 0,
                                                        height = icon.height ?: 0,
                                                    )
                                                },
                                                usePlaceholderImage = true
                                            ),
                                            campaignId = item.campaignId,
                                            trackingCode = item.trackingCode,
                                            date = item.period.section,
                                        )
                                    }
                                )
                        }
                // Keeps only the message rows, without the date headers, so this list is shorter
                // than the rendered items by one per date.
                this@MessageCenterViewModel.messages = items.filterIsInstance<MessageItem>()
                MessageCenterUiState.Loaded(
                    messages = items,
                    isRefreshing = false,
                    showError = false,
                )
            }
        }
    }

    private fun MutableStateFlow<MessageCenterUiState>.failLoadingMessageList(apiError: ApiError) {
        // A failure during a refresh of a loaded list keeps the shown messages and only raises the
        // error flag; a failure in any other state replaces the screen with Error. Each branch
        // tracks its own title.
        update { state ->
            if (state is MessageCenterUiState.Loaded && state.isRefreshing) {
                screenTracker.eventTracker.track(
                    MessageTitleScreenTracking(
                        title = "We kunnen je berichten niet laden"
                    )
                )
                state.copy(
                    isRefreshing = false,
                    showError = true,
                )
            } else {
                screenTracker.eventTracker.track(
                    MessageTitleScreenTracking(
                        title = "Er is iets misgegaan"
                    )
                )
                MessageCenterUiState.Error
            }
        }
    }

    /**
     * Events go out through a single-event flow, which the fragment collects to open deep links.
     */
    private val mutableEvents = SingleLiveEventFlow<MessageCenterEvent>()

    val events: SingleLiveEventFlow<MessageCenterEvent> = mutableEvents

    private var messages: List<MessageItem> = emptyList()
}
