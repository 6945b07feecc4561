package app.filterable

import app.checkout7.Product2
import app.label.text.QuantityString
import app.label.text.ResourceString
import app.paging.PagingResult
import app.paging.PagingResult.DataState
import app.paging.PagingResult.NonDataState
import app.search2.SearchArgs
import app.settings.SnackbarData
import app.ui.components.CampaignInfo
import app.util.result.ApiError
import appfeatures.ScreenFeaturesConfig
import filter.DefaultFilterGroupViewData
import filter.FilterGroup
import filter.FilterScreenState
import filter.QuickFilterViewData
import filter.SortOptionViewData

/**
 * Filter screen state shared by product filter screens, copied through copyState.
 */
interface BaseProductFilterScreenState : FilterScreenState {
  /**
   * Drives the button state produced by toMessage.
   */
  val filterState: PagingResult<Any, ApiError>
  val sortOrder: SnackbarData?
  val searchArgs: SearchArgs
  /**
   * Cleared once a logged-in member has been sent to favorites for it.
   */
  val campaign: Product2?
  val featuresConfig: ScreenFeaturesConfig

  /** Copies this screen state. */
  fun <T : BaseProductFilterScreenState> copyState(
    filterState: PagingResult<Any, ApiError> = this.filterState,
    sortOrder: SnackbarData? = this.sortOrder,
    campaign: Product2? = this.campaign,
    state: T = this as T,
  ): T

  /** The paging result under the name the brand and bought-before states carry it by: [filterState]. */
  val pagingState: PagingResult<Any, ApiError> get() = filterState
  /** The id of the open filter group: [selectedGroupId]. */
  val selectedFilterGroupId: String? get() = selectedGroupId
  /** The number of products found: [selectedCount]. */
  val resultCount: Int get() = selectedCount
  /** Whether the member picked the sort order: [isSortDescending]. */
  val isSortOptionSetByUser: Boolean get() = isSortDescending
  /** The snackbar message the page shows: [sortOrder]. */
  val snackBarMessageViewData: SnackbarData? get() = sortOrder
  /** The product to add to favourites once logged in: [campaign]. */
  val addToFavAfterLoginProduct: Product2? get() = campaign
  /** The search arguments of the page: [searchArgs]. */
  val searchRequest: SearchArgs get() = searchArgs
  /** The search arguments of the bought-before page: [searchArgs]. */
  val navigationState: SearchArgs get() = searchArgs
  /** Whether the page lists one brand's products. */
  val isBrandPage: Boolean get() = false
  /** The search arguments of the category product list: [searchArgs]. */
  val productList: SearchArgs get() = searchArgs
  /** Whether the page offers filtering: when it has filters. */
  val isFilterable: Boolean get() = filters.isNotEmpty()

  /** [copyState] under the names the category product list takes them by. */
  fun <T : BaseProductFilterScreenState> copy(
    pagingState: PagingResult<Any, ApiError>,
    snackBarMessageViewData: SnackbarData?,
    addToFavAfterLoginProduct: Product2?,
    filterScreenState: T,
  ): T = copyState(pagingState, snackBarMessageViewData, addToFavAfterLoginProduct, filterScreenState)

  /** [copy] under the names the bought-before state takes them by. */
  fun <T : FilterScreenState> copyFilters(
    filters: List<FilterGroup> = this.filters,
    selectedGroupId: String? = this.selectedFilterGroupId,
    resultCount: Int = this.resultCount,
    sortOptions: List<SortOptionViewData> = this.sortOptions,
    isSortOptionSetByUser: Boolean = this.isSortOptionSetByUser,
  ): T = copy(filters, selectedGroupId, resultCount, sortOptions, isSortOptionSetByUser)

  /** At most three quick filters, followed by all default filter groups. */
  fun splitFilters(): List<FilterGroup> = filters.let {
    // Quick filters beyond the third are dropped; default groups are always kept, after them.
    it.filterIsInstance<QuickFilterViewData>().take(3) +
      it.filterIsInstance<DefaultFilterGroupViewData>()
  }

  /** Button state for the current filter state: loading, result count, retry or none. */
  fun toMessage() = when (val f = filterState) {
    is NonDataState.Loading, is DataState.Loading -> CampaignInfo.Loading()
    is DataState.Idle -> when {
      // An idle result with no items yields no button rather than a zero count.
      f.data.data.isNotEmpty() -> CampaignInfo.Idle(
        QuantityString(2131820609, selectedCount, null)
      )
      else -> null
    }
    is NonDataState.Error, is DataState.Error -> CampaignInfo.Retry(ResourceString(2131951669, null))
    is NonDataState.Idle, PagingResult.EmptyResult -> null
  }

  /** [copyState] in its default-arguments shape for Java callers. */
  object StateHelpers {
    /**
     * A copy of [screenState]; a set bit of [mask] keeps that argument's current value (bit 0 [filterState], bit 1
     * [sortOrder], bit 2 [campaign], bit 3 [state]).
     */
    @JvmStatic
    @Suppress("UNCHECKED_CAST")
    fun <T : BaseProductFilterScreenState> copyWith(
      screenState: BaseProductFilterScreenState,
      filterState: PagingResult<Any, ApiError>?,
      sortOrder: SnackbarData?,
      campaign: Product2?,
      state: T?,
      mask: Int,
    ): T = screenState.copyState(
      if (mask and 1 != 0) screenState.filterState else filterState!!,
      if (mask and 2 != 0) screenState.sortOrder else sortOrder,
      if (mask and 4 != 0) screenState.campaign else campaign,
      if (mask and 8 != 0) screenState as T else state!!,
    )
  }
}
