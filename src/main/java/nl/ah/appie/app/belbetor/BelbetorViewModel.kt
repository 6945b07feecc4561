/*
 * Backs the self-scan screen by turning use-case flows into LiveData: the basket count, the
 * my-list counter, the totals with a loading flag, and scan enablement. Scan errors and failed
 * basket adds both become ProductAddError events on the UI event LiveData. On creation it takes
 * ownership of the trip repository and registers the Scanned tab's barcode handler, which
 * onCleared unregisters. The tab field, set from outside, gates the my-list hint, which
 * resetScanning also triggers after pushing a reset through the scan event stream.
 */
package nl.ah.appie.app.belbetor

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import app.lifecycle.observer.SingleEventLiveData
import nl.ah.appie.dto.belbetor.Subtotals
import app.belbetor.rules.centsToEuros
import repositories.BarcodePricePaymentOptionsRepository
import repositories.SelfscanPrefs
import repositories.SelfscanStateRepository
import app.bridevel.BelbetorTripRepository as TripRepository
import app.belbetor.callbacks.ScanErrorFlowCollector
import belbetor.sound.BelbetorSoundPlayer
import store.IsStoreConnectedUseCase
import usecases.IsSelfscanStartedUseCase
import usecases.ObserveBasketProductsCountUseCase
import usecases.ObserveScanningErrorUseCase
import usecases.ObserveSelfscanMyListCounterUseCase
import usecases.ObserveSelfscanScanEnablementUseCase
import usecases.ObserveSelfscanTotalUseCase
import app.belbetor.ObserveTripLoadingUseCase
import usecases.RefreshTripUseCase
import pricing.viewdata.TotalPricesViewData
import nl.ah.appie.belbetor.list.BelbetorListBarcodeHandler
import nl.ah.appie.dto.belbetor.Item

