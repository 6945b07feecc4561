/*
 * Pages scratch-card offers for one campaign list and exposes them as a paging state flow of offer
 * cards. loadItems cancels any running load and starts the paginator, which calls doPagingRequest
 * for the page. On success the response items are appended to items, and the whole list is
 * re-mapped into one page of view data. On failure the error is folded into the state and reported
 * once. campaignId and list must be set before any load, retry or error path runs.
 */
package belvatra

import bonus2.BelvaTraOfferRefreshUseCase
import app.tracking6.EventTracker
import kotlinx.coroutines.Dispatchers
import app.filter.model.SectionIndexer
import app.offers.AlvoVanBelvaTraOfferModel as AlvoVanScratchingOfferModel
import app.offers.BelvaTraItem
import app.offers.ProductBelvaTraOfferModel as ProductScratchingOfferModel
import offers.mapping.GroupOfferMapper
import offers.mapping.ProductOfferMapper
import app.offers.view.OfferItemViewData
import app.offers.view.OfferItemViewData.AlvoVanOfferCardItemViewData as AlvoVanOfferItemViewData
import app.offers.view.OfferItemViewData.ProductOfferCardItemViewData as ProductOfferItemViewData
import app.paging.DefaultPaginator
import app.paging.PagingData
import app.paging.PagingResult
import app.paging.PagingStateOps
import app.scratchcard.RetryScreen
import app.scratchcard.ScratchResultErrorScreen
import kotlin.properties.Delegates
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.flow.updateAndGet
import kotlinx.coroutines.launch

class BelvaTraDetailsListPresenter(
  private val getBelvaTraOffersUseCase: BelvaTraOfferRefreshUseCase,
  private val belvaTraProductOfferCardViewDataMapper: ProductOfferMapper,
  private val belvaTraAlvoVanOfferCardViewDataMapper: GroupOfferMapper,
  private val trackableItemPositionHelper: SectionIndexer,
  private val eventTracker: EventTracker
) : PagingStateOps<OfferItemViewData, Throwable, BelvaTraItem, BelvaTraListPagingResponse> {
  /**
   * Reading this before it is assigned throws IllegalStateException, so the error and retry
   * tracking need it set first.
   */
  var campaignId: Long by Delegates.notNull()
  /**
   * Holds every item loaded so far across pages. Every read and write goes through
   * synchronized(items) because loads run on the Default dispatcher.
   */
  internal val items = ArrayList<BelvaTraItem>()
  /**
   * The paging request, the success mapping and updateShoppable read this, so it must be assigned
   * before the first load.
   */
  lateinit var list: ScratchState
  /**
   * Guards the error-screen event so it is tracked at most once for this presenter.
   */
  private var errorEventSent: Boolean = false
  private var loadJob: Job? = null
  private val _state: MutableStateFlow<PagingResult<OfferItemViewData, Throwable>> =
    MutableStateFlow(PagingResult.NonDataState.Idle)
  val state: MutableStateFlow<PagingResult<OfferItemViewData, Throwable>> = _state
  /**
   * The SupervisorJob keeps one failed load from cancelling the scope, so later loads can still
   * launch.
   */
  private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Default)
  private val pagingController = DefaultPaginator(
    onLoadStarted = { _state.update { _state.value.toLoading() } },
    doRequest = this::doPagingRequest,
    onSuccess = { response ->
      val listName = list.listName
      val snapshot = synchronized(items) {
        items.addAll(response.items)
        items.toList()
      }
      _state.update {
        // An empty result after appending means no page has returned any items.
        if (snapshot.isEmpty()) {
          PagingResult.EmptyResult
        } else {
          val viewData = mapToCardViewData(
            listName = listName,
            list = snapshot
          )
          trackableItemPositionHelper.updatePositions(viewData)
          // All pages are flattened into a single page. For example, 10 items from page 1 and then
          // 4 from page 2 give one page of 14 cards, with currentPage 2.
          PagingResult.DataState.Idle(PagingData(response.currentPage, response.lastPage, listOf(viewData)))
        }
      }
    },
    onError = {
      _state.updateAndGet { state -> state.withError(it) }

      if (_state.value is PagingResult.NonDataState.Error<*> && !errorEventSent) {
        errorEventSent = true
        eventTracker.track(ScratchResultErrorScreen(campaignId, list))
      }
    }
  )

  /**
   * The listName is passed to both card mappers.
   */
  enum class ScratchState(val listName: String) { Scratched("Krassen - gekrast"), Redeemed("Krassen - verzilverd") }

  // Loads the page the current paging state points to, if there is one.
  fun reloadCurrentPage() {
    _state.value.nextKey()?.let { loadItems(it) }
  }

  internal fun loadItems(pageNumber: Int) {
    // Cancelling the previous job means only the latest requested page keeps loading.
    loadJob?.cancel()
    loadJob = scope.launch(Dispatchers.Default) { pagingController.loadNextItems(pageNumber) }
  }

  private suspend fun doPagingRequest(pagingInfo: Int): Result<BelvaTraListPagingResponse> {
    val listType = list
    return try {
      // Redeemed asks the use case for redeemed offers (true), and Scratched asks for scratched
      // ones (false). The page size is fixed at 10.
      val scratchState = listType == ScratchState.Redeemed
      val response = getBelvaTraOffersUseCase.getBelvaTraOffers(
        pagingInfo,
        10,
        scratchState
      )
      Result.success(
        BelvaTraListPagingResponse(
          currentPage = response.currentPage,
          lastPage = response.lastPage,
          items = response.list
        )
      )
    } catch (e: CancellationException) {
      // Rethrowing keeps a cancelled loadJob cancelled instead of turning it into a failed result.
      throw e
    } catch (e: Throwable) {
      // Any other failure is returned as a failed result instead of thrown; cancellation propagates.
      Result.failure(e)
    }
  }

  fun refreshPaging() {
    // A retry is tracked only when it follows an error state.
    if (_state.value is PagingResult.NonDataState.Error<*>) {
      eventTracker.track(RetryScreen(campaignId, list))
    }

    reloadCurrentPage()
  }

  /**
   * Whether [item] is the last one loaded while a further page exists: rendering it calls for the next page.
   */
  fun shouldLoadMore(item: OfferItemViewData): Boolean {
    val state = _state.value
    return state is PagingResult.DataState.Idle && state.data.data.lastOrNull() == item && state.nextKey() != null
  }

  /**
   * Maps the held items again (a product card reads the cart's quantity), keeping the loaded pages' keys;
   * a list that has not loaded stays as it is.
   */
  fun updateShoppable() {
    _state.update { state ->
      if (state is PagingResult.DataState.Idle) {
        state.copy(data = state.data.copy(pages = listOf(mapToCardViewData(list.listName, synchronized(items) { items.toList() }))))
      } else {
        state
      }
    }
  }

  private fun mapToCardViewData(listName: String, list: List<BelvaTraItem>): List<OfferItemViewData> =
    list.map {
      // The when is an expression, so it must cover every BelvaTraItem subtype. A new subtype
      // needs a branch here.
      when (it) {
        is ProductScratchingOfferModel ->
          ProductOfferItemViewData(
            belvaTraProductOfferCardViewDataMapper.map(
              it,
              listName
            )
          )

        is AlvoVanScratchingOfferModel -> AlvoVanOfferItemViewData(
          belvaTraAlvoVanOfferCardViewDataMapper.map(
            it,
            listName
          )
        )
      }
    }
}
