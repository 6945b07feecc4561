/*
 * Immutable state for a product list screen scoped to one taxonomy, plugged into a shared filter
 * screen through BaseProductFilterScreenState. On construction it derives SearchArgs from the
 * selected filters and sort option, and most interface properties are getters onto constructor
 * fields. The copy overloads rebuild the state with new filter or paging data while keeping title,
 * taxonomy and feature settings. They always route filters through excludeTaxonomy with
 * hideTaxonomyFilter. Since each copy runs the constructor, productList is recomputed for every
 * new state.
 */
package shop.ui.events

import app.action2.Action2
import app.action2.SearchType
import appfeatures.ScreenFeaturesConfig
import app.search2.SearchArgs
import app.filter2.excludeTaxonomy
import app.filter2.mapGroupIdToValues
import app.filter2.mapGroupLabelToValues
import app.filter2.selectedFilters
import app.filterable.BaseProductFilterScreenState
import app.label.text.UiText
import app.paging.PagingResult
import app.search2.SearchOrigin
import app.checkout7.Product2
import app.ui.components.BaseViewData
import app.util.result.BoodschappenError
import app.util.result.ApiError
import app.settings.SnackbarData
import filter.FilterGroup
import filter.FilterScreenState
import filter.SortOptionViewData
import shop.viewdata.TaxonomyFilterViewData

data class TaxonomyProductListScreenState(
    val title: String,
    val subtitle: UiText?,
    val taxonomyId: Long?,
    val showNixBanner: Boolean,
    val hideTaxonomyFilter: Boolean,
    val taxonomyItems: List<TaxonomyFilterViewData>,
    override val pagingState: PagingResult<Any, BoodschappenError>,
    override val filters: List<FilterGroup>,
    override val selectedFilterGroupId: String?,
    override val resultCount: Int,
    override val sortOptions: List<SortOptionViewData>,
    override val isSortOptionSetByUser: Boolean,
    val featureConfig: ScreenFeaturesConfig,
    override val snackBarMessageViewData: BaseViewData?,
    override val addToFavAfterLoginProduct: Product2?,
) : BaseProductFilterScreenState {

    /**
     * Evaluated once per instance, not per read. The search term is empty, so the query rests on
     * filters and sort alone. sortOrder takes the analyticsName of the first selected option, or
     * null when none is selected, and resultCount widens to Long.
     */
    override val productList =
        SearchArgs(
            expectedResultCount = resultCount.toLong(),
            searchTerm = "",
            searchType = SearchType.SEARCH_PRODUCTS,
            searchOrigin = SearchOrigin.Products,
            filters = selectedFilters(filters).mapGroupIdToValues(),
            filterLabels = selectedFilters(filters).mapGroupLabelToValues(),
            sortOrder = sortOptions.firstOrNull { it.isSelected }?.analyticsName,
            screen = Action2.Search,
        )

    override val isFilterable: Boolean
        get() = true

    /**
     * Plain forwards to constructor fields; result and visibleFilters instead call toMessage() and
     * splitFilters() again on every read.
     */
    override val filterState get() = pagingState
    override val selectedGroupId get() = selectedFilterGroupId
    override val selectedCount get() = resultCount
    override val isSortDescending get() = isSortOptionSetByUser
    override val featuresConfig get() = featureConfig
    override val sortOrder get() = snackBarMessageViewData
    override val campaign get() = addToFavAfterLoginProduct
    override val searchArgs get() = productList
    override val result get() = toMessage()
    override val isExpanded: Boolean get() = false
    override val visibleFilters get() = splitFilters()

    /**
     * Delegates to the four-argument copy overload below, renaming each argument to its field.
     */
    override fun <T : BaseProductFilterScreenState> copyState(
        filterState: PagingResult<Any, ApiError>,
        sortOrder: SnackbarData?,
        campaign: Product2?,
        state: T,
    ): T = copy(pagingState = filterState, snackBarMessageViewData = sortOrder, addToFavAfterLoginProduct = campaign, filterScreenState = state)

    /**
     * Uses the data-class copy for the new filter fields and keeps the rest. The cast to T is
     * unchecked, so callers must ask for a type this class satisfies, or a ClassCastException
     * follows at use.
     */
    override fun <T : FilterScreenState> copy(
        filters: List<FilterGroup>,
        selectedFilterGroupId: String?,
        resultCount: Int,
        sortOptions: List<SortOptionViewData>,
        isSortOptionSetByUser: Boolean
    ): T {
        return copy(
            title = title,
            filters = filters.excludeTaxonomy(hideFilter = hideTaxonomyFilter),
            selectedFilterGroupId = selectedFilterGroupId,
            resultCount = resultCount,
            sortOptions = sortOptions,
            isSortOptionSetByUser = isSortOptionSetByUser
        ) as T
    }

    /**
     * Takes filter fields from another filter screen state and paging data from the arguments.
     * Title, taxonomy id, banner flag and featureConfig stay this state's, and the filters are
     * stripped by this state's hideTaxonomyFilter, not the source's.
     */
    override fun <T : BaseProductFilterScreenState> copy(
        pagingState: PagingResult<Any, BoodschappenError>,
        snackBarMessageViewData: BaseViewData?,
        addToFavAfterLoginProduct: Product2?,
        filterScreenState: T
    ): T {
        return this.copy(
            pagingState = pagingState,
            filters = filterScreenState.filters
                .excludeTaxonomy(hideFilter = hideTaxonomyFilter),
            selectedFilterGroupId = filterScreenState.selectedFilterGroupId,
            resultCount = filterScreenState.resultCount,
            sortOptions = filterScreenState.sortOptions,
            isSortOptionSetByUser = filterScreenState.isSortOptionSetByUser,
            snackBarMessageViewData = snackBarMessageViewData,
            addToFavAfterLoginProduct = addToFavAfterLoginProduct
        ) as T
    }
}
