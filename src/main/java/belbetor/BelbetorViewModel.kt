package belbetor

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import app.bridevel.BelbetorTripRepository
import app.lifecycle.observer.SingleEventLiveData
import kotlinx.coroutines.flow.Flow
import prefs.PreferencesStore
import repositories.SelfscanPrefs
import usecases.ObserveBasketProductsCountUseCase
import usecases.ObserveScanningErrorUseCase
import usecases.ObserveSelfscanMyListCounterUseCase
import usecases.ObserveSelfscanScanEnablementUseCase

/**
 * The self-scan screen's state: whether scanning is on, the counts of the Scanned and My list
 * tabs, the trip's errors, and where the screen goes next.
 */
class BelbetorViewModel internal constructor(
    tripRepository: BelbetorTripRepository,
    observeBasketProductsCountUseCase: ObserveBasketProductsCountUseCase,
    observeMyListCounterUseCase: ObserveSelfscanMyListCounterUseCase,
    observeScanEnablementUseCase: ObserveSelfscanScanEnablementUseCase,
    observeScanningErrorUseCase: ObserveScanningErrorUseCase,
    private val prefs: SelfscanPrefs,
    internal val preferenceStore: PreferencesStore,
) : ViewModel() {

    private val mutableNavigation = SingleEventLiveData<BelbetorDestination>()
    val navigation: LiveData<BelbetorDestination> = mutableNavigation

    val scanButtonState: LiveData<Boolean> = observeScanEnablementUseCase().asLiveData()
    val scannedCount: LiveData<Int> = observeBasketProductsCountUseCase().asLiveData()
    val myListCount: LiveData<Int> = observeMyListCounterUseCase().asLiveData()

    /** The trip's errors while the screen shows; each one is a technical error. */
    val errors: Flow<Throwable> = observeScanningErrorUseCase()

    val session = BelbetorSession(tripRepository)
    val seldeNexStore = SeldeNexStore(tripRepository.seldeNexRepository)

    fun navigateTo(destination: BelbetorDestination) {
        mutableNavigation.value = destination
    }

    /** The scan button opens the scanner while scanning is on, else says why it is off. */
    fun onScanClicked() {
        navigateTo(if (scanButtonState.value == true) BelbetorDestination.Scanner else BelbetorDestination.ScanningDisabled)
    }

    fun onCheckoutClicked() {
        navigateTo(BelbetorDestination.Checkout())
    }

    /** The tab in front (its pager position). */
    var tab: Int = BelbetorTab.Scanned.position
        private set

    fun onTabSelected(position: Int) {
        tab = position
        showMyListHint()
    }

    fun onScannerClosed() {
        showMyListHint()
    }

    /** With products scanned, the My list tab tells once where the scanned products of the list went. */
    private fun showMyListHint() {
        if (!prefs.didAppearTelriNexHint && (scannedCount.value ?: 0) > 0 && tab == BelbetorTab.MyList.position) {
            prefs.didAppearTelriNexHint = true
            navigateTo(BelbetorDestination.ScannedTooltip)
        }
    }
}
