package app.search5

import com.eldevex.albertheijn.R

import app.action2.Action2
import app.action2.SearchType
import app.filter2.selectDefaultItem
import app.filter2.selectedFilters
import app.label.text.QuantityString
import app.model.RecipeCategoryModel
import app.model.RecipeModel
import app.paging.PagingResult
import app.recipe2.RecipeModelViewData
import app.screen.ControlCharPattern
import app.search4.SearchQuery
import app.ui.components.CampaignInfo
import app.util.result.ApiError
import filter.FilterGroup
import filter.FilterViewData
import filter.QuickFilterViewData
import filter.SortOptionViewData
import shopping.intent.state.GarleTroState

/**
 * Properties declared in the class body are computed once, when an instance is constructed.
 * Because copy() builds a new instance, they always follow the constructor values. They are not
 * part of equals, hashCode, toString or copy, so two states with the same constructor values
 * compare equal whatever these derived values hold. pendingFavoriteRecipe and
 * pendingFavoriteRecipeIdx are separate fields, so every update has to set both together to keep
 * them consistent.
 */
internal data class InternalSearchState(

    /**
     * User's current search query.
     */
    val query: SearchQuery = SearchQuery.InitialQuery(""),

    /**
     * Specifies whether the current query value is an empty string as a result of manually clearing the query text value.
     */
    val wasQueryCleared: Boolean = false,

    /**
     * Represents the search results paging state.
     */
    val pagingState: PagingResult<RecipeModelViewData, ApiError> = PagingResult.NonDataState.Idle,

    /**
     * Maintains an advertisement state for the current search query.
     */
    val advertisementViewData: GarleTroState = GarleTroState.Loading,

    /**
     * List of available categories for the search query request.
     */
    val categories: List<RecipeCategoryModel> = emptyList(),

    /**
     * Specifies the recently shopped recipes list.
     */
    val recentlyShoppedRecipes: List<RecipeModel> = emptyList(),

    /**
     * Currently selected category id.
     */
    val categoryId: Int? = null,

    /**
     * Total count of recipes for the current search query.
     */
    val pageTotalElementsCount: Int = 0,

    /**
     * List of available sorting options for current search query results.
     */
    val sortOptions: List<SortOptionViewData> = emptyList(),

    /**
     * Determines whether the sort filter was set manually by the user.
     * Used for the default sort option selection.
     */
    val isSortOptionSetByUser: Boolean = false,

    /**
     * Available filter groups for the current search query.
     */
    val filterGroupViewData: List<FilterGroup> = emptyList(),

    /**
     * Currently selected filter group.
     */
    val selectedFilterGroup: FilterGroup? = null,

    /**
     * Specifies the preset filters.
     *
     * When `null`, the filters selected in [filterGroupViewData] are used instead.
     */
    private val presetFilters: Map<String, List<String>>? = null,

    /**
     * Flag representing the filter bottom sheet visibility state.
     */
    val shouldShowFilterBottomSheet: Boolean = false,

    /**
     * Recipe (of [RecipeModelViewData] type) whose favorite action is pending.
     */
    val pendingFavoriteRecipe: RecipeModelViewData? = null,

    /**
     * Index of the pending favorite recipe, `-1` when there is none.
     */
    val pendingFavoriteRecipeIdx: Int = -1,

    /**
     * List of popular, highlighted, filters for the search results screen.
     */
    val superFilters: List<QuickFilterViewData> = emptyList(),

    /**
     * Last clicked quick filter (super filter). Specifies if the selected state was changed via user interaction.
     * If the value is `null`, the user did not manually interact with any quick filter.
     */
    val lastClickedFilter: Pair<FilterViewData, Boolean>? = null,

    /**
     * List of available ingredients filter group ids.
     */
    val ingredients: List<String> = emptyList(),

    /**
     * Specifies the list of recipe IDs that should be fetched and presented on screen.
     */
    val recipeIds: List<Int> = emptyList(),

    /**
     * Specifies the list of priority recipe ids, which represents recipe ids that should be displayed at the top.
     */
    val priorityRecipeIds: List<Int> = emptyList(),

    /**
     * Keeps the initial search query value, as an empty string by default.
     */
    val initialQuery: String = "",

    /**
     * Specifies the initial filters map.
     */
    val initialFilters: Map<String, List<String>> = emptyMap(),

    /**
     * Specifies the cms lane ID.
     */
    val cmsLaneId: String? = null,

    /**
     * Represents the selected search type.
     */
    val searchType: SearchType = SearchType.SEARCH_RECIPES,

    /**
     * Specifies the action type that was used for triggering the search screen.
     */
    val searchActionType: Action2 = Action2.Search,

    /**
     * Describes the search type used inside the search screen flow.
     */
    val recipeSearchType: RecipeSearchType = RecipeSearchType.DEFAULT,

    /**
     * Specifies the search delay.
     */
    val searchDelay: Long = 500L,

    /**
     * Flag representing whether a new empty search request should be triggered.
     */
    val shouldTriggerEmptySearch: Boolean = false,

    /**
     * Flag that represents whether an advertisement should be displayed on the search screen.
     */
    val shouldDisplayAd: Boolean = false,

    /**
     * Whether ingredients search is enabled.
     */
    val isIngredientsSearchEnabled: Boolean = false,

    /**
     * Ingredients the search leaves out.
     */
    val excludedIngredients: List<String> = emptyList(),

    /**
     * Whether the search's filter chips show.
     */
    val areChipsVisible: Boolean = false
) {

    /**
     * A list's start state: its query, paging state, category, sort options, filters and search types.
     */
    constructor(
        query: SearchQuery,
        pagingState: PagingResult<RecipeModelViewData, ApiError>,
        selectedCategoryId: Int?,
        sortOptions: List<SortOptionViewData>,
        areChipsVisible: Boolean,
        selectedFilters: Map<String, List<String>>,
        searchType: SearchType,
        recipeSearchType: RecipeSearchType,
    ) : this(
        query = query,
        pagingState = pagingState,
        categoryId = selectedCategoryId,
        sortOptions = sortOptions,
        presetFilters = selectedFilters,
        searchType = searchType,
        recipeSearchType = recipeSearchType,
        areChipsVisible = areChipsVisible,
    )

    /** The filter groups of the search ([filterGroupViewData]). */
    val filters: List<FilterGroup> get() = filterGroupViewData

    /** The sort option in use ([selectedSortOption]). */
    val sorting: SortOptionViewData? get() = selectedSortOption

    /** Ingredients the search looks for ([ingredients]). */
    val includedIngredients: List<String> get() = ingredients

    /** The member's recipe categories ([categories]). */
    val recipeCategories: List<RecipeCategoryModel> get() = categories

    /** The selected category's id ([categoryId]). */
    val selectedCategoryId: Int? get() = categoryId

    /** The recipe whose favourite action waits for a login ([pendingFavoriteRecipe]). */
    val selectedRecipe: RecipeModelViewData? get() = pendingFavoriteRecipe

    /** Its position ([pendingFavoriteRecipeIdx]). */
    val selectedIndex: Int get() = pendingFavoriteRecipeIdx

    /** Whether a page is loading ([isPagingComplete]). */
    val isLoading: Boolean get() = isPagingComplete

    /**
     * Currently selected sort option.
     */
    val selectedSortOption: SortOptionViewData? = if (sortOptions.isNotEmpty()) {
        // The finder is called only when there are sort options, so an empty list always yields
        // null here. isSortOptionSetByUser is passed through as haveMustHaves, so a change to
        // that flag can change which option is reported as selected.
        sortOptions.selectDefaultItem(isSortOptionSetByUser)
    } else null

    /**
     * Value that indicates whether preset filters exist.
     */
    val hasPresetFilters: Boolean = getPresetFilters().isNotEmpty()

    /**
     * Value that represents a current search query, trimmed and without control characters.
     */
    val normalizedQuery: String
        get() = query.queryString.trim().replace(ControlCharPattern.CONTROL_CHARS, "")

    /**
     * This value represents whether paging is currently in a loading state.
     */
    val isPagingComplete: Boolean = pagingState is PagingResult.NonDataState.Loading ||
        pagingState is PagingResult.DataState.Loading

    /**
     * Specifies the empty state based on the paging state.
     */
    val emptyState = if (pagingState !is PagingResult.DataState) {
        // Every state that is not a DataState shows the loading button, including idle, error and
        // the initial default. This means a failed request with no data keeps showing loading
        // rather than a result count.
        CampaignInfo.Loading()
    } else {
        // The count comes from pageTotalElementsCount, not from the size of the loaded page. That
        // field defaults to 0, so a data state whose total was never set shows the plural for zero
        // results.
        CampaignInfo.Idle(
            QuantityString(
                pluralResId = R.plurals.results_found,
                quantity = pageTotalElementsCount
            )
        )
    }

    /**
     * Preset filters for the current search query.
     *
     * Presets filters will always have precedence over filters set by the user.
     */
    fun getPresetFilters(): Map<String, List<String>> {
        // A non-null presetFilters always wins, even when it is an empty map; the groups' own
        // selections are then ignored. Otherwise the selected filters are grouped by groupId,
        // keeping their order. For example, two selected filters in group "diet" with raw values
        // "vegan" and "keto" give {"diet": ["vegan", "keto"]}. A group with no selection produces
        // no key, so an empty map means nothing is selected.
        return presetFilters ?: filterGroupViewData.selectedFilters().groupBy(
            keySelector = { it.groupId },
            valueTransform = { it.rawValue }
        )
    }
}

/** The state with other recipe categories. */
internal fun InternalSearchState.copy(recipeCategories: List<RecipeCategoryModel>): InternalSearchState = copy(categories = recipeCategories)

/** The state with another recipe (and its position) waiting for a login, or none. */
internal fun InternalSearchState.copy(selectedRecipe: RecipeModelViewData?, selectedIndex: Int): InternalSearchState =
    copy(pendingFavoriteRecipe = selectedRecipe, pendingFavoriteRecipeIdx = selectedIndex)
