package app.brand

import com.eldevex.albertheijn.R

import app.action2.Action2
import app.action2.SearchType
import app.checkout7.Product2
import app.filter2.mapGroupIdToValues
import app.filter2.mapGroupLabelToValues
import app.filter2.selectedFilters
import app.filterable.BaseProductFilterScreenState
import app.helpers.TextNormalizer
import app.label.text.QuantityString
import app.label.text.ResourceString
import app.paging.PagingResult
import app.search2.SearchArgs
import app.search2.SearchOrigin
import app.settings.SnackbarData
import app.util.result.ApiError
import appfeatures.ScreenFeaturesConfig
import filter.FilterGroup
import filter.FilterScreenState
import filter.SortOptionViewData
import ixnobex.ZalbeBexViewData
import shop.viewdata.TaxonomyFilterViewData

/**
 * Screen state for a brand product listing. It reports itself as a brand page, and searchRequest
 * and brandHeader are derived from the other fields when it is built.
 */
data class ProductBrandScreenState(
    override val filterState: PagingResult<Any, ApiError>,
    override val filters: List<FilterGroup>,
    override val selectedGroupId: String?,
    override val selectedCount: Int,
    override val sortOptions: List<SortOptionViewData>,
    override val isSortDescending: Boolean,
    override val featuresConfig: ScreenFeaturesConfig,
    override val sortOrder: SnackbarData?,
    override val campaign: Product2?,
    val searchOrigin: SearchOrigin,
    val zalbeBexViewData: ZalbeBexViewData,
    val brand: String,
    val taxonomyFilters: List<TaxonomyFilterViewData>,
) : BaseProductFilterScreenState {

    /**
     * Only the first letter of the brand is capitalised for the header placeholder.
     */
    val brandHeader= ResourceString(
        R.string.productlisting_shop_from_placeholder,
        listOf(TextNormalizer.capitalizeFirst(brand))
    )

    /**
     * Flex page content is shown only on the unfiltered, default-sorted view. Selecting any filter
     * or setting a sort hides it even when components exist.
     */
    val hasZalbeBexContent = zalbeBexViewData.zalbeBexViewDataComponents.isNotEmpty()
                && filters.selectedFilters().isEmpty() &&
                !isSortDescending

    /** The number of products the brand's search found. */
    val resultCount get() = selectedCount

    /** Whether the CMS page shows over the products. */
    val showZalbeBex get() = hasZalbeBexContent

    /** The brand's CMS page. */
    val zalbeBex get() = zalbeBexViewData

    /** The line under the CMS page: the number of products found. */
    val footer get() = QuantityString(R.plurals.results_found, selectedCount)

    /** The products' pages. */
    val products get() = filterState

    /** The snackbar message the page shows. */
    val snackBarMessageViewData get() = sortOrder

    override val result get() = toMessage()
    override val isExpanded: Boolean get() = false
    override val visibleFilters get() = splitFilters()

    /**
     * Built once per instance, so a change to filters or sorting needs a new state through
     * copyState for the search arguments to follow.
     */
    override val searchArgs: SearchArgs = run {
        // With no selected sort option the analytics name stays null.
        val selectedSortOption = sortOptions
            .firstOrNull { it.isSelected }

        SearchArgs(
            searchResultAmount = selectedCount.toLong(),
            searchTerm = "",
            searchType = SearchType.SEARCH_PRODUCTS,
            searchOrigin = searchOrigin,
            filtersWithIdToLabels = filters.selectedFilters()
                .mapGroupIdToValues(),
            filtersWithTitleToLabels = filters.selectedFilters()
                .mapGroupLabelToValues(),
            sortingAnalyticsName = selectedSortOption
                ?.analyticsName,
            searchActionType = Action2.Search,
        )
    }

    /**
     * The unchecked cast to T succeeds only when the caller asks for a type this class satisfies.
     * Paging, snackbar and pending favourite carry over unchanged.
     */
    override fun <T : FilterScreenState> copy(
        filters: List<FilterGroup>,
        selectedGroupId: String?,
        selectedCount: Int,
        sortOptions: List<SortOptionViewData>,
        isSortDescending: Boolean
    ): T =
        copy(
            filters = filters,
            selectedGroupId = selectedGroupId,
            selectedCount = selectedCount,
            sortOptions = sortOptions,
            isSortDescending = isSortDescending,
            brand = brand,
        ) as T

    /**
     * Takes filters, count, selected group, sort options and the user-sort flag from
     * state, but only this state's own brand, origin, flex page, taxonomy filters and
     * feature config. The result is cast to the caller's T, so T must accept a
     * ProductBrandScreenState.
     */
    override fun <T : BaseProductFilterScreenState> copyState(
        filterState: PagingResult<Any, ApiError>,
        sortOrder: SnackbarData?,
        campaign: Product2?,
        state: T
    ): T = this.copy(
        filterState = filterState,
        filters = state.filters,
        selectedCount = state.selectedCount,
        selectedGroupId = state.selectedGroupId,
        isSortDescending = state.isSortDescending,
        sortOptions = state.sortOptions,
        sortOrder = sortOrder,
        campaign = campaign,
    ) as T
}