class BelbetorViewModel constructor(
    observeBasketProductsCountUseCase: ObserveBasketProductsCountUseCase,
    observeTelriNexCounterUseCase: ObserveSelfscanMyListCounterUseCase,
    observeTotalUseCase: ObserveSelfscanTotalUseCase,
    observeTripLoadingUseCase: ObserveTripLoadingUseCase,
    observeBelbetorScanEnablementUseCase: ObserveSelfscanScanEnablementUseCase,
    private val barcodeRepository: BarcodePricePaymentOptionsRepository,
    internal val isBelbetorStartedUseCase: IsSelfscanStartedUseCase,
    private val isStoreConnectedUseCase: IsStoreConnectedUseCase,
    observeScanningErrorUseCase: ObserveScanningErrorUseCase,
    private val prefs: SelfscanPrefs,
    private val refreshTripUseCase: RefreshTripUseCase,
    private val soundPlayer: BelbetorSoundPlayer,
    private val tripRepository: TripRepository,
    private val belbetorStateRepository: SelfscanStateRepository
) : ViewModel() {

  /**
   * There is no replay and one extra buffer slot, and DROP_OLDEST replaces the older value when
   * the slot is full, so tryEmit never fails or suspends. With no subscriber at all, an emitted
   * value is simply lost.
   */
  private val scanEventsChannel =
    MutableSharedFlow<Any?>(
      extraBufferCapacity = 1,
      onBufferOverflow = BufferOverflow.DROP_OLDEST,
    )
  /**
   * Values pass through only while this LiveData is collecting; resetScanning pushes null through
   * it.
   */
  val scanEventsFlow = scanEventsChannel.asLiveData()

  private val mutableUiEvents = SingleEventLiveData<BelbetorEvent>()
  val uiEvents = mutableUiEvents

  val basketProductsCount: LiveData<Int> =
    observeBasketProductsCountUseCase().asLiveData()

  private val myListCounterUpdate =
    observeTelriNexCounterUseCase()
  val myListCounter: LiveData<Int?> =
    myListCounterUpdate.asLiveData()
  /**
   * Set by the screen. showMyListHint reads it, so it must be current before that call.
   */
  var tab = BelbetorTab.Scanned

  private val tripLoadingFlow = observeTripLoadingUseCase()
  private val totalFlow = observeTotalUseCase()
  /**
   * Emits only after both flows have emitted once, then again on every emission of either one. The
   * amounts arrive in cents and are converted with centsToEuros.
   */
  private val totalPricesFlow =
    combine(
      tripLoadingFlow,
      totalFlow,
      transform = { loading: Boolean, total: Subtotals ->
        TotalPricesViewData(
          total.discount.centsToEuros(),
          total.subtotal.centsToEuros(),
          loading)
      },
    )

  /**
   * Collected on Dispatchers.Default so the combine and conversion run off the main thread;
   * LiveData still delivers to observers on the main thread.
   */
  val totalPrices =
    totalPricesFlow.asLiveData(context = Dispatchers.Default)

  val scanningEnabled =
    observeBelbetorScanEnablementUseCase
      .invoke()
      .asLiveData(context = Dispatchers.Default)
  private val scanErrors = observeScanningErrorUseCase.invoke()
  /**
   * The init block collects this in viewModelScope, so its errors are handled only while the view
   * model lives.
   */
  private val scanErrorCollector = ScanErrorFlowCollector(scanErrors, this)

  /**
   * Starts with an empty list so observers get a value before the handler posts one. The handler
   * updates it with postValue, which is allowed from any thread.
   */
  private val mutableScannedItems = MutableLiveData<List<Item>>(emptyList())
  /** The Scanned tab's list: the basket's products, the last scanned first. */
  val scannedItems: LiveData<List<Item>> = mutableScannedItems

  /** The Scanned tab's barcode handling: an accepted barcode is added to the basket; a failed add shows the error. */
  private val scannedListBarcodeHandler =
    BelbetorListBarcodeHandler(tripRepository, { emitUiEvent(BelbetorEvent.ProductAddError) }, mutableScannedItems::postValue)


  init {
    // Show the product add error for every scanning error
    scanErrorCollector
      .onEach { emitUiEvent(BelbetorEvent.ProductAddError) }
      .launchIn(scope = viewModelScope)

    // The built trip repository joins the card and the basket in its constructor; owning it delivers the scanned
    // barcodes to the trip (the other version's isObserved).
    tripRepository.setOwner(true)
    // Paired with removeObserver in onCleared. Without that call, the repository would keep
    // holding the handler, and through its callbacks this view model, after the screen is gone.
    tripRepository.addObserver(scannedListBarcodeHandler)
  }

  override fun onCleared() {
    tripRepository.removeObserver(scannedListBarcodeHandler)
  }

  /** The screen starts (or resumes) the self-scan trip when none has started yet. */
  fun startTripIfNeeded() {
    if (!isBelbetorStartedUseCase()) refreshTripUseCase()
  }

  fun resetScanning() {
    // Null marks a reset. The tryEmit result can be ignored because DROP_OLDEST never rejects a
    // value.
    scanEventsChannel.tryEmit(null)
    showMyListHint()
  }

  fun emitUiEvent(event: BelbetorEvent) {
    // Setting value must happen on the main thread. The init collection qualifies because
    // viewModelScope runs on the main dispatcher.
    mutableUiEvents.value = event
  }

  fun showMyListHint() {
    // The basket count is null until the LiveData has been observed and received a value; null is
    // then treated as zero, which keeps the hint hidden.
    val myListProductsCount = basketProductsCount.value ?: 0
    // The hint shows at most once. For example, a count of 3 on MyList with the flag false emits
    // ScannedTabTooltip and sets the flag, while the same call on the Scanned tab does nothing.
    if (!prefs.didAppearTelriNexHint && myListProductsCount > 0 && tab == BelbetorTab.MyList) {
      emitUiEvent(BelbetorEvent.ScannedTabTooltip)
      prefs.didAppearTelriNexHint = true
    }
  }
}
