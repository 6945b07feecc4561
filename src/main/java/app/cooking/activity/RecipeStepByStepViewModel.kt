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
import app.recipes.usecase.UseCaseResult
import app.tracking6.EventTracker
import app.util.flow.SingleLiveEventFlow
import app.util.flow.asFlow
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
import recipe.view.NewServingsResult
import recipe.view.NoResult
import recipe.view.RecipeLoadState
import recipe.view.ServingsResult

/**
 * Holds the step-by-step cooking state and reports the final serving count back when the user
 * leaves.
 */
public class RecipeStepByStepViewModel(
    private val getRecipeStepByStepUseCase: GetRecipeTextUseCase,
    override val eventTracker: EventTracker,
    savedStateHandle: SavedStateHandle,
) : ViewModel(), ScreenViewProvider {
    private var stepJob: Job? = null
    private val recipeId: Int = savedStateHandle.getRequired("recipeId")
    private val recipeName: String = savedStateHandle.getRequired("recipeName")
    private val args: RecipeServingSizeArgs = savedStateHandle.getRequired("recipeServingsSize")
    /**
     * Starts in Loading with the servings passed in as arguments, so the serving controls show
     * before any steps arrive.
     */
    internal val state: MutableStateFlow<RecipeLoadState> = MutableStateFlow(
        RecipeLoadState.Loading(
            servings = ServingSizeViewData(
                currentServings = args.currentServings,
                range = IntRange(args.minValue, args.maxValue),
                step = args.step,
                sizeType = args.type,
            ),
            title = recipeName,
            0,
            0f,
        ),
    )
    public val uiState: StateFlow<RecipeLoadState> = state.asStateFlow()
    public override val screenViewEvent: NavigationRequest
        get() = NavigationRequest("/recepten/cooking-step-by-step/$recipeId")

    private val events = SingleLiveEventFlow<ServingsResult>()
    public val eventFlow: Flow<ServingsResult> = events.asFlow()

    /**
     * Reload the steps whenever the selected number of servings changes.
     */
    init {
        // Reload the steps whenever the selected number of servings changes.
        uiState.map { it.servings.currentServings }
            .distinctUntilChanged()
            .onEach {
                // A pending load for an older serving count is cancelled so its late results
                // cannot overwrite the newer ones.
                stepJob?.cancel()
                stepJob = viewModelScope.launch(Dispatchers.Default) { loadSteps(it) }
            }.launchIn(viewModelScope)
    }

    /**
     * Each result replaces the whole state but keeps the current servings and title, so a load
     * never undoes a serving change made while it ran.
     */
    internal suspend fun loadSteps(servings: Int) {
        getRecipeStepByStepUseCase(servingsMacro = servings, servingSizeMacro = args).collect { result ->
            state.update {
                when (result) {
                    is UseCaseResult.Success -> RecipeLoadState.Success(
                        servings = it.servings,
                        currentServingSize = result.data.currentServingSize,
                        title = it.title,
                        ingredientsText = result.data.ingredientsText,
                        preparationSteps = result.data.preparationSteps,
                    )
                    is UseCaseResult.Loading -> RecipeLoadState.Loading(
                        servings = it.servings,
                        progress = result.data.progress,
                        title = it.title,
                    )
                    is UseCaseResult.Failed -> RecipeLoadState.Failure(
                        servings = it.servings,
                        title = it.title,
                    )
                }
            }
        }
    }

    /**
     * Reports a new serving count only when it differs from the one the screen was opened with;
     * otherwise NoResult is sent.
     */
    public fun onBackClicked() {
        val currentState = state.value
        events.postValue(
            if (currentState.servings.currentServings != args.currentServings) {
                NewServingsResult(currentState.servings.currentServings)
            } else {
                NoResult
            },
        )
    }
}
