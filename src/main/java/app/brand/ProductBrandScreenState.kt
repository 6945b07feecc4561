/*
 * Holds the immutable state of a product listing for one brand: paged results, filter groups, sort
 * options, snackbar data and a ZalbeBex block. It implements BaseProductFilterScreenState so that
 * shared filter code can read it and rebuild it. Derived values such as the header text, the
 * visibility of the ZalbeBex block and the search arguments are computed when each instance is
 * built. Every change therefore goes through copyState or copy, which create a new instance and
 * recompute them. Brand, search origin, taxonomy filters and feature config pass unchanged through
 * every copy.
 */
package app.brand

import com.eldevex.albertheijn.R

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

data class ProductBrandScreenState(
    override val pagingState: PagingResult<Any, ApiError>,
    override val filters: List<FilterGroup>,
    override val selectedFilterGroupId: String?,
    override val resultCount: Int,
    override val sortOptions: List<SortOptionViewData>,
    override val isSortOptionSetByUser: Boolean,
    val featureConfig: ScreenFeaturesConfig,
    override val snackBarMessageViewData: SnackbarData?,
    override val addToFavAfterLoginProduct: Product2?,
    val searchOrigin: SearchOrigin,
    val zalbeBexViewData: ZalbeBexViewData,
    val brand: String,
    val taxonomyFilters: List<TaxonomyFilterViewData>,
) : BaseProductFilterScreenState {

    /**
     * Header text from a resource template whose single argument is the brand name after
     * TextNormalizer.capitalizeFirst. It is computed once, in the constructor.
     */
    val brandHeader= ResourceString(
        R.string.productlisting_shop_from_placeholder,
        listOf(TextNormalizer.capitalizeFirst(brand))
    )

    /**
     * True only when all three conditions hold: the ZalbeBex data has at least one component, no
     * filter in filters is selected, and the user has not set a sort option. Selecting a single
     * filter or choosing a sort hides the block, and the copy made after clearing both shows it
     * again.
     */
    val hasZalbeBexContent = zalbeBexViewData.zalbeBexViewDataComponents.isNotEmpty()
                && selectedFilters(filters).isEmpty() &&
                !isSortOptionSetByUser

    override val filterState get() = pagingState
    override val selectedGroupId get() = selectedFilterGroupId
    override val selectedCount get() = resultCount
    override val isSortDescending get() = isSortOptionSetByUser
    override val featuresConfig get() = featureConfig
    override val sortOrder get() = snackBarMessageViewData
    override val campaign get() = addToFavAfterLoginProduct
    override val searchArgs get() = searchRequest

    /** Whether the CMS page shows over the products. */
    val showZalbeBex get() = hasZalbeBexContent

    /** The brand's CMS page. */
    val zalbeBex get() = zalbeBexViewData

    /** The line under the CMS page: the number of products found. */
    val footer get() = QuantityString(R.plurals.results_found, resultCount)

    /** The products' pages. */
    val products get() = pagingState

    override val result get() = toMessage()
    /**
     * Fixed to false for this state, whatever its fields hold.
     */
    override val isExpanded: Boolean get() = false
    override val visibleFilters get() = splitFilters()

    /**
     * Evaluated once at construction, not on each read, so it reflects this instance's filters,
     * sort options and count. A new filter or sort only reaches the search arguments through the
     * instance that a copy creates. The analytics sort name comes from the first option marked
     * selected, or is null when none is.
     */
    override val searchRequest: SearchArgs = run {
        val selectedSortOption = sortOptions
            .firstOrNull { it.isSelected }

        SearchArgs(
            searchResultAmount = resultCount.toLong(),
            searchTerm = "",
            searchType = SearchType.SEARCH_PRODUCTS,
            searchOrigin = searchOrigin,
            filtersWithIdToLabels = selectedFilters(filters = filters)
                .mapGroupIdToValues(),
            filtersWithTitleToLabels = selectedFilters(filters = filters)
                .mapGroupLabelToValues(),
            sortingAnalyticsName = selectedSortOption
                ?.analyticsName,
            userEnteredSearchTerm = null
        )
    }

    /**
     * Always true for this type, unlike the other overridden flags, which come from constructor
     * fields.
     */
    override val isBrandPage: Boolean
        get() = true

    /**
     * Builds a new instance from the given values, falling back to this instance's values for any
     * that are omitted. The search origin, taxonomy filters, feature config and brand cannot be
     * changed here and are always taken from this instance.
     */
    fun copyState(
        pagingState: PagingResult<Any, ApiError> = this.pagingState,
        filters: List<FilterGroup> = this.filters,
        selectedGroupId: String? = this.selectedFilterGroupId,
        resultCount: Int = this.resultCount,
        sortOptions: List<SortOptionViewData> = this.sortOptions,
        isSortOptionSetByUser: Boolean = this.isSortOptionSetByUser,
        snackBarMessageViewData: SnackbarData? = this.snackBarMessageViewData,
        addToFavAfterLoginProduct: Product2? = this.addToFavAfterLoginProduct,
        zalbeBexViewData: ZalbeBexViewData=this.zalbeBexViewData,
    )=ProductBrandScreenState(
        pagingState = pagingState,
        filters = filters,
        selectedFilterGroupId = selectedGroupId,
        resultCount = resultCount,
        sortOptions = sortOptions,
        isSortOptionSetByUser = isSortOptionSetByUser,
        snackBarMessageViewData = snackBarMessageViewData,
        addToFavAfterLoginProduct = addToFavAfterLoginProduct,
        searchOrigin = searchOrigin,
        zalbeBexViewData = zalbeBexViewData,
        taxonomyFilters = taxonomyFilters,
        featureConfig = featureConfig,
        brand = brand
    )

    /**
     * Replaces only the filter-related fields and keeps the paging state, snackbar data, pending
     * product and ZalbeBex data. The result is cast to whatever T the caller asks for.
     */
    override fun <T : FilterScreenState> copy(
        filters: List<FilterGroup>,
        selectedFilterGroupId: String?,
        resultCount: Int,
        sortOptions: List<SortOptionViewData>,
        isSortOptionSetByUser: Boolean
    ): T =
        copyState(
            filters = filters,
            selectedGroupId = selectedFilterGroupId,
            resultCount=resultCount,
            sortOptions=sortOptions,
            isSortOptionSetByUser = isSortOptionSetByUser,
        ) as T

    /**
     * Takes the filter fields from filterScreenState and the paging state, snackbar data and
     * pending product from the arguments. The ZalbeBex data and the fixed fields stay as they are
     * in this instance.
     */
    override fun <T : BaseProductFilterScreenState> copyState(
        pagingState: PagingResult<Any, ApiError>,
        snackBarMessageViewData: SnackbarData?,
        addToFavAfterLoginProduct: Product2?,
        filterScreenState: T
    ): T = copyState(
        pagingState = pagingState,
        filters = filterScreenState.filters,
        resultCount = filterScreenState.resultCount,
        selectedGroupId = filterScreenState.selectedFilterGroupId,
        isSortOptionSetByUser = filterScreenState.isSortOptionSetByUser,
        sortOptions = filterScreenState.sortOptions,
        snackBarMessageViewData = snackBarMessageViewData,
        addToFavAfterLoginProduct = addToFavAfterLoginProduct
    ) as T
}
