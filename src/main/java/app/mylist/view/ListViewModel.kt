/*
 * Drives the list screen: it turns the list, order mode, delivery slot, member, store connection
 * and price sources into screen state, and turns user actions into list changes, syncs, analytics
 * and one-shot events for the fragment. List rows come from buildListItems, which reads the
 * current state itself and posts one ListViewData; every source flow and most actions only call
 * it, passing nothing. The toolbar is rebuilt the same way by updateToolbarState, fed by
 * MediatorLiveData sources and by sync state callbacks. The price bar is one combined StateFlow.
 * The ViewModel registers itself as a sync state listener while it lives and removes itself in
 * onCleared.
 */
package app.mylist.view

import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import app.listmenu.EditingContext
import app.listmenu.MyListMenuHelper
import app.listmenu.OrderEditingContext
import app.listmenu.PlaceholderHolder
import app.listmenu.ShoppingListDependencies
import app.campaign2.CountCampaignVisitUseCaseImpl
import app.experiment.variation.ExperimentRegistry
import app.campaign2.IsFeatureFlagEnabledUseCase
import app.campaign2.IsVariationGroupAssignedUseCase
import app.campaign2.ObserveAssignmentsUseCase
import app.report.model.AddProductsFromDeepLinkToCartEvent
import app.shopping.ShoppingContext
import dispatchers.AppDispatchers
import app.mylist.dontforget.DontForgetProductsListProvider
import app.analytics.event.EcommerceItem
import app.util.flow.combine
import selvevik.IgnoredProductTracker
import app.oblelia.ObleLiaProvider
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.mapLatest
import kotlinx.coroutines.flow.merge
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.transformLatest
import kotlinx.coroutines.launch
import app.productcard2.ProductCollectionPresenter
import nl.ah.appie.mylist.mylistview.adapters.MyListListItems
import app.shoppinglist.ShoppingListSummary2
import app.analytics.events3.MyListActionHandler as AnalyticsManager
import app.analytics.events3.InitializeClearListEvent as ClearListEvent
import listanalytics.RemoveButtonEvent
import app.analytics.events3.ShareListEvent
import listanalytics.SortingEvent
import app.mylist.MyListSortStore
import app.mylist.sort.ListSortStorage
import listdomain.IsOrderModeUseCase
import listdomain.ListHolderUseCase
import listdomain.DeliverySlotHolderConsumer as ObserveDeliverySlotUseCase
import listdomain.ObserveOrderModeUseCase
import app.ui.viewdata2.ListViewData
import mylistview.MinimumOrderMapper as LineMapperFunction
import mylistview.MyListItemMapper as ListListDataMaker
import app.lifecycle.observer.DistinctLiveData
import app.lifecycle.observer.SingleEventLiveData
import livedata.addSources
import app.lifecycle.observer.trigger
import logging.Logger
import app.member.holder.ObserveMemberUseCase
import my.ActionType as ListMenuItem
import messaging.Message
import nl.ah.appie.listlogic.mylist.MyList
import nl.ah.appie.listlogic.mylist.SortOrder
import nl.ah.appie.listlogic.order.OrderList
import nl.ah.appie.model.list.ListLine
import app.order.listsync.BasketListSyncer
import app.order.listsync.CyreTorUseCase
import app.order.minimum.CancelOrderRepository
import ordermode.OrderModeHelper
import result.Result2 as Outcome
import preferences.putBoolean
import app.checkout7.Product2
import app.bramefen.BrameFenTracker
import app.bramefen.ProductListEvents as ProductEventTracker
import app.region.RegionRepository
import belbetor.ObserveBelbetorStateUseCase
import app.sharedlist.GetShareableListTextUseCase
import app.listing.ListItem as Shoppable
import shopping.intent3.GarleTroReader
import shopping.intent3.GarleTroSource
import app.orderscreen.OrderScreenTracker
import garletro.GarleTro
import store.connection.StoreConnectionStateFacade as ConnectionStateHolder
import app.sync.SyncScheduler
import app.encoding.SyncEvent
import syncstate.SyncState
import syncstate.SyncStateListener
import app.label.text.RawString
import productdetail.viewdata.TitleViewData
import order.mode.NonOrderModeMaker
import app.buttons.GarleTroToolbarViewData
import app.navigation4.NavigationAction
import app.bridevel.BelbetorTripRepository
import app.analytics.events3.InitializeDeleteAllCrossedProductsEvent
import app.util.result.ApiError
import kotlinx.coroutines.flow.MutableSharedFlow

