/*
 * Loads the week menu as one page of recipes and publishes loading, success and error states into
 * a shared search state flow. The paginator calls onRequestStarted, then the request lambda, and
 * then onRequestSuccess or onRequestError. triggerSearch runs the paginator on the default
 * dispatcher after cancelling any earlier job. weekMenuSearchState and scope are lateinit, so both
 * must be assigned before triggerSearch or reset is called.
 */
package app.weekmenu.search

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import app.experiment.variation.ExperimentRegistry
import app.model.RecipeModel
import app.model.RecipeSearchModel
import app.paging.EitherPaginator
import app.paging.PageResponse
import app.paging.PagingResult
import app.paging.PagingStateOps
import app.picker.model.WeekMenuSearchState
import app.recipe2.RecipeModelViewData
import app.recipe2.toRecipeViewDataWithDefaults
import app.recipes.usecase.GetWeekMenuUseCase
import app.recipes.usecase.VariationGroupGateB
import app.recipes.usecase.VariationGroupHolderE
import app.util.result.ApiError
import java.time.ZonedDateTime
import result.Result2
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class WeekMenuSearchDelegate(
    private val getWeekMenuUseCase: GetWeekMenuUseCase,
    private val isWeekMenuBonusRecipeEnabledUseCase: VariationGroupHolderE,
    private val isCookingLabelForRecipesEnabledUseCase: VariationGroupGateB
) : PagingStateOps<RecipeModelViewData, ApiError, RecipeModel, RecipeSearchModel> {

    lateinit var weekMenuSearchState: MutableStateFlow<WeekMenuSearchState>
    lateinit var scope: CoroutineScope
    var searchJob: Job? = null
    /**
     * The request lambda passes this time, not the page, to the use case.
     */
    var lastSearchTime: ZonedDateTime = ZonedDateTime.now()

    val paginator = EitherPaginator<RecipeModel, ApiError, RecipeSearchModel>(
        ::onRequestStarted,
        { page ->
                performRequest(lastSearchTime)
        },
        ::onRequestSuccess,
        ::onRequestError
    )

    /**
     * Turns a successful result into one complete page: page 0, a page size equal to the recipe
     * count, hasNextPage false and no filters. Failures pass through unchanged.
     */
    private suspend fun performRequest(searchTime: ZonedDateTime): Result2<ApiError, RecipeSearchModel> =
        when (val result = getWeekMenuUseCase(searchTime)) {
            is Result2.Success -> {
                val weekMenu = result.value
                val bonusRecipe = weekMenu.bonusRecipe
                val isWeekMenuBonusEnabled = isWeekMenuBonusRecipeEnabledUseCase.variationGroup(
                    ExperimentRegistry.WeekMenuBonusRecipe.variantTwo
                )
                val recipes = weekMenu.menu
                // The bonus recipe is added at the end only when the experiment variant is on and
                // a bonus exists. For example, 7 menu recipes plus a bonus give 8 recipes and a
                // totalRecipes of 8.
                val allRecipes = if (isWeekMenuBonusEnabled && bonusRecipe != null) {
                    recipes + bonusRecipe
                } else {
                    recipes
                }

                val recipeSearchModel = RecipeSearchModel(
                    totalRecipes = allRecipes.size,
                    page = 0,
                    pageSize = allRecipes.size,
                    hasNextPage = false,
                    recipes = allRecipes,
                    filters = emptyList()
                )

                Result2.Success(recipeSearchModel)
            }

            is Result2.Failure -> result
        }

    /**
     * Cancels any running search and sets the paging state back to Idle, keeping the rest of the
     * search state.
     */
    fun reset() {
        searchJob?.cancel(null)
        weekMenuSearchState.update { searchState ->
            searchState.copy(
                pagingState = PagingResult.NonDataState.Idle
            )
        }
    }

    fun triggerSearch(page: Int) {
        searchJob?.cancel(null)
        // The previous job is cancelled before the new one is launched, so searchJob always refers
        // to the latest load.
        searchJob = scope.launch(Dispatchers.Default) {
            paginator.loadNextItems(page)
        }
    }

    /**
     * Moves the current paging state into its loading form through toLoading.
     */
    private fun onRequestStarted() {
        weekMenuSearchState.update { state ->
            state.copy(pagingState = state.pagingState.toLoading())
        }
    }
    fun onRequestSuccess(searchModel: RecipeSearchModel) {
        // Converts each recipe to view data with no favourites. The bonus flag is read again for
        // each recipe, and the budget label follows the cooking-label variation.
        val page = PageResponse(searchModel.prevKey, searchModel.nextKey, searchModel.items.map { recipe ->
                val isWeekMenuBonusEnabled = isWeekMenuBonusRecipeEnabledUseCase.variationGroup(
                    ExperimentRegistry.WeekMenuBonusRecipe.variantTwo
                )
                toRecipeViewDataWithDefaults(
                    recipe,
                    favouriteRecipeIds = emptyList(),
                    showBudgetLabel = isCookingLabelForRecipesEnabledUseCase.isVariationEnabled,
                    showBonusRecipe = isWeekMenuBonusEnabled
                )
            })
        // The current state is read here and written in a separate update below. The merge lambda
        // adds newContent to the accumulated recipes as one element.
        val pagingState = weekMenuSearchState.value.pagingState.appendPage(page) { accRecipes, newContent ->
            accRecipes + listOf(newContent)
        }
        // Also stores totalRecipes, so the count includes the bonus recipe whenever it was added.
        weekMenuSearchState.update { searchState ->
            searchState.copy(
                pagingState = pagingState,
                pageTotalElementsCount = searchModel.totalRecipes
            )
        }
    }

    /**
     * Attaches the error to the current paging state through withError and keeps the rest of the
     * search state.
     */
    private fun onRequestError(error: ApiError) {
        weekMenuSearchState.update { searchState ->
            searchState.copy(
                pagingState = searchState.pagingState.withError(error)
            )
        }
    }
}
