/*
 * Drives the checkout's complete-order step. It merges sync state, the order receipt, the fetch
 * flag, the latest fetched checkout, the user's sample choices and a running-processing flag into
 * one screen state. It also turns list-item callbacks into cart changes, analytics and one-off
 * events. The fetched checkout feeds both the screen state and the init collector, while
 * samplesSelectionTracker holds the user's sample choices, which updateSampleSelection writes and
 * applySampleSelection reads. Navigation leaves through events and per-product requests through
 * actions, and the three HashSets keep certain analytics calls to once per view model.
 */
package checkout.completeorder

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import order.checkout.usecases.CheckoutError
import result.Result2
import app.model.basket.ProductCardViewData
import app.campaign2.CountCampaignVisitUseCaseImpl
import app.campaign2.ObserveAssignmentsUseCase
import app.cart.ui.CartItemActions
import app.order.checkout.LatestCheckoutFetcher
import app.checkout.analytics.FreebieCheckboxClicked
import app.checkout.analytics.FreebiesShown
import app.checkout.model.CheckoutModel
import app.checkout.model.SampleModel
import app.report.model.CheckoutStepEvent
import dispatchers.AppDispatchers
import app.experiment.variation.CampaignType
import app.experiment.variation.ExperimentRegistry
import app.util.flow.RunningProcessingCounter
import app.util.flow.SingleLiveEventFlow
import app.util.flow.RunningFlow
import app.util.flow.asFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.awaitCancellation
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import list.item.ListItem
import list.item.MissingBonusProductListItem
import list.item.ProductListItemListener
import list.item.RecommendedProductListItem
import list.item.SampleProductListItem
import list.item.SectionType
import list.item.UnavailableProductListItem
import logging.Logger
import checkout2.CheckOutAction
import checkout2.CheckOutEvent
import app.checkout7.Product2
import app.bramefen.BrameFenTracker
import app.productcard2.ProductCollectionPresenter
import app.snapshot.SamplesSelectionState
import app.design.utils.ValueHolder
import app.settings.SnackbarData
import listdomain.GetOrderModelUseCase
import app.navigation.NavigationRequest
import app.analytics8.DefaultScreenViewProvider
import app.analytics8.ScreenViewProvider
import app.swipe.ItemRelativePosition
import syncstate.SyncState
import app.order2.ReceiptModel
import syncflow.observeState
import app.tracking6.EventTracker
import order.checkout.usecases.GetAmountOfCheckoutStepsUseCase
import order.checkout.usecases.OrderReceiptObserver
import order.checkout.usecases.SubmitChangedSamplesUseCase
import app.checkout.state.CheckoutScreenState

/**
 * Receives the list's item callbacks as a ProductListItemListener, and answers ScreenViewProvider
 * by forwarding to screenTracker.
 */
