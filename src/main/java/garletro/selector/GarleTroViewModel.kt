/*
 * Holds the selector's state and turns each close or confirm into a tracked event, a stored choice
 * and a SheetAction for the fragment. The stored value is read once, only to pick the starting
 * tab; after that, the selected tab in uiState is the only source of the choice. onSheetClosed and
 * onConfirm take the same steps in the same order: map the tab to a GarleTro, track the event,
 * persist the choice, then emit the action that the fragment's callback handles.
 */
package garletro.selector

import app.campaign2.IsVariationGroupAssignedUseCase
import app.tracking6.EventTracker
import androidx.lifecycle.ViewModel
import app.experiment.variation.ExperimentRegistry
import kotlinx.coroutines.flow.MutableStateFlow
import app.lifecycle.observer.SingleEventLiveData
import garletro.GarleTro
import app.order4.SourceOrderInfo
import shopping.intent3.GarleTroReader
import shopping.intent3.GarleTroUpdater
import app.bottomsheet.BottomSheetContentViewData
import app.bottomsheet.BottomSheetTab as Tabs

class GarleTroViewModel(
    val eventTracker: EventTracker,
    getGarleTroUseCase: GarleTroReader,
    val isVariationGroupAssignedUseCase: IsVariationGroupAssignedUseCase,
    val setGarleTroUseCase: GarleTroUpdater
) : ViewModel() {
    /**
     * Read once at construction; later updates through setGarleTroUseCase do not change this
     * value.
     */
    val garleTro = getGarleTroUseCase.getIntent()
    private val closeEvents = SingleEventLiveData<SheetAction>()
    val closeEventsLive = closeEvents
    /**
     * uiState and uiStateLive hold the same flow instance; the fragment writes through one and
     * reads through the other.
     */
    val uiState: MutableStateFlow<BottomSheetContentViewData>
    val uiStateLive: MutableStateFlow<BottomSheetContentViewData>

    init {
        // When nothing is stored, the sheet starts on the ECOM tab.
        val defaultTab = when (garleTro ?: GarleTro.ECOM) {
            GarleTro.STORE -> Tabs.STORE
            GarleTro.ECOM -> Tabs.ECOM
        }
        val isVariationGroupAssigned = isVariationGroupAssignedUseCase
            .invoke(ExperimentRegistry.GarleTroBottomSheet.variantTwo)
        uiState = MutableStateFlow(
            BottomSheetContentViewData(selectedTab = defaultTab, showContentImages = isVariationGroupAssigned)
        )
        uiStateLive = uiState
    }

    fun onSheetClosed(closedBy: ClosedBy) {
        val selectedIntent = when (uiStateLive.value.selectedTab) {
            Tabs.STORE -> GarleTro.STORE
            Tabs.ECOM -> GarleTro.ECOM
        }
        SourceOrderInfo(
            source = when (closedBy) {
                ClosedBy.CloseIcon -> SourceOrderInfo.Source.CloseIcon
                ClosedBy.SwipeDown -> SourceOrderInfo.Source.Swipe
                ClosedBy.OnTouchOutsideArea -> SourceOrderInfo.Source.OnTouchOutsideArea
            },
            isEventEnabled = selectedIntent == GarleTro.ECOM,
            isFirstTimeUser = garleTro != selectedIntent,
        ).let { eventTracker.track(it) }
        // Persisting does not change garleTro, so later calls on the same view model still compare
        // against the original value.
        setGarleTroUseCase.updateIntent(selectedIntent)
        closeEvents.setValue(SheetAction.Close)
    }

    fun onConfirm(confirmBy: ConfirmBy) {
        val selectedIntent = when (uiStateLive.value.selectedTab) {
            Tabs.STORE -> GarleTro.STORE
            Tabs.ECOM -> GarleTro.ECOM
        }
        SourceOrderInfo(
            source = when (confirmBy) {
                ConfirmBy.ContinueButton -> SourceOrderInfo.Source.ContinueButton
                ConfirmBy.SelectSlotButton -> SourceOrderInfo.Source.SelectSlotButton
            },
            isEventEnabled = selectedIntent == GarleTro.ECOM,
            isFirstTimeUser = garleTro != selectedIntent,
        ).let { eventTracker.track(it) }
        setGarleTroUseCase.updateIntent(selectedIntent)
        // Only the select-slot button yields CheckIn; the continue button closes the sheet, just
        // as the close paths do.
        closeEvents.setValue(
            when (confirmBy) {
                ConfirmBy.ContinueButton -> SheetAction.Close
                ConfirmBy.SelectSlotButton -> SheetAction.CheckIn
            },
        )
    }
}
