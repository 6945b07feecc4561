/*
 * Backs the screen for one favorites list, found by the "listId" saved-state argument. The list is
 * loaded into a LiveData resource and reloaded whenever the list-change use case emits. It is then
 * combined with the ids marked for removal into a single view state. Cart actions on product cards
 * go straight to the product collection presenter. List-level actions (menu, rename, delete, add
 * all) track analytics and report back through one-shot event flows or the rename state. Marked
 * removals are only written to storage when performPendingRemovals runs, which onLeaveScreen
 * triggers.
 */
package favorites.list

import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asFlow
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import app.analytics8.ScreenViewProvider
import app.cart.ui.CartItemActions
import kotlinx.coroutines.Dispatchers
import app.favorites4.FavoriteListDetailModel
import app.lists.tracking.EventTrackerHolder
import app.lists.tracking.FavoriteProductRemoveTracking
import app.lists.tracking.DeleteListTracking
import app.lists.tracking.RemoveListTracking
import app.lists.tracking.RenameListTracking
import logging.Logger as Logger2
import app.member.holder.ObserveMemberUseCase
import app.model.basket.ProductCardViewData
import app.navigation.NavigationRequest
import app.order.OrderLiveDataFactory.launchLiveData
import app.order.listsync.AvailableShoppableAdder
import app.productcard2.ProductCollectionPresenter
import result.Result2
import app.shop.viewdata.FavoriteProductItemFactory
import app.shoppinglist.ShoppingListSummary2
import app.swipe.ItemRelativePosition
import app.tracking6.EventTracker
import app.ui.home.HomeViewState
import app.util.flow.SingleLiveEventFlow
import app.util.flow.asFlow
import sharedlist.viewdata.SharedListState as FavoriteListViewData
import favorites3.FavoriteProductsCache
import favorites3.FavoriteProductsGateway
import favorites3.FavoritesCache
import favorites3.FavoritesHolder
import favorites3.AlmeTiaValidityHolder
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.coroutines.flow.merge
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import app.lifecycle.observer.ContentResource
import app.listing.ListItem
import app.lifecycle.observer.Resource

/**
 * Card actions from CartItemActions are handed to productCollectionPresenter. ScreenViewProvider
 * is met through screenViewEvent, and tracking uses the injected eventTracker, except removals,
 * which go through analyticsManager's tracker.
 */
