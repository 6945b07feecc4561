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
import app.settings.SnackbarData
import app.util.result.ApiError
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
    override val filterState: PagingResult<Any, ApiError>,
    override val filters: List<FilterGroup>,
    override val selectedGroupId: String?,
    override val selectedCount: Int,
    override val sortOptions: List<SortOptionViewData>,
    override val isSortDescending: Boolean,
    override val featuresConfig: ScreenFeaturesConfig,
    override val sortOrder: SnackbarData?,
    override val campaign: Product2?,
) : BaseProductFilterScreenState {

    /**
     * Built once when the state is constructed, so every copy recomputes the search arguments from
     * its own filters, result count and sort options. The search term is always empty; results
     * come only from the selected filters.
     */
    override val searchArgs =
        SearchArgs(
            searchResultAmount = selectedCount.toLong(),
            searchTerm = "",
            searchType = SearchType.SEARCH_PRODUCTS,
            searchOrigin = SearchOrigin.Products,
            filtersWithIdToLabels = filters.selectedFilters().mapGroupIdToValues(),
            filtersWithTitleToLabels = filters.selectedFilters().mapGroupLabelToValues(),
            sortingAnalyticsName = sortOptions.firstOrNull { it.isSelected }?.analyticsName,
            searchActionType = Action2.Search,
        )

    override val result get() = toMessage()
    override val isExpanded: Boolean get() = false
    override val visibleFilters get() = splitFilters()

    /**
     * Unchecked cast: callers must ask for this same state type, or the cast fails at the use
     * site.
     */
    override fun <T : FilterScreenState> copy(
        filters: List<FilterGroup>,
        selectedGroupId: String?,
        selectedCount: Int,
        sortOptions: List<SortOptionViewData>,
        isSortDescending: Boolean
    ): T {
        // Taxonomy filters are stripped on every copy according to hideTaxonomyFilter, so incoming
        // filter lists never reintroduce them when hidden.
        return copy(
            filters = filters.excludeTaxonomy(hideFilter = hideTaxonomyFilter),
            selectedGroupId = selectedGroupId,
            selectedCount = selectedCount,
            sortOptions = sortOptions,
            isSortDescending = isSortDescending,
            title = title,
        ) as T
    }

    /**
     * Takes filter fields from state but keeps this screen's title, taxonomy and
     * feature settings.
     */
    override fun <T : BaseProductFilterScreenState> copyState(
        filterState: PagingResult<Any, ApiError>,
        sortOrder: SnackbarData?,
        campaign: Product2?,
        state: T
    ): T {
        // The explicit this.copy picks the generated data-class copy with named arguments, not the
        // overrides.
        return this.copy(
            filterState = filterState,
            filters = state.filters
                .excludeTaxonomy(hideFilter = hideTaxonomyFilter),
            selectedGroupId = state.selectedGroupId,
            selectedCount = state.selectedCount,
            sortOptions = state.sortOptions,
            isSortDescending = state.isSortDescending,
            sortOrder = sortOrder,
            campaign = campaign
        ) as T
    }
}