internal class CompleteOrderViewModel(
  val getOrderModelUseCase: GetOrderModelUseCase,
  countCampaignVisitUseCase: CountCampaignVisitUseCaseImpl,
  val getAmountOfCheckoutStepsUseCase: GetAmountOfCheckoutStepsUseCase,
  brameFenManager: BrameFenTracker,
  val shoppableHelper: CompleteOrderUseCases,
  val submitChangedSamplesUseCase: SubmitChangedSamplesUseCase,
  viewDataMaker: CheckoutStateMapper,
  productCollectionPresenter: ProductCollectionPresenter,
  val latestCheckoutFetcher: LatestCheckoutFetcher,
  val samplesSelectionTracker: SamplesSelectionState<Long>,
  val runningProcessingCounter: RunningProcessingCounter,
  val observeAssignmentsUseCase: ObserveAssignmentsUseCase,
  observeReceiptUseCase: OrderReceiptObserver,
  override val eventTracker: EventTracker,
  syncState: SyncState,
) : ViewModel(), ProductListItemListener, ScreenViewProvider {

  /**
   * Screen-view source for this step; screenViewEvent below forwards to it, so this screen name is
   * the one reported.
   */
  val screenTracker: DefaultScreenViewProvider = DefaultScreenViewProvider(
    screenName = "/bevestig-bestelling/maak-compleet",
    eventTracker = eventTracker
  )

  val countCampaignVisitUseCase: CountCampaignVisitUseCaseImpl = countCampaignVisitUseCase
  val brameFen: BrameFenTracker = brameFenManager
  /**
   * Typed as CartItemActions, so this class uses the presenter only through that interface
   * (removeFromCart and increaseQuantity here).
   */
  val productCollectionPresenter: CartItemActions = productCollectionPresenter

  /** The step's snackbar (the screen consumes it when dismissed). */
  val mutableSyncState: MutableStateFlow<ValueHolder<SnackbarData>?> = MutableStateFlow(null)
  /**
   * Read-only view of mutableSyncState for the screen to observe.
   */
  val syncState: StateFlow<ValueHolder<SnackbarData>?> = mutableSyncState.asStateFlow()

  /**
   * One-off navigation actions, posted by handleContentUpdate and onBackPressed.
   */
  val mutableEvents = SingleLiveEventFlow<CheckOutAction>()
  val events: Flow<CheckOutAction> = mutableEvents.asFlow()

  /**
   * One-off per-product requests: Dismiss from onRecommendedProductImpression and
   * ShoppableWithPosition from trackAndOpenShoppable.
   */
  val mutableActions = SingleLiveEventFlow<ShoppableEvent>()
  val actions: Flow<ShoppableEvent> = mutableActions.asFlow()

  /** The latest fetch result (this flow runs while it has subscribers). */
  val viewDataState: StateFlow<Result2<CheckoutError, CheckoutModel>?> =
    latestCheckoutFetcher.fetchLatest()
      .stateIn(
        scope = viewModelScope,
        started = SharingStarted.WhileSubscribed(),
        initialValue = null
      )

  /**
   * combine emits only after all six sources have emitted once, and filterNotNull holds back the
   * null start of viewDataState, so the screen stays at Pending.Initial until the first fetch
   * result arrives. buildState runs on the background dispatcher. handleContentUpdate sits after
   * flowOn, so it runs in viewModelScope's context and sees each distinct state once.
   */
  val screenState: StateFlow<CheckoutScreenState> = combine(
    syncState.observeState(),
    observeReceiptUseCase.distinctUntilChanged().flowOn(AppDispatchers.background),
    latestCheckoutFetcher.isFetching,
    viewDataState.filterNotNull(),
    samplesSelectionTracker.snapshots,
    RunningFlow(runningProcessingCounter).distinctUntilChanged(),
  ) { sources: Array<Any?> ->
    // Six sources (kotlinx's typed combine takes five): the view data maker's arguments, in its order.
    @Suppress("UNCHECKED_CAST")
    viewDataMaker.buildState(
      sources[0] as SyncState.State,
      sources[1] as ReceiptModel?,
      sources[2] as Boolean,
      sources[3] as Result2<CheckoutError, CheckoutModel>,
      sources[4] as Map<Long, Boolean>,
      sources[5] as Boolean,
    )
  }.distinctUntilChanged()
    .flowOn(AppDispatchers.background)
    .onEach(::handleContentUpdate)
    .stateIn(
      scope = viewModelScope,
      started = SharingStarted.WhileSubscribed(),
      initialValue = CheckoutScreenState.Pending.Initial
    )

  /**
   * Lane campaigns whose visit has already been recorded, so recordVisit runs at most once per
   * campaign per view model.
   */
  val sentLaneEvents: HashSet<CampaignType> = HashSet()
  /**
   * Sections whose shown-event has already been tracked; HashSet.add returning false skips the
   * repeat.
   */
  val sentSectionTypes: HashSet<SectionType> = HashSet()
  /**
   * webshopIds whose impression has been queued, shared across all product lists on this screen.
   */
  val impressedShoppableIds: HashSet<Long> = HashSet()

  init {
    // Report that the complete-order step is shown
    // The complete-order step event is tracked once, when the view model is created, with the
    // current order.
    eventTracker.track(
      CheckoutStepEvent(CheckoutStepEvent.CheckoutStep.COMPLETE_ORDER_4, getOrderModelUseCase.orderModel)
    )
    // Each fetched checkout seeds the sample choices (selected unless rejected); a choice already made wins.
    viewModelScope.launch {
      // This collector stays subscribed for the view model's whole life. viewDataState's fetch
      // therefore stays active even when the screen isn't collecting screenState. A null value (no
      // result yet) is skipped.
      viewDataState.collect { result -> result?.let { LatestCheckoutModelLambda(this@CompleteOrderViewModel)(it) } }
    }
  }

  /**
   * The check runs for each distinct screen state before it reaches stateIn. For example, Content
   * with items = [] posts OpenStep(OrderOverview(hasContentForCompleteOrder = false)).
   */
  suspend fun handleContentUpdate(viewData: CheckoutScreenState) {
    // Nothing left to complete: go on to the order overview and stop emitting
    if (viewData is CheckoutScreenState.Content && viewData.items.isEmpty()) {
      mutableEvents.post(orderOverviewDestination(markComplete = false))
      // Suspends the upstream collection for good, so no later state is built and the navigation
      // is not posted again until screenState's sharing is cancelled.
      awaitCancellation()
    }
  }

  /** Back from the first step: the checkout's previous step (it closes checkout when there is none). */
  fun onBackPressed() {
    mutableEvents.post(CheckOutAction.PreviousStep)
  }

  /** The error's retry: a refresh event for the fetcher, which loads the checkout again. */
  fun reload() {
    latestCheckoutFetcher.events.tryEmit(Unit)
  }

  /**
   * The submit button: the samples whose choice the user flipped are checked for availability, then the
   * whole selection is submitted (submitStepClicked) and the order overview opens.
   */
  fun onSubmitStepClicked() {
    // With no fetched checkout yet, or no model from getOrNull, the click does nothing.
    val samples = viewDataState.value?.getOrNull()?.samples ?: return
    viewModelScope.launch {
      // didChangeOneUnselect = true keeps only the samples whose stored choice disagrees with the
      // fetched model, with their rejected flag flipped.
      submitStepClicked(applySampleSelection(samples, didChangeOneUnselect = true), samples)
    }
  }

  /**
   * Delegates to screenTracker so the reported screen name stays the one set above.
   */
  override val screenViewEvent: NavigationRequest get() = screenTracker.screenViewEvent

  /** The order overview step; markComplete says whether this step had content to complete. */
  fun orderOverviewDestination(markComplete: Boolean): CheckOutAction =
    CheckOutAction.OpenStep(CheckOutEvent.OrderOverview(hasContentForCompleteOrder = markComplete))

  override fun onRecommendedProductClick(item: RecommendedProductListItem) {
    productCollectionPresenter.removeFromCart(
      position = item.analyticsPosition,
      data = item.viewData,
      action = item.viewData.listName
    )
  }

  /**
   * Passes the checkbox state the item holds; updateSampleSelection inverts it to get the value it
   * stores.
   */
  override fun onSampleProductClick(item: SampleProductListItem) {
    updateSampleSelection(
      item = item,
      isChecked = item.viewData.checkBoxViewData.isChecked
    )
  }

  override fun onSampleProductImpression(item: SampleProductListItem) {
    updateSampleSelection(
      item = item,
      isChecked = item.viewData.checkBoxViewData.isChecked
    )
  }

  override fun onMissingBonusProductClick(item: MissingBonusProductListItem) {
    productCollectionPresenter.increaseQuantity(
      position = item.analyticsPosition,
      data = item.viewData,
      action = item.viewData.listName
    )
  }

  /**
   * Reports the card to brameFen before opening the product.
   */
  override fun onMissingBonusProductDismiss(item: MissingBonusProductListItem) {
    brameFen.onItemClick(
      position = item.analyticsPosition,
      listName = item.viewData.listName,
      item = item.viewData.originalProduct,
      extraMetaData = null
    )
    val shoppable = item.viewData.originalProduct
    // goToAlvoVanDetails is suspending, so it runs in viewModelScope and is cancelled with the
    // view model.
    viewModelScope.launch {
      goToAlvoVanDetails(shoppable)
    }
  }

  override fun onRecommendedProductDismiss(item: RecommendedProductListItem) {
    productCollectionPresenter.increaseQuantity(
      position = item.analyticsPosition,
      data = item.viewData,
      action = item.viewData.listName
    )
  }

  /**
   * Opens the product only under the conditions checked in trackAndOpenShoppable.
   */
  override fun onUnavailableProductClick(item: UnavailableProductListItem) {
    trackAndOpenShoppable(item.analyticsPosition, item.viewData.listName, item.viewData.originalProduct)
  }

  override fun onProductListItemClick(
    position: ItemRelativePosition?,
    item: ListItem
  ) {
    if (item is SampleProductListItem) {
      // add returns true only on the first sample-item call, so FreebiesShown is tracked at most
      // once, with all samples of the current checkout.
      if (sentSectionTypes.add(SectionType.SampleProducts)) {
        val checkout = viewDataState.value?.getOrNull() ?: return
        eventTracker.track(
          FreebiesShown(samples = checkout.samples)
        )
      }
    } else if (item is RecommendedProductListItem) {
      // Records the lane visit once; the suspending recordVisit runs in viewModelScope.
      if (sentLaneEvents.add(CampaignType.DO_NOT_FORGET_LANE_CHECKOUT)) {
        viewModelScope.launch {
          countCampaignVisitUseCase.recordVisit(
            CampaignType.DO_NOT_FORGET_LANE_CHECKOUT
          )
        }
      }
    }

    // Only unavailable, missing-bonus and recommended cards queue an impression. It is keyed by
    // webshopId, so a product is reported once even if it appears again. Without a position
    // nothing is queued, and the id is not marked.
    if (position != null) {
      (
        when (item) {
          is UnavailableProductListItem -> item.viewData
          is MissingBonusProductListItem -> item.viewData
          is RecommendedProductListItem -> item.viewData
          else -> null
        }
        )?.let { productCardViewData: ProductCardViewData ->
        if (impressedShoppableIds.add(productCardViewData.originalProduct.webshopId)) {
          // onItemDismiss queues the product impression
          brameFen.onItemDismiss(
            position = position,
            listName = productCardViewData.listName,
            item = productCardViewData.originalProduct,
            extraMetaData = null
          )
        }
      }
    }
  }

  override fun onUnavailableProductImpression(item: UnavailableProductListItem) {
    trackAndOpenShoppable(item.analyticsPosition, item.viewData.listName, item.viewData.originalProduct)
  }

  override fun onRecommendedProductImpression(item: RecommendedProductListItem) {
    val shoppable = item.viewData.originalProduct
    brameFen.onItemClick(
      position = item.analyticsPosition,
      listName = item.viewData.listName,
      item = shoppable,
      extraMetaData = null
    )
    // After reporting the card, asks the screen to dismiss this product.
    mutableActions.post(ShoppableEvent.Dismiss(shoppable))
  }

  /**
   * Compares each sample's stored choice with its rejected flag. An equal pair means the user's
   * choice differs from the model, so rejected is flipped and the sample is kept. For example, id
   * 7 with rejected = false and choice false becomes rejected = true. A disagreeing pair, such as
   * choice true, keeps the sample unchanged when didChangeOneUnselect is false and drops it when
   * it is true. A missing choice (null) never equals the flag, so it falls into that second case.
   */
  fun applySampleSelection(
    items: List<SampleModel>,
    didChangeOneUnselect: Boolean
  ): ArrayList<SampleModel> {
    val selections = samplesSelectionTracker.snapshots.value.map
    return items.mapNotNullTo(ArrayList()) { item ->
      val previewState = selections[item.sample.webshopId]
      if (previewState == item.rejected) {
        item.copy(rejected = !item.rejected)
      } else if (!didChangeOneUnselect) {
        item
      } else {
        null
      }
    }
  }

  fun trackAndOpenShoppable(
    analyticsPosition: ItemRelativePosition,
    listName: String,
    shoppable: Product2
  ) {
    brameFen.onItemClick(
      position = analyticsPosition,
      listName = listName,
      item = shoppable,
      extraMetaData = null
    )
    val helper = shoppableHelper
    // A product already in the order, or outside order mode, is only reported and nothing is
    // posted.
    if (!helper.availabilityHelper.isShoppableInOrder(shoppable) &&
      helper.isOrderModeUseCase.isOrderMode()
    ) {
      // Reads the assignments' current value without waiting, so assignments not yet loaded give a
      // null previewId.
      val experiments = observeAssignmentsUseCase.repository.assignmentsFlow.value
      // The preview id is the id of the call-to-action experiment's group this device is assigned
      // to, or null when it is in none (the alternatives' cards compare it with variantTwo's id).
      val previewId: Int? = experiments.findVariationGroupForCampaign(ExperimentRegistry.ConsistentCallToActionOnAlternativeProductsScreens)?.id
      mutableActions.post(ShoppableEvent.ShoppableWithPosition(shoppable, previewId))
    }
  }

  fun updateSampleSelection(item: SampleProductListItem, isChecked: Boolean) {
    // Stores the inverse of the passed checkbox state; a checked box (isChecked = true) stores
    // false for the sample's webshopId.
    val selected = !isChecked
    samplesSelectionTracker.put(key = item.viewData.webshopId, value = selected)
    // The choice is stored before this lookup, so it is kept even when no checkout is loaded or
    // the sample isn't found; only the FreebieCheckboxClicked tracking is skipped then.
    val sample = viewDataState.value?.getOrNull()?.samples?.find { s -> s.sample.webshopId == item.viewData.webshopId } ?: return
    eventTracker.track(
      FreebieCheckboxClicked(sampleModel = sample, expanded = selected)
    )
  }

  override fun onMissingBonusProductImpression(item: MissingBonusProductListItem) {
    // The same removeFromCart call as onRecommendedProductClick, with this card's position, view
    // data and list name.
    productCollectionPresenter.removeFromCart(
      position = item.analyticsPosition,
      data = item.viewData,
      action = item.viewData.listName
    )
  }
}
