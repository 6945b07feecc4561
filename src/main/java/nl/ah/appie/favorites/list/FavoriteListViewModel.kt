/*
 * Loads the favourite list named by the saved "listId" into favoriteListDetailViewData through
 * loadResource, once when the view model is built and again by refresh. The connectivity observer
 * is added as a source of the same MediatorLiveData, so coming online forces a reload. Item and
 * header views are derived lazily from that one LiveData. On clear, any job still active in
 * listJobs is cancelled and its product is removed in a separate scope.
 */
package nl.ah.appie.favorites.list

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import androidx.lifecycle.map
import androidx.lifecycle.viewModelScope

import cb.loadResource

import cb0.OrderModeHelper

import dc.FavoritesRepository
import dc.requireValue

import livedata.MutableEventFlow
import dk0.Resource

import jp0.Logger

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch

import l9.ConnectivityObserver

import nl.ah.appie.framework.network.error.RequestException

import p0.CardStore

import rs.FavoriteListDataSource

import s60.LegacyMemberRepository

import s70.FavoriteListDetail
import s70.ProductItem

import t30.ProductRepository

import t7.RemoveProductUseCase

import v6.ListService

import v8.AnalyticsTracker

class FavoriteListViewModel(
    private val repository: FavoritesRepository,
    private val productRepository: ProductRepository,
    private val cardStore: CardStore,
    private val listService: ListService,
    private val legacyMemberRepository: LegacyMemberRepository,
    connectionState: ConnectivityObserver,
    private val orderModeHelper: OrderModeHelper,
    private val removeProductUseCase: RemoveProductUseCase,
    private val analyticsTracker: AnalyticsTracker,
    private val savedStateHandle: SavedStateHandle,
) : ViewModel() {

    private val memberId by lazy { legacyMemberRepository.getMember() }
    /**
     * Keyed by product id; onCleared cancels each still-active job here and removes that product
     * from the list.
     */
    private val listJobs = mutableMapOf<Long, Job>()
    private val productQuantities = mutableMapOf<ProductItem, Int>()
    /**
     * Not tied to viewModelScope, so removals launched from onCleared keep running after the view
     * model's own scope is cancelled; the SupervisorJob keeps one failed removal from cancelling
     * the others.
     */
    private var coroutineScope = CoroutineScope(SupervisorJob())

    /**
     * The cast fails if the saved state holds a "listId" that is not a Long.
     */
    private val listId by lazy { savedStateHandle.requireValue("listId") as Long }
    val favoriteListDetailViewData =
        MediatorLiveData<Resource<FavoriteListDetail>>().apply {
            // The cast to FavoriteListDataSource throws if the list service holds any other data
            // source type.
            viewModelScope.loadResource(liveData = this) {
                (listService.dataSource as FavoriteListDataSource).getFavoriteList(listId)
            }
            // Reload the list when the connection state reports being online
            addSource(connectionState.observe().asLiveData()) { isOnline ->
                if (isOnline == true) {
                    // The value is a nullable Boolean, so only an explicit true reloads; false and
                    // null are ignored.
                    refresh(forceRefresh = true)
                }
            }
        }
    private val listNameViewData by lazy { memberId.map { member -> member } }
    private val messageSource = MutableEventFlow<String>()
    val message: LiveData<String> = messageSource

    private val refreshEvent = MutableEventFlow<Unit>()
    val refreshEventLive: LiveData<Unit> = refreshEvent

    private val removeEvent = MutableEventFlow<Resource<Unit>>()
    val removeEventLive: LiveData<Resource<Unit>> = removeEvent

    private val addEvent = MutableEventFlow<Resource<Unit>>()
    val addEventLive: LiveData<Resource<Unit>> = addEvent

    private val productItems by lazy {
        // Falls back to an empty list when the resource has no data yet, for example while loading
        // or after an error.
        favoriteListDetailViewData.map { resource -> resource.data?.items.orEmpty() }
    }
    private val headerItems by lazy {
        // Emits null whenever the resource carries no data.
        favoriteListDetailViewData.map { resource -> resource.data }
    }

    fun refresh(forceRefresh: Boolean = false) {
        viewModelScope.loadResource(liveData = favoriteListDetailViewData, forceRefresh = forceRefresh) {
            (listService.dataSource as FavoriteListDataSource).getFavoriteList(listId)
        }
    }

    /**
     * Only RequestException is caught and logged; any other exception propagates to the launching
     * scope.
     */
    private suspend fun removeProduct(productId: Long) {
        try {
            removeProductUseCase.execute(listId, productId)
        } catch (e: RequestException) {
            Logger.error(e, "Error remove product $productId from favorites")
        }
    }

    /**
     * viewModelScope is already being cancelled here, so pending removals must be relaunched in
     * coroutineScope to get a chance to finish.
     */
    override fun onCleared() {
        // Still running jobs are cancelled and their products removed in the separate scope
        listJobs.filterValues { it.isActive }
            .forEach { (productId, job) ->
                job.cancel(null)
                coroutineScope.launch { removeProduct(productId) }
            }
    }
}
