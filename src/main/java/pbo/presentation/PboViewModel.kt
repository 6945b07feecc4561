package pbo.presentation

import androidx.lifecycle.SavedStateHandle
import app.analytics8.ScreenViewProvider
import app.filter2.mapNameToValues
import app.filter2.selectedFilters
import app.filter2.toModelGroup
import app.filterable.BaseProductFilterViewModel
import app.filterable.ViewModelDependencies as BaseProductFilterViewModelDeps
import app.helpers.formatMultiMap
import app.label.text.RawString as PlainText
import app.label.text.ResourceString as ResourceText
import app.label.text.UiText
import app.model.basket.ResponsiveProductCardViewData as ProductCardItem
import com.eldevex.albertheijn.R
import app.navigation.NavigationRequest
import app.paging.PageResponse
import app.paging.PagingResult
import app.pbo.screen.PboScreenState as AtpViewState
import app.productsearch2.ProductFilterScreenFeatures as GetPboFeatureConfigUseCase
import app.search2.FilterType
import app.search2.PreviouslyBoughtSortOption
import app.search2.ProductSearchResultModel
import app.tracking6.EventTracker
import app.util.result.ApiError
import arrow.core.Either
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update
import pbo.DefaultPboRepository
import pbo.PreviouslyBoughtProductsContinuation
import pbo.SortOptionStorage as PboPreferences
import result.Result2
import pbo.presentation.toSortOption as toSortingOptionItem

/**
 * The previously bought products (the route previouslyBought): the member's purchases page by page
 * through [BaseProductFilterViewModel] (the purchases search, product/search/v2/purchases), with the
 * user's filters and the chosen sort option, which is stored for the next visit. Products the member
 * hid are left out.
 */
