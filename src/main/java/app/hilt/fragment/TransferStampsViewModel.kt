/*
 * Backs the transfer-stamps sheet by reading the sheet's model from saved state, exposing one
 * StateFlow of sheet state and a SharedFlow of one-off events, and loading data through the two
 * repository holders on the IO dispatcher. Construction starts the request-link fetch, which
 * replaces the Loading request data with the link or an error and then records an analytics event.
 * fetchGiftStampsData runs for each chosen gift amount and either emits a share-dialog event with
 * the link and its remaining hours or puts an error into the gift data.
 */
package app.hilt.fragment

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import dates.toEpochMillis
import logging.Logger
import app.image.ImageModel
import app.stamps.GiftStampsViewData
import app.stamps.RequestViewData
import app.stamps.TransferStampsBottomSheetState
import app.stamps.TransferStampsModel
import app.stamps.TransferViewData
import app.stamps2.StampsRepositoryHolder
import app.stamps2.StampsRepositoryOwner
import app.gifting.GiftingState
import app.helpers.getRequired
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
internal class TransferStampsViewModel @Inject constructor(
    private val getGartaTecGiftLinkUseCase: StampsRepositoryHolder,
    private val getGartaTecRequestLinkUseCase: StampsRepositoryOwner,
    internal val analyticsManager: StampEventReporter,
    savedStateHandle: SavedStateHandle,
) : ViewModel() {

    // region Screen Args
    // The sheet's model, put under "arg_stamp_model" by its starter (app.home2.GiftingStampBundleHandler).
    val args: TransferStampsModel by lazy { savedStateHandle.getRequired<TransferStampsModel>("arg_stamp_model") }
    // endregion

    // region UI Events
    internal val events = MutableSharedFlow<TransferStampsEvent>(
        replay = 0,
        extraBufferCapacity = 1,
        onBufferOverflow = BufferOverflow.DROP_LATEST
    )

    /**
     * There is no replay and one extra slot that drops the newest value when full, so an event
     * emitted while nothing collects is lost, and a second event sent before a slow collector
     * takes the first is dropped.
     */
    val eventFlow = events.asSharedFlow()
    // endregion

    // region UI State
    internal val state = MutableStateFlow(
        TransferStampsBottomSheetState(
            selectedTab = TransferStampsTarget.RequestStamps,
            transferViewData = TransferViewData(
                stampImageUrl = args.stampImageUrl,
                campaignName = args.campaignName
            ),
            requestViewData = RequestViewData.Loading,
            giftStampsViewData = GiftStampsViewData.Idle(
                GiftingState.GiftingForm(
                    campaignId = args.stampProgramId.toLong(),
                    campaignName = args.campaignName,
                    stampBalance = args.stampBalance,
                    stampsPerCard = args.stampsPerCard,
                    stampImages = listOfNotNull(args.stampImageUrl).map { ImageModel(url = it) },
                    loading = false,
                )
            ),
        )
    )

    /**
     * Building the initial state reads args, which forces the lazy saved-state lookup during
     * construction, so "arg_stamp_model" must be present when the view model is created; the sheet
     * opens on RequestStamps with request data Loading.
     */
    val uiState = state.asStateFlow()
    // endregion

    init {
        // Start fetching other data.
        fetchRequestStampsData()
    }

    // region API Handlers
    fun fetchGiftStampsData(recipient: Int) {
        // Any failure in the launched coroutine is logged here and turns the gift data into Error
        // holding the same recipient amount; no share event is emitted.
        val coroutineExceptionHandler = CoroutineExceptionHandler { _, throwable ->
            Logger.error(throwable, "Error fetching gift stamps link")
            state.update { it.copy(giftStampsViewData = GiftStampsViewData.Error(recipient)) }
        }

        viewModelScope.launch(Dispatchers.IO + coroutineExceptionHandler) {
            // The link gives [recipient] stamps (the amount chosen in the gift form) of the program.
            val response = getGartaTecGiftLinkUseCase.stampsRepository.getSharingGiftLink(
                placeCode = args.stampProgramId,
                sequence = recipient
            )

            // Expiry minus now as epoch milliseconds; dividing by 3,600,000 gives hours, e.g.
            // 9,000,000 gives 2.5, which round (ties to even) makes 2, and an expired link gives a
            // negative count.
            val diffSeconds = response.expiresAt.toEpochMillis() - LocalDateTime.now().toEpochMillis()
            val diffHours = (diffSeconds / 3_600_000.0)
            val diffRoundedHours = round(diffHours).toLong()

            events.tryEmit(TransferStampsEvent.OpenShareGiftStampsDialog(diffRoundedHours, response.sharableLink))
        }
    }

    fun fetchRequestStampsData() {
        val coroutineExceptionHandler = CoroutineExceptionHandler { _, throwable ->
            Logger.error(throwable, "Error fetching request stamps data")
            // Only the request part changes, so the selected tab, header data and gift data stay
            // as they were.
            state.update {
                it.copy(requestViewData = RequestViewData.Error())
            }
        }

        viewModelScope.launch(Dispatchers.IO + coroutineExceptionHandler) {
            val response = getGartaTecRequestLinkUseCase.stampsRepository.getShareable(args.stampProgramId)

            state.update {
                it.copy(requestViewData = RequestViewData.RequestLink(response.url))
            }

            // region Analytics
            val campaignId = args.stampProgramId.toString()
            // Reached only after the link is stored; a failed fetch goes to the handler and tracks
            // nothing.
            analyticsManager.eventTracker.track(CampaignShareLink(campaignId))
            // endregion
        }
    }
    // endregion
}
