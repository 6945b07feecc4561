/*
 * Turns each pre-barcode-scan notification into a close action for the overview screen, and
 * exposes view data and actions as LiveData. The init block subscribes in viewModelScope, so the
 * subscription ends when the ViewModel is cleared.
 */
package nl.ah.appie.bralevik.overview

import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import app.belbetor.TripRepositoryHolder
import bratetix.ScanScreenListener
import bralevik.viewdata.BraleVikOverviewViewDataHolder

class BraleVikOverviewViewModel(
    private val screenViewAnalyticsManager: ScanScreenListener,
    viewDataHolder: BraleVikOverviewViewDataHolder,
    observeOnPreBarcodeScannedUseCase: TripRepositoryHolder,
) : ViewModel() {

    /**
     * With replay = 1, the latest action is kept, so an observer that attaches to events later
     * still receives it.
     */
    private val eventFlow = MutableSharedFlow<BraleVikOverviewAction>(replay = 1)

    val events = eventFlow.asSharedFlow().asLiveData()

    val viewData = viewDataHolder.flow.asLiveData()

    init {
        // Emit an event whenever a barcode is about to be scanned
        observeOnPreBarcodeScannedUseCase().onEach {
            // The emitted value itself is ignored. Only the arrival of a notification triggers
            // CloseAction.
            eventFlow.tryEmit(BraleVikOverviewAction.CloseAction)
        }.launchIn(viewModelScope)
    }
}
