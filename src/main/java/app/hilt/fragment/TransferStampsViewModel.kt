package app.hilt.fragment

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import dates.toEpochMillis
import logging.Logger
import app.stamps.GiftStampsViewData
import app.stamps.RequestViewData
import app.stamps.TransferStampsBottomSheetState
import app.stamps.TransferStampsModel
import app.stamps.TransferViewData
import app.stamps2.StampsRepositoryHolder
import app.stamps2.StampsRepositoryOwner
import app.gifting.GiftingState
import stamps.CampaignShareLink
import stamps.StampEventReporter
import dagger.hilt.android.lifecycle.HiltViewModel
import java.time.LocalDateTime
import javax.inject.Inject
import kotlin.math.round
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

@HiltViewModel
class TransferStampsViewModel @Inject constructor(
    private val getGartaTecGiftLinkUseCase: StampsRepositoryHolder,
    private val getGartaTecRequestLinkUseCase: StampsRepositoryOwner,
    private val analyticsManager: StampEventReporter,
    savedStateHandle: SavedStateHandle,
) : ViewModel() {

    // region Screen Args
    val args: TransferStampsModel by lazy { TransferStampsModel.fromSavedStateHandle(savedStateHandle) }
    // endregion

    // region UI Events
    private val _uiEvents = MutableSharedFlow<TransferStampsEvent>(
        replay = 0,
        extraBufferCapacity = 1,
        onBufferOverflow = BufferOverflow.DROP_LATEST
    )

    val eventFlow = _uiEvents.asSharedFlow()
    // endregion

    // region UI State
    private val _state = MutableStateFlow(
        TransferStampsBottomSheetState(
            currentTab = TransferStampsTarget.RequestStamps,
            transferViewData = TransferViewData(
                stampUrl = args.stampImageUrl,
                campaignName = args.campaignName
            ),
            requestViewData = RequestViewData.Loading,
            giftStampsViewData = GiftStampsViewData.Idle(
                GiftingState.GiftingForm(
                    campaignId = args.stampProgramId,
                    campaignName = args.campaignName,
                    availableStamps = args.stampBalance,
                    totalStampsCount = args.stampsPerCard,
                    friends = emptyList(),
                    false,
                )
            ),
        )
    )

    val uiState = _state.asStateFlow()
    // endregion

    init {
        // Start fetching other data.
        fetchRequestStampsData()
    }

    // region API Handlers
    fun fetchGiftStampsData(recipient: Int) {
        // A failure keeps the recipient in the error state, so a retry can target the same friend.
        val coroutineExceptionHandler = CoroutineExceptionHandler { _, throwable ->
            Logger.logMessage(throwable.message)
            _state.update { it.copy(giftStampsViewData = GiftStampsViewData.Error(recipient)) }
        }

        viewModelScope.launch(Dispatchers.IO + coroutineExceptionHandler) {
            val response = getGartaTecGiftLinkUseCase.repository.getGiftLink(
                campaignId = args.stampProgramId,
                recipientId = recipient
            )

            // Both values are in milliseconds despite the name; dividing by 3,600,000 gives hours,
            // e.g. 5,400,000 ms gives 1.5, which rounds to 2.
            val diffSeconds = response.expiresAt.toEpochMillis() - LocalDateTime.now().toEpochMillis()
            val diffHours = (diffSeconds / 3_600_000.0)
            val diffRoundedHours = round(diffHours).toLong()

            // tryEmit does not suspend; the event is lost if the buffer is full.
            _uiEvents.tryEmit(TransferStampsEvent.OpenGiftStampsDialog(diffRoundedHours, response.sharableLink))
        }
    }

    fun fetchRequestStampsData() {
        val coroutineExceptionHandler = CoroutineExceptionHandler { _, throwable ->
            Logger.logException(throwable, "Error fetching request stamps data")
            _state.update {
                // The request error carries 0, as it has no recipient.
                it.copy(requestViewData = RequestViewData.Error(0))
            }
        }

        viewModelScope.launch(Dispatchers.IO + coroutineExceptionHandler) {
            val response = getGartaTecRequestLinkUseCase.repository.getRequestLink(
                campaignId = args.stampProgramId
            )

            _state.update {
                it.copy(requestViewData = RequestViewData.RequestLink(response.url))
            }

            // region Analytics
            val campaignId = args.stampProgramId.toString()
            // The share-link event is tracked only after a link has loaded; a failure skips it.
            analyticsManager.track(CampaignShareLink(campaignId))
            // endregion
        }
    }
    // endregion
}