/**
 * The opt-in covers mapLatest and transformLatest used by the price flows, which kotlinx marks as
 * experimental coroutine API.
 */
@OptIn(ExperimentalCoroutinesApi::class)
class ListViewModel(
    private val addProductsFromDeepLinkUseCase: BasketListSyncer,
    internal val cancelOrderRepository: CancelOrderRepository,
    countCampaignVisitUseCase: CountCampaignVisitUseCaseImpl,
    private val getShareableListTextUseCase: GetShareableListTextUseCase,
    private val getGarleTroUseCase: GarleTroReader,
    private val isFeatureFlagEnabledUseCase: IsFeatureFlagEnabledUseCase,
    internal val isOrderModeUseCase: IsOrderModeUseCase,
    private val isVariationGroupAssignedUseCase: IsVariationGroupAssignedUseCase,
    internal val linesEditor: ShoppingListSummary2,
    internal val listAnalyticsManager: AnalyticsManager,
    internal val listSortStorage: ListSortStorage,
    private val listViewDataMaker: ListListDataMaker,
    private val myListSyncScheduler: SyncScheduler<MyList>,
    private val myListToolbarViewDataMaker: NonOrderModeMaker,
    internal val nonOrderModeBottomSheetViewDataMaker: MyListMenuHelper,
    internal val nonOrderModeSortingBottomSheetViewDataMaker: ShoppingListDependencies,
    observeDeliverySlotUseCase: ObserveDeliverySlotUseCase,
    private val observeListUseCase: ListHolderUseCase,
    observeMemberUseCase: ObserveMemberUseCase,
    private val observeOrderModeUseCase: ObserveOrderModeUseCase,
    observeBelbetorStateUseCase: ObserveBelbetorStateUseCase,
    private val observeGarleTroUseCase: GarleTroSource,
    observeStoreConnectionUseCase: ConnectionStateHolder,
    private val orderListSyncScheduler: SyncScheduler<OrderList>,
    internal val orderModeBottomSheetViewDataMaker: OrderEditingContext,
    internal val orderModeHelper: OrderModeHelper,
    private val orderModeSortingBottomSheetViewDataMaker: PlaceholderHolder,
    internal val prefs: MyListSortStore,
    private val dontForgetProductsListProvider: DontForgetProductsListProvider,
    brameFenTracker: BrameFenTracker,
    private val regionRepository: RegionRepository,
    internal val cyreTorModeBottomSheetViewDataMaker: EditingContext,
    private val garleTroAnalyticTracker: OrderScreenTracker,
    private val syncState: SyncState,
    tripRepository: BelbetorTripRepository,
    private val isInCompactModeUseCase: ShoppingContext,
    internal val cyreTorUseCase: CyreTorUseCase,
    internal val obleLiaProvider: ObleLiaProvider,
    private val observeAssignmentsUseCase: ObserveAssignmentsUseCase,
    private val dontForgetLaneSelveVikTracker: IgnoredProductTracker,
    internal val priceBottomBarViewDataMaker: LineMapperFunction,
    totalPriceDelegate: TotalPriceDelegate,
    minimumOrderValueDelegate: MinimumOrderValueLoader,
    /** The cart actions of the list's product cards (the rows' plus, minus, open and alternative). */
    val productCollectionPresenter: ProductCollectionPresenter,
) : ViewModel(), SyncStateListener {

    // Plain flags with no observers: a change here shows on screen only after the next
    // buildListItems or updateToolbarState call reads it.
    var isListLoaded = false
    var isOrderListLoaded = false
    // Read by buildListItems on every build; onBannerDismissed sets one of these two and then
    // rebuilds, so the banner disappears at once.
    var isBannerDismissed = false
    var isOrderBannerDismissed = false
    // Read by updateToolbarState each time it builds the toolbar.
    var showButtonSubtitle = false

    // Kept as a field so the init block's coroutine can call it after construction.
    private val countCampaignVisitUseCase: CountCampaignVisitUseCaseImpl = countCampaignVisitUseCase
    private val brameFenTracker: ProductEventTracker = brameFenTracker

    // True while the sync state is BUSY, set from onSyncStateChanged; it is also a toolbar source,
    // so a change rebuilds the toolbar while the toolbar is observed.
    internal val isBusySyncState = DistinctLiveData<Boolean>()
    // Each call to buildListItems posts one ListViewData here; postValue lets the builds that run
    // on io threads publish too.
    internal val slotLiveData = MutableLiveData<ListViewData>()
    // The SingleEventLiveData fields below carry one-shot signals to the fragment; most are fired
    // with trigger and have no payload.
    val productsMessages = SingleEventLiveData<ListLine<out Shoppable>>()
    val closeEvents = SingleEventLiveData<Unit>()
    val shareTextEvents = SingleEventLiveData<String>()
    val clearEvents = SingleEventLiveData<Unit>()
    val sortEvents = SingleEventLiveData<Unit>()
    val clearAllEvents = SingleEventLiveData<Unit>()
    val openDialog = SingleEventLiveData<Unit>()
    val clearSearch = SingleEventLiveData<Unit>()
    val openEditMode = SingleEventLiveData<Unit>()
    val closeEditMode = SingleEventLiveData<Unit>()
    val selectAndShowOnMap = SingleEventLiveData<Unit>()
    val selectItemsToCart = SingleEventLiveData<Unit>()
    val clearCrossedOff = SingleEventLiveData<Unit>()
    val navigationEvents = SingleEventLiveData<Unit>()
    /** The screens a row's actions open (its product page, its alternatives), for the fragment to start. */
    val navigationEvent = SingleEventLiveData<NavigationAction>()
    val scrollToItemEvents = SingleEventLiveData<Unit>()
    val syncEvents = SingleEventLiveData<SyncEvent>()
    // The observable names refer to the same objects as the fields they are assigned from, not to
    // copies, so posting on either reaches the same observers.
    val observableSyncEvents: SingleEventLiveData<SyncEvent> = syncEvents
    val refreshEvents = SingleEventLiveData<Unit>()
    val observableRefreshEvents: SingleEventLiveData<Unit> = refreshEvents
    val messageEvents = SingleEventLiveData<Message>()
    val observableMessageEvents: SingleEventLiveData<Message> = messageEvents
    /** The order menu's cancel results (the cancel jobs post them). */
    val errorEvent = MutableSharedFlow<ApiError>()
    // Holds the last cancel error as state, beside the one-shot errorEvent flow above.
    val cancelErrorState = MutableLiveData<ApiError>()
    val successTrigger = SingleEventLiveData<Unit>()
    val errorTrigger = SingleEventLiveData<Unit>()
    // titleStateFlow is the same MutableStateFlow instance, so writing to titleState updates both
    // names.
    val titleState = MutableStateFlow(TitleViewData(RawString("")))
    val titleStateFlow = titleState

    // Pairs the started flag with the store connection; a null connection value counts as not
    // connected, so (true, null) becomes BelbetorState(true, false). distinctUntilChanged relies
    // on the data class equality, so equal pairs do not recompute the price bar.
    private val belbetorStateFlow: Flow<BelbetorState> =
        combine(
            observeBelbetorStateUseCase.repository.belbetorStarted,
            observeStoreConnectionUseCase()
                .map { isConnected -> isConnected == true }
        ) { isBelbetorStarted, isStoreConnected ->
            BelbetorState(isBelbetorStarted, isStoreConnected)
        }
            .distinctUntilChanged()

    // Whether the total price is still being worked out, paired with the current total price
    private val totalPriceFlow: Flow<Pair<Boolean, TotalPriceState?>> =
        combine(
            totalPriceDelegate.isSyncing,
            observeOrderModeUseCase.observeDeliverySlotAvailable()
                .transformLatest { isOrderMode -> TotalPriceObserveFlatMap(totalPriceDelegate)(this, isOrderMode) }
                .distinctUntilChanged()
        ) { isSyncing, totalPrice ->
            isSyncing to totalPrice
        }
            .distinctUntilChanged()

    // True when a member object is present, false on null; repeated equal values are dropped.
    private val isMemberFlow: Flow<Boolean> =
        observeMemberUseCase()
            .map { member -> member != null }
            .distinctUntilChanged()

    // Combines six sources; nothing is emitted until each has emitted once, so the value stays
    // null until then. mapLatest cancels the running minimum order value collection when the time
    // slot changes. The work runs on the background dispatcher. SharingStarted.Lazily starts the
    // upstream at the first collector and keeps it running until viewModelScope is cancelled.
    val priceBottomBarViewData =
        combine(
            observeGarleTroUseCase(),
            observeOrderModeUseCase.observeDeliverySlotAvailable(),
            isMemberFlow,
            belbetorStateFlow,
            totalPriceFlow,
            observeListUseCase.listHolder.timeSlotFlow()
                .mapLatest(MinimumOrderValueCollector(minimumOrderValueDelegate)::collect)
        ) { garleTro, isOrderMode, isMember, belbetorState, totalPrice, minimumOrderValue ->
            PriceButtonBarStateJob(this@ListViewModel)(
                garleTro,
                isOrderMode,
                isMember,
                belbetorState,
                totalPrice,
                minimumOrderValue
            )
        }
            .distinctUntilChanged()
            .flowOn(AppDispatchers.background)
            .stateIn(viewModelScope, SharingStarted.Lazily, null)

    // As a MediatorLiveData, its sources deliver only while the toolbar is observed; each source's
    // callback rebuilds the whole toolbar.
    val toolbarState = MediatorLiveData<GarleTroToolbarViewData>()

    init {
        // The lazy value is created when addSources below first reads it, which still happens
        // during init.
        val garleTroLiveData by lazy {
            observeGarleTroUseCase().asLiveData()
        }

        // Rebuild the toolbar whenever the delivery slot, shopping intent or sync state changes
        toolbarState.addSource(observeDeliverySlotUseCase().asLiveData()) {
            // Only the fact of a change matters: updateToolbarState reads the busy flag and
            // showButtonSubtitle itself and ignores the emitted slot.
            updateToolbarState()
        }
        // With isBusySyncState as a source, a BUSY or IDLE change from onSyncStateChanged rebuilds
        // the toolbar without another call.
        toolbarState.addSources(garleTroLiveData, isBusySyncState) {
            updateToolbarState()
        }

        // A change to either the time slot or the closest order rebuilds the rows; the emitted
        // values are ignored because buildListItems reads both sources' current values.
        merge(observeListUseCase.listHolder.timeSlotFlow(), obleLiaProvider.closestOrderStateFlow)
            .onEach { buildListItems() }
            .launchIn(viewModelScope)

        viewModelScope.launch(AppDispatchers.io) {
            // A visit of the list counts for the experiments it shows (journey starter, order mode empty state).
            countCampaignVisitUseCase(ExperimentRegistry.MyListObleLia, ExperimentRegistry.MyListOrderModeEmptyState)
        }
        // Each assignment update rebuilds the rows from an io thread, which works because
        // buildListItems publishes with postValue.
        viewModelScope.launch(AppDispatchers.io) {
            observeAssignmentsUseCase().collect { buildListItems() }
        }

        // Registered here and removed in onCleared; the listener lives only as long as this
        // ViewModel.
        syncState.addListener(this)

        // An order mode change affects both the rows and the toolbar, so both are rebuilt for each
        // emission.
        viewModelScope.launch {
            observeOrderModeUseCase.observeDeliverySlotAvailable().collect {
                buildListItems()
                updateToolbarState()
            }
        }

        // flowOn moves the upstream and this onEach onto io, so these rebuilds run off the main
        // thread; launchIn ties the collection to viewModelScope.
        dontForgetProductsListProvider.state
            .onEach { buildListItems() }
            .flowOn(AppDispatchers.io)
            .launchIn(viewModelScope)

        // The intent is read once, at construction, so the missing intent is tracked at most once
        // per ViewModel.
        if (getGarleTroUseCase.getIntent() == null) {
            viewModelScope.launch(AppDispatchers.io) {
                garleTroAnalyticTracker.trackMissingGarleTro()
            }
        }

        // The provider is closed when the ViewModel is cleared, together with viewModelScope.
        addCloseable(dontForgetProductsListProvider)

        // The region is looked up on io and handed over with postValue, which may be called from a
        // background thread.
        viewModelScope.launch(AppDispatchers.io) {
            regionRepository.regionState.value.postValue(regionRepository.getRegion())
        }
    }

    // Nothing is removed here; the dialog event is fired and the clear-list start is tracked.
    fun clearSelectedLines() {
        openDialog.trigger()
        listAnalyticsManager.eventTracker.track(ClearListEvent)
    }

    /** The menu's delete-all row: the list asks to be cleared ([clearSelectedLines]). */
    fun onDeleteAllMenuItemSelected() = clearSelectedLines()

    /** The menu's sort row: the screen shows the sort sheet. */
    fun onSortingSelected() = sortEvents.trigger()

    /** The menu's view mode row: the list switches between its compact and regular view ([ToggleCompactModeAction]). */
    fun onChangeViewModeClicked() = ToggleCompactModeAction(this)()

    /** The menu's reset crossed-off row: every crossed-off line of the list is un-crossed ([ResetCrossedOffAction]). */
    fun onResetCrossedOffItemsMenuItemSelected() = ResetCrossedOffAction(0, 0, ListViewModel::class.java, this, "onResetCrossedOffItemsMenuItemSelected", "onResetCrossedOffItemsMenuItemSelected()V")()

    /** The sort sheet's rows: the list is sorted by [sortType] from now on ([onSortChanged]). */
    fun onSortSelected(sortType: ListSortStorage.SortType) = onSortChanged(sortType)

    /** The sort sheet's state outside order mode: the stored sorting, the shopping intent and the feature flags. */
    internal val sortState: ShoppingListDependencies get() = nonOrderModeSortingBottomSheetViewDataMaker

    /** The menu's remove crossed-off row: the screen asks for a confirmation. */
    fun onRemoveCrossedOffItemsMenuItemSelected() {
        // As with clearing the list, nothing is removed here; the confirmation comes first.
        clearCrossedOff.trigger()
        listAnalyticsManager.eventTracker.track(InitializeDeleteAllCrossedProductsEvent)
    }

    /**
     * The order menus' cancel rows ask first (the screen's confirmations): the order's changes, the order not yet
     * submitted, the submitted order. A confirmation's button runs the cancel below.
     */
    val orderCancelConfirmations = SingleEventLiveData<OrderCancel>()
    fun onCancelEditingMenuItemSelected() { orderCancelConfirmations.value = OrderCancel.Editing }
    fun onCancelOrderingMenuItemSelected() { orderCancelConfirmations.value = OrderCancel.Ordering }
    fun onCancelSubmittedOrderMenuItemSelected() { orderCancelConfirmations.value = OrderCancel.SubmittedOrder }
    // Each cancel runs in viewModelScope, so a running cancel is cancelled if the ViewModel is
    // cleared.
    fun cancelEditing() { viewModelScope.launch { CancelEditingOrderJob(this@ListViewModel).run() } }
    fun cancelOrdering() { viewModelScope.launch { CancelNotSubmittedOrderCoroutine(this@ListViewModel)() } }
    fun cancelSubmittedOrder() { viewModelScope.launch { CancelSubmittedOrderCoroutine(this@ListViewModel)() } }
    // One value per confirmation; the fragment picks cancelEditing, cancelOrdering or
    // cancelSubmittedOrder from it.
    enum class OrderCancel { Editing, Ordering, SubmittedOrder }

    /** The order menus' time slot row (its reference class holds the body). */
    fun onEditTimeslotMenuItemSelected() = ListViewModelDismissAction(0, 0, ListViewModel::class.java, this, "onEditTimeslotMenuItemSelected", "onEditTimeslotMenuItemSelected()V")()

    // The order of steps: the sort is applied to the active list, the choice is tracked, a sync is
    // forced, the rows and toolbar are rebuilt, and the choice is stored last. The when statements
    // cover all three sort types, so adding a type requires a new branch.
    fun onSortChanged(sortType: ListSortStorage.SortType) {
        applySortToList(sortType)

        when (sortType) {
            ListSortStorage.SortType.Department -> {
                listAnalyticsManager.eventTracker.track(SortingEvent(SortingEvent.Type.DEPARTMENT_SORTING))
            }

            ListSortStorage.SortType.Manual -> {
                listAnalyticsManager.eventTracker.track(SortingEvent(SortingEvent.Type.MANUAL_SORTING))
            }

            is ListSortStorage.SortType.Store -> {
                listAnalyticsManager.eventTracker.track(SortingEvent(SortingEvent.Type.STORE_SORTING))
            }
        }

        // Forces a sync of whichever list isOrderMode selects, which is the list that was just
        // re-sorted.
        refreshListSync()
        buildListItems()
        updateToolbarState()
        // Stored so later readers of the sort storage get this choice.
        listSortStorage.setSortType(sortType)
    }

    fun clearSelection() {
        selectItemsToCart.trigger()
        listAnalyticsManager.eventTracker.track(RemoveButtonEvent())
    }

    // Each map entry becomes one product item, for example 42L to 3 gives id "42", PRODUCT,
    // quantity 3. amount is the list's item count, not the sum of the quantities. An empty map
    // still tracks an event, with an empty item list.
    fun onProductsCounted(productsMap: HashMap<Long, Int>) {
        val products = productsMap.map {
            EcommerceItem(
                id = it.key.toString(),
                type = EcommerceItem.Type.PRODUCT,
                quantity = it.value
            )
        }
        val amount = linesEditor.getItemCount()
        listAnalyticsManager.eventTracker.track(AddProductsFromDeepLinkToCartEvent(ArrayList(products), amount))
    }

    // Picks the scheduler by the current mode on each call: order mode syncs the order list,
    // otherwise the list itself.
    fun refreshListSync() {
        when (isOrderMode()) {
            false -> myListSyncScheduler
            true -> orderListSyncScheduler
        }.forceNow()
    }

    // Only analytics happen here, and only for Product2 items: the selection is always tracked,
    // and the check is tracked only when isChecked is true. Other shoppables leave no trace.
    fun onShoppableSelected(
        shoppable: Shoppable,
        isChecked: Boolean,
        position: Int,
        gesture: ItemGesture
    ) {
        when (gesture) {
            is ItemGesture.Button -> {
                listAnalyticsManager.apply {
                    if (shoppable is Product2) {
                        trackProductSelected(position, shoppable)
                        if (isChecked) trackProductChecked(shoppable)
                    }
                }
            }

            is ItemGesture.Swipe -> {
                listAnalyticsManager.apply {
                    if (shoppable is Product2) {
                        trackProductSelected(position, shoppable)
                        if (isChecked) trackProductChecked(shoppable)
                    }
                }
            }
        }
    }

    // Takes a snapshot of every input: the StateFlow values, the flags and the intent at the
    // moment of the call. Any trigger can call it without arguments, and calls from several
    // threads simply post the latest snapshot. The lambda passed to the maker fires
    // navigationEvents.
    fun buildListItems() {
        val dontForgetProducts = dontForgetProductsListProvider.state.value
        val order = obleLiaProvider.closestOrderStateFlow.value
        val isBannerDismissed = this.isBannerDismissed
        val isOrderBannerDismissed = this.isOrderBannerDismissed
        val isCompactMode = isInCompactModeUseCase()
        // True only when the intent equals STORE; a null intent gives false.
        val isStoreGarleTro = getGarleTroUseCase.getIntent() == GarleTro.STORE
        val listViewData = listViewDataMaker.make(
            dontForgetProducts,
            order,
            isBannerDismissed,
            isOrderBannerDismissed,
            isCompactMode,
            isStoreGarleTro
        ) { navigationEvents.trigger() }
        slotLiveData.postValue(listViewData)
        // In order mode with unsynced edits, a delayed sync is scheduled in its own coroutine, so
        // the build itself does not wait for it.
        if (linesEditor.hasPendingChanges() && isOrderMode()) {
            viewModelScope.launch {
                orderListSyncScheduler.schedule(SyncScheduler.SyncPriority.DELAYED_IF_CHANGED)
            }
        }
    }

    /** A row's check: its line is crossed off (or back on) in the active list, and the list is built again. */
    fun onLineCrossedOffChanged(shoppable: Shoppable, crossedOff: Boolean) {
        // A missing active list or a shoppable that is not on it ends the call silently, without a
        // rebuild.
        val list = linesEditor.getActiveList() ?: return
        val line = list.getLine(shoppable) ?: return
        list.setCrossedOff(line, crossedOff)
        buildListItems()
    }

    /** A row swiped away: its item leaves the active list, and the list is built again. */
    fun onLineRemovedBySwipe(line: ListLine<out Shoppable>) {
        // Deletes by the line's shoppable, rebuilds, and only then offers the line for undo.
        val list = linesEditor.getActiveList() ?: return
        list.delete(line.shoppable)
        buildListItems()
        // The removed line is offered back (the fragment's undo).
        productsMessages.value = line
    }

    /** A removed row's undo: its line is back in the active list, and the list is built again. */
    fun onLineRestored(line: ListLine<out Shoppable>) {
        val list = linesEditor.getActiveList() ?: return
        // The whole line, with its stored state, is added back to the active list.
        list.addLines(listOf(line))
        buildListItems()
    }

    /** The journey starter's tile was shown: tracked for the order it offers to join. */
    fun onObleLiaShown() {
        // Runs only when a closest order exists, and runs synchronously; a null order tracks
        // nothing.
        obleLiaProvider.closestOrderStateFlow.value?.let { ObleLiaShownJob(this, it)() }
    }

    /** The journey starter's tile was tapped: its order is reopened with the list joined. */
    fun onObleLiaClicked() {
        // The order is read before the launch, so the job works on the order shown at the time of
        // the tap.
        val order = obleLiaProvider.closestOrderStateFlow.value ?: return
        viewModelScope.launch { ObleLiaClickJob(this@ListViewModel, order)() }
    }

    /** A banner's close: it stays away (login or confirm-changes banner) and the list is built again. */
    fun onBannerDismissed(banner: MyListListItems.BannerItem) {
        // Each banner type sets its own flag, so dismissing one banner leaves the other showing.
        when (banner) {
            MyListListItems.BannerItem.AskLoginBanner -> isBannerDismissed = true
            MyListListItems.BannerItem.ConfirmChangesBanner -> isOrderBannerDismissed = true
        }
        buildListItems()
    }

    // Before the first sync callback isBusySyncState holds null, which counts as not busy.
    // postValue lets this run from any thread.
    fun updateToolbarState() {
        val showButtonSubtitle = this.showButtonSubtitle
        val isBusy = isBusySyncState.value ?: false
        toolbarState.postValue(myListToolbarViewDataMaker.make(isBusy, showButtonSubtitle))
    }

    // BUSY posts true and every other state posts false. IDLE also rebuilds the toolbar directly,
    // in addition to the rebuild that the mediator source triggers when observed.
    override fun onSyncStateChanged(syncState: SyncState.State) {
        isBusySyncState.postValue(syncState == SyncState.State.BUSY)
        if (syncState == SyncState.State.IDLE) {
            updateToolbarState()
        }
    }

    override fun onCleared() {
        // Matches the addListener call in init.
        syncState.removeListener(this)
    }

    // Maps the sort type to a SortOrder key. For Store, the selected store's number is passed as
    // sortOrder, for example 123; the other types, and a Store with no selected store, pass 0. The
    // target list follows the current mode, and a null list gets no sort.
    private fun applySortToList(sortType: ListSortStorage.SortType) {
        val sortName =
            when (sortType) {
                ListSortStorage.SortType.Department -> SortOrder.DEPARTMENT
                ListSortStorage.SortType.Manual -> SortOrder.MANUAL
                is ListSortStorage.SortType.Store -> SortOrder.STORE_ORDER
            }

        when {
            isOrderMode() -> orderModeHelper.order
            else -> orderModeHelper.myList
        }?.setSort(
            sortKey = sortName.sortName,
            sortOrder = (sortType as? ListSortStorage.SortType.Store)?.selectedStore?.storeNumber ?: 0
        )
    }

    // Asks the use case on every call, so callers always see the current mode, never a cached one.
    fun isOrderMode() = isOrderModeUseCase()

    // Both share events are tracked before the text is fetched. A failure is only logged, and the
    // screen gets no event. A success posts the text and stores a flag saying that sharing has
    // been used.
    fun onShareListMenuItemSelected() {
        listAnalyticsManager.eventTracker.track(AnalyticsManager.createMyListEvent(listAnalyticsManager, ListMenuItem.MY_LIST_SHARE_LIST))
        listAnalyticsManager.eventTracker.track(ShareListEvent)
        viewModelScope.launch(AppDispatchers.io) {
            val result = getShareableListTextUseCase()
            if (result is Outcome.Failure) {
                Logger.error(Exception("Failed to share list: ${result.error}"))
            }
            if (result is Outcome.Success) {
                shareTextEvents.postValue(result.value)
                prefs.prefs.putBoolean("my_list_share_used", true)
            }
        }
    }

    // The data class equality is what lets distinctUntilChanged drop repeated states in
    // belbetorStateFlow.
    data class BelbetorState(
        val isBelbetorStarted: Boolean,
        val isStoreConnected: Boolean
    )
}