class PboViewModel(
    private val pboRepository: DefaultPboRepository,
    private val pboPreferences: PboPreferences,
    override val eventTracker: EventTracker,
    private val savedStateHandle: SavedStateHandle,
    getPboFeatureConfigUseCase: GetPboFeatureConfigUseCase,
    baseProductFilterViewModelDeps: BaseProductFilterViewModelDeps,
) : BaseProductFilterViewModel<AtpViewState>(baseProductFilterViewModelDeps),
    ScreenViewProvider {

    override val viewState = MutableStateFlow(
        run {
            val savedSortOption = pboPreferences.getSortOption()
            val pboFeatureConfig = getPboFeatureConfigUseCase()
            // the sort option passed by navigation wins over the one stored in the preferences
            val selectedSortIndex: Int? = savedStateHandle.get<Int>("searchSortOption")
                ?: PreviouslyBoughtSortOption.entries.toTypedArray()
                    .indexOfFirst { it.name.equals(savedSortOption, ignoreCase = true) }
                    .takeIf { it != -1 }
            AtpViewState(
                false,
                false,
                null,
                PagingResult.NonDataState.Loading,
                emptyList(),
                null,
                0,
                PreviouslyBoughtSortOption.entries.mapIndexed { index, option ->
                    option.toSortingOptionItem(index == (selectedSortIndex ?: 0))
                },
                savedStateHandle.get<Int>("searchSortOption") != null,
                pboFeatureConfig,
                null,
                null,
            )
        },
    )

    override val uiState get() = viewState

    override val pageName: String get() = screenViewEvent.screenName

    override val screenViewEvent: NavigationRequest
        get() = NavigationRequest("producten/eerder-gekocht")

    init {
        loadInitialPage()
    }

    override fun getSavedStateHandle(): SavedStateHandle = savedStateHandle

    override suspend fun doRequest(page: Int): Result2<ApiError, ProductSearchResultModel> {
        val state = uiState.value
        val selectedFilters = state.filters.selectedFilters().mapNameToValues()
        // Deeplink filters from the arguments are used only when no filter is selected; the
        // previously-bought filter key is never sent with the request.
        val filters = (if (selectedFilters.isEmpty()) getQueryParams() else selectedFilters)
            .filterKeys { key -> key != FilterType.PREVIOUSLY_BOUGHT.id }
        val selectedSortOption = state.sortOptions.firstOrNull { it.isSelected }?.rawName
        // stores the selected option
        pboPreferences.saveSortOption(selectedSortOption)
        val result = PreviouslyBoughtProductsContinuation(
            pboRepository,
            filters.formatMultiMap().takeIf { it.isNotEmpty() },
            selectedSortOption,
            30,
            page,
            emptyMap(),
        )()
        return when (result) {
            is Either.Left -> Result2.Failure(result.value)
            is Either.Right -> Result2.Success(result.value.withoutHiddenProducts())
        }
    }

    /** Drops the products the member has hidden (their ids as stored by the hide action). */
    private fun ProductSearchResultModel.withoutHiddenProducts(): ProductSearchResultModel {
        val hiddenIds = (pboRepository.getHiddenProductIds() as? Result2.Success)?.value.orEmpty()
            .filter { it.isNotBlank() }
        if (hiddenIds.isEmpty()) return this
        return copy(products = products.filterNot { it.id in hiddenIds })
    }

    /**
     * Sorted by department, a page's product cards go in sections per department (in the order the departments first
     * come), each behind the department's name (products without one under "other").
     */
    @Suppress("UNCHECKED_CAST")
    override fun <T> List<T>.transformItems(): List<T> {
        val stateForGrouping = uiState.value
        val groupByDepartment =
            stateForGrouping.sortingOptions.firstOrNull { it.isSelected }?.rawName ==
                PreviouslyBoughtSortOption.PURCHASE_DEPARTMENT.name
        var items: List<Any> = this as List<Any>
        if (groupByDepartment && items.any { it is ProductCardItem }) {
            // replaces the products with sections of products per department, each behind a header
            val itemsWithoutHeaders = items.filterNot { it is UiText }
            val firstProductIndex = itemsWithoutHeaders.indexOfFirst { it is ProductCardItem }
            val products = items.filterIsInstance<ProductCardItem>()
            val groupedItems = itemsWithoutHeaders.toMutableList()
            // This is the same mutable list, so the removals and insert below also change items.
            items = groupedItems
            groupedItems.removeAll { it is ProductCardItem }
            // Example: [X, A(dept1), B(dept2), C(dept1)] gives sections [dept1, A, C, dept2, B].
            // Inserted at index 1, the list becomes [X, dept1, A, C, dept2, B]. Departments keep
            // their order of first appearance.
            val departmentSections = products
                .groupBy { it.product.departmentName }
                .flatMap { (departmentName, departmentProducts) ->
                    listOf<Any>(
                        if (departmentName != null) PlainText(departmentName) else ResourceText(R.string.pbo_other_department, null),
                    ) + departmentProducts
                }
            groupedItems.addAll(firstProductIndex, departmentSections)
        }
        return items as List<T>
    }

    /**
     * A page of purchases: appended as a page (and mapped to product cards); the filter groups keep
     * the selection (the previously-bought filter itself is left out: every result has it), and the
     * result count is the total the backend reports.
     */
    override fun AtpViewState.applyResponse(response: ProductSearchResultModel): AtpViewState {
        val selected = filters.selectedFilters().mapNameToValues()
        val pagingState = filterState
            .appendPage(response as PageResponse<Any>) { pages, items -> pages + listOf(items) }
            .mapPagingResult()
        return copy(
            pagingState = pagingState,
            filters = response.filters
                .filter { it.id != FilterType.PREVIOUSLY_BOUGHT.id }
                .map { it.toModelGroup(selected) },
            resultCount = response.pageMetaData.totalElements?.toInt() ?: 0,
        )
    }

    /** The chosen sort option (by its raw name): marked as the user's choice, and the purchases load again by it. */
    /** The screen's state as the sign-in result handler updates it. */
    val state: MutableStateFlow<AtpViewState> get() = uiState

    fun onSortOptionSelected(rawName: String) {
        uiState.update { state ->
            state.copy(
                sortOptions = state.sortOptions.map { it.copy(isSelected = it.rawName == rawName) },
                isSortDescending = true,
            )
        }
        loadInitialPage()
    }
}
