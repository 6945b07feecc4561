/*
 * Holds the loading state of a recipe's preparation steps, starting from servings arguments read
 * from the saved state. Whenever the current servings change, a new load of the steps starts for
 * that count. Handler classes in this package update `state` directly, and each servings change
 * made that way triggers a reload through init. On back, the view model posts a one-shot
 * ServingsResult that tells whether the servings differ from the ones it was opened with.
 */
package app.cooking.activity

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.analytics8.ScreenViewProvider
import kotlinx.coroutines.Dispatchers
import app.helpers.getRequired
import app.models.RecipeServingSizeArgs
import app.navigation.NavigationRequest
import app.recipe.viewdata.ServingSizeViewData
import app.recipes.usecase.GetRecipeTextUseCase
import app.tracking6.EventTracker
import app.util.flow.SingleLiveEventFlow
import app.util.flow.asFlow
import image.source.toUrl
import image.source.toUrls
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import recipe.view.RecipeLoadState
import recipe.view.RecipePreparationStepViewData
import recipe.view.ServingsResult
import result.Result2

public class RecipeStepByStepViewModel(
    private val getRecipeStepByStepUseCase: GetRecipeTextUseCase,
    override val eventTracker: EventTracker,
    savedStateHandle: SavedStateHandle,
) : ViewModel(), ScreenViewProvider {
    /**
     * Holds the running load so that the next servings change can cancel it.
     */
    internal var stepJob: Job? = null
    // the intent factory's step-by-step intent carries the recipe id (Long) and the
    // servings; the title comes with the steps (the recipe detail's intent carries no name).
    private val recipeId: Long = savedStateHandle.getRequired("recipeId")
    /**
     * The initial servings here are also the baseline that onBackClicked compares against.
     */
    private val args: RecipeServingSizeArgs = savedStateHandle.getRequired("recipeServingsSize")
    /**
     * The title falls back to an empty string when "recipeName" is missing from the saved state.
     */
    internal val state: MutableStateFlow<RecipeLoadState> = MutableStateFlow(
        RecipeLoadState.Loading(
            servings = ServingSizeViewData(
                currentServings = args.currentServings,
                range = IntRange(args.minValue, args.maxValue),
                step = args.step,
                type = args.type,
            ),
            title = savedStateHandle.get<String>("recipeName").orEmpty(),
            selectedIndex = 0,
            progress = 0f,
        ),
    )
    /**
     * Read-only view for the UI. Writes go through `state`.
     */
    public val uiState: StateFlow<RecipeLoadState> = state.asStateFlow()
    /**
     * The screen-view path is built from the recipe id.
     */
    public override val screenViewEvent: NavigationRequest
        get() = NavigationRequest("/recepten/cooking-step-by-step/$recipeId")

    /**
     * Carries one-shot results for the screen's event handler.
     */
    private val events = SingleLiveEventFlow<ServingsResult>()
    public val eventFlow: Flow<ServingsResult> = events.asFlow()

    init {
        // The StateFlow emits its current value first, so a load for the initial servings starts
        // as soon as the view model is built.
        uiState.map { it.servings.currentServings }
            .distinctUntilChanged()
            .onEach {
                // A changed selected index or progress does not reach this point because of
                // distinctUntilChanged. Only a new servings count cancels the previous load and
                // starts another.
                stepJob?.cancel()
                stepJob = viewModelScope.launch(Dispatchers.Default) { loadSteps(it) }
            }.launchIn(viewModelScope)
    }

    /**
     * Each result replaces the whole state but keeps the current servings and selected step, so a
     * load never undoes a serving change made while it ran.
     */
    internal suspend fun loadSteps(servings: Int) {
        // Keeps the servings, title, selection and progress while the load runs.
        state.update { RecipeLoadState.Loading(it.servings, it.title, it.selectedIndex, it.progress) }
        // Suspends until the use case returns for this recipe id and servings count.
        val result = getRecipeStepByStepUseCase(recipeId, servings)
        state.update {
            when (result) {
                is Result2.Success -> {
                    // Each step is mapped to view data, with image sources turned into URLs and
                    // tips passed through IngredientListMapper.
                    val steps = result.value.preparationSteps.map { step ->
                        RecipePreparationStepViewData(
                            description = step.description,
                            images = step.images.map { image -> image.toUrl(true) },
                            ingredients = step.ingredients,
                            kitchenAppliances = step.kitchenAppliances,
                            tips = IngredientListMapper.mapIngredients(step.tips),
                        )
                    }
                    // The selection is clamped to the new step list. With 5 steps, an index of 7
                    // becomes 4. An empty list gives coerceIn(0, 0), which is 0.
                    RecipeLoadState.Success(
                        servings = it.servings,
                        title = result.value.title,
                        selectedIndex = it.selectedIndex.coerceIn(0, (steps.size - 1).coerceAtLeast(0)),
                        preparationSteps = steps,
                        image = result.value.images.toUrls(),
                    )
                }
                is Result2.Failure -> RecipeLoadState.Error(it.servings, it.title, it.selectedIndex, it.progress, result.error)
            }
        }
    }

    public fun onBackClicked() {
        // Compares against the opening servings. Opened with 4 and now at 6, it posts
        // NewServingsResult(6). Back at 4, it posts NoResult.
        val currentState = state.value
        events.post(
            if (currentState.servings.currentServings != args.currentServings) {
                ServingsResult.NewServingsResult(currentState.servings.currentServings)
            } else {
                ServingsResult.NoResult
            },
        )
    }
}