class FavoriteListViewModel(
    private val addShoppableToCartUseCase: AvailableShoppableAdder,
    internal val analyticsManager: EventTrackerHolder,
    private val deleteFavoriteListUseCase: FavoriteProductsCache,
    private val getAlmeTiaListUseCase: FavoritesCache,
    private val linesEditor: ShoppingListSummary2,
    private val productCollectionPresenter: ProductCollectionPresenter,
    private val observeMemberUseCase: ObserveMemberUseCase,
    observeOnAlmeTiaListChangesUseCase: AlmeTiaValidityHolder,
    private val removeProductFromFavoriteListUseCase: FavoritesHolder,
    private val renameFavoriteListUseCase: FavoriteProductsGateway,
    favoriteListViewDataMaker: FavoriteProductItemFactory,
    private val savedStateHandle: SavedStateHandle,
    override val eventTracker: EventTracker
) : ViewModel(), ScreenViewProvider, CartItemActions {

    /**
     * Read from the saved state once, on first access, so later changes to the handle's "listId"
     * entry are not seen.
     */
    val listId: String by lazy { savedStateHandle["listId"] ?: "" }
    /**
     * Ids of list items marked for removal but not yet removed. Each change re-emits viewState,
     * and onAddAllClicked skips these items.
     */
    internal val pendingRemovalIds = MutableStateFlow<Set<String>>(hashSetOf())

    /**
     * Must be declared before viewState, which reads it while it is being initialized.
     */
    private val favoriteListResource =
        MediatorLiveData<Resource<FavoriteListDetailModel>>().apply {
            // The first load fills this LiveData with the use case's result. Later loads go
            // through fetchFavoriteList with skipLoading set.
            viewModelScope.launchLiveData(liveData = this) {
                getAlmeTiaListUseCase(listId)
            }
            // A MediatorLiveData only observes its sources while it has an active observer. So
            // this callback, which reads favoriteListResource through fetchFavoriteList, cannot
            // run before the property is assigned.
            addSource(observeOnAlmeTiaListChangesUseCase().asLiveData()) {
                fetchFavoriteList()
            }
        }

    // The rename dialog's events: the list's current name (the host opens the rename dialog with it).
    private val _errorEvents = SingleLiveEventFlow<String>()
    val errorEvents = _errorEvents.asFlow()

    private val _snackbarEvents = SingleLiveEventFlow<String>()
    val snackbarEvents = _snackbarEvents.asFlow()

    private val _toastEvents = SingleLiveEventFlow<String>()
    val toastEvents = _toastEvents.asFlow()

    /**
     * Stays null until a rename completes, then holds Success or Error for the last attempt.
     */
    private val _renameState = MutableStateFlow<HomeViewState?>(null)
    val renameState = _renameState.asStateFlow()

    private val _dialogState = MutableStateFlow<FavoriteListAction?>(null)
    val dialogState = _dialogState.asStateFlow()

    /**
     * The same instance backs events below, so the screen's posts and deleteList's NavigateBack
     * arrive on one stream.
     */
    private val _navigationEvents = SingleLiveEventFlow<FavoriteListAction>()
    val navigationEvents = _navigationEvents.asFlow()
    /** The screen posts its navigation here (the product overview, a product). */
    internal val events: SingleLiveEventFlow<FavoriteListAction> get() = _navigationEvents

    // The current list is emitted again whenever the presenter reports removed items.
    val viewState: StateFlow<FavoriteListViewData> =
        combine(
            merge(
                favoriteListResource.asFlow(),
                productCollectionPresenter.removedItems.mapNotNull { favoriteListResource.value }
            ),
            pendingRemovalIds,
            favoriteListViewDataMaker::make
        )
            .flowOn(Dispatchers.IO)
            .stateIn(
                viewModelScope,
                SharingStarted.WhileSubscribed(),
                FavoriteListViewData.Loading
            )

    /**
     * Collects the member flow for the ViewModel's lifetime and ignores its values; the collection
     * only keeps that flow running.
     */
    init {
        viewModelScope.launch {
            observeMemberUseCase()
                .collect { }
        }
    }

    /**
     * Rebuilt on each read from listId, which is fixed after its first access.
     */
    override val screenViewEvent: NavigationRequest
        get() = NavigationRequest("/favorieten/lijst/" + listId)

    /**
     * Passes the card action to the presenter unchanged; the other card actions and the two
     * observe methods below do the same.
     */
    override fun addToCart(position: ItemRelativePosition, item: ProductCardViewData, listName: String) {
        productCollectionPresenter.addToCart(position, item, listName)
    }

    override fun observeRemovedItems(): Flow<Unit> {
        return productCollectionPresenter.removedItems
    }

    override fun chooseAlternative(position: ItemRelativePosition, item: ProductCardViewData, listName: String) {
        productCollectionPresenter.chooseAlternative(position, item, listName)
    }

    override fun increaseQuantity(position: ItemRelativePosition, item: ProductCardViewData, listName: String) {
        productCollectionPresenter.increaseQuantity(position, item, listName)
    }

    override fun decreaseQuantity(position: ItemRelativePosition, item: ProductCardViewData, listName: String) {
        productCollectionPresenter.decreaseQuantity(position, item, listName)
    }

    override fun removeFromCart(position: ItemRelativePosition, item: ProductCardViewData, listName: String) {
        productCollectionPresenter.removeFromCart(position, item, listName)
    }

    override fun swapAlternative(position: ItemRelativePosition, item: ProductCardViewData, listName: String) {
        productCollectionPresenter.swapAlternative(position, item, listName)
    }

    override fun observeUpdatedItems(): Flow<Unit> {
        return productCollectionPresenter.updatedItems
    }

    override fun markFavorite(position: ItemRelativePosition, item: ProductCardViewData, listName: String) {
        productCollectionPresenter.markFavorite(position, item, listName)
    }

    /**
     * Leaving the screen is the point where marked removals are written to storage.
     */
    fun onLeaveScreen() {
        performPendingRemovals()
    }

    override fun openProduct(position: ItemRelativePosition, item: ProductCardViewData, listName: String) {
        productCollectionPresenter.openProduct(position, item, listName)
    }

    /**
     * The app bar's menu: the list's current name as a toast event (the host opens the list's options with it).
     * Nothing is posted before the list is loaded.
     */
    fun onMenuClicked() {
        ((favoriteListResource.value as? ContentResource<*>)?.content as FavoriteListDetailModel?)?.let { _toastEvents.post(it.title) }
    }

    /**
     * The options sheet's rename (HomeCallback's kind 0): only a loaded list can be renamed; the click is tracked and
     * the list's name opens the rename dialog.
     */
    fun onRenameClicked() {
        ((favoriteListResource.value as? ContentResource<*>)?.content as FavoriteListDetailModel?)?.let {
            eventTracker.track(RenameListTracking())
            _errorEvents.post(it.title)
        }
    }

    /** The options sheet's delete: tracked, then the host asks for confirmation. */
    fun onDeleteClicked() {
        eventTracker.track(DeleteListTracking())
        // Posts the id rather than the name, and does so even before the list has loaded.
        _snackbarEvents.post(listId)
    }

    /** The delete confirmation's delete: a deleted list leaves the screen; a failure keeps it. */
    fun deleteList() {
        // Tracked before the outcome is known, so a failed delete is still counted.
        eventTracker.track(RemoveListTracking())
        viewModelScope.launch {
            // Runs in viewModelScope, so it is cancelled if the ViewModel is cleared first, unlike
            // performPendingRemovals.
            when (val result = deleteFavoriteListUseCase(listId)) {
                is Result2.Success -> _navigationEvents.post(FavoriteListAction.NavigateBack)
                is Result2.Failure -> Logger2.log("Error deleting a favorite list: " + result.error)
            }
        }
    }

    /**
     * The list's "add all" button: the loaded list's products not marked for removal go to the shopping list (the
     * order while in order mode), each with its quantity on the list; products that cannot be ordered are skipped.
     */
    fun onAddAllClicked() {
        // Returns without adding anything while the list is still loading or failed.
        val list = (favoriteListResource.value as? ContentResource<*>)?.content as FavoriteListDetailModel? ?: return
        val pending = pendingRemovalIds.value
        // The LinkedHashMap keeps the list's order. If two items share a productModel, associate
        // keeps the later quantity. Example: items a (qty 2) and b (qty 1) with pending {a} send
        // only b's product, with 1.
        addShoppableToCartUseCase.addAvailableShoppables(
            LinkedHashMap<ListItem, Int?>(list.items.filter { it.listItemId !in pending }.associate { it.productModel to it.quantity })
        )
    }

    /**
     * Reloads without discarding the current content, so viewState keeps showing the old list
     * until the result arrives.
     */
    fun fetchFavoriteList() {
        viewModelScope.launchLiveData(liveData = favoriteListResource, skipLoading = true) {
            getAlmeTiaListUseCase(listId)
        }
    }

    fun performPendingRemovals() {
        // Nothing is removed until the list has loaded, because the list's item ids are needed to
        // split the pending set.
        val list = (favoriteListResource.value as? ContentResource<*>)?.content as FavoriteListDetailModel? ?: return
        // NonCancellable lets the removal finish even when onLeaveScreen is followed by the
        // ViewModel being cleared.
        viewModelScope.launch(Dispatchers.IO + NonCancellable) {
            val remainingIds = list.items.map { it.listItemId }.toSet()
            // Example: list ids {a, b} and pending {a, c} give toRemove [a] and toKeep [c].
            val (toRemove, toKeep) = pendingRemovalIds.value.partition { it in remainingIds }
            // Called even when toRemove is empty.
            removeProductFromFavoriteListUseCase(listId, *toRemove.toTypedArray())
            // One tracking event per removed id, sent after the remove call returns.
            toRemove.forEach { analyticsManager.eventTracker.track(FavoriteProductRemoveTracking(it)) }
            // Pending ids that are no longer part of the list are dropped.
            pendingRemovalIds.update { it - toKeep.toSet() }
        }
    }

    /** Renames the list to the name typed in the rename dialog. */
    fun changeListName(newName: String) = renameList(newName)

    /**
     * A successful rename reloads the list so the new title reaches viewState. Both outcomes set
     * renameState and log nothing on success.
     */
    fun renameList(newListName: String) {
        viewModelScope.launch {
            _renameState.value = renameFavoriteListUseCase(listId, newListName).let { result ->
                if (result is Result2.Success) {
                    fetchFavoriteList()
                }
                if (result is Result2.Failure) {
                    Logger2.log("Error renaming a favorite list: " + result.error)
                }
                // This when is an expression with no else branch, so Result2 has only these two
                // cases; a new subtype would make it fail to compile.
                when (result) {
                    is Result2.Success -> HomeViewState.Success
                    is Result2.Failure -> HomeViewState.Error(result.error)
                }
            }
        }
    }
}
