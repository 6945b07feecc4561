package app.cooking.base

import android.content.Context
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.campaign2.IsFeatureFlagEnabledUseCase
import app.featureflags.FeatureFlag
import app.helpers.getRequired
import app.model.RecipeAuthorModel
import app.model.RecipeDetailModel
import app.models.FavoritesResult
import app.recipe.print.PrintRecipeProvider
import app.recipes.usecase.GetRecipePrintHtmlUseCase
import app.recipes.usecase.RecipeDetailUseCase
import app.recipes.usecase.VariationGroupGateB
import app.recipe.viewdata.IngredientViewData
import app.recipe.viewdata.TagItemViewData
import app.recipes.state.RecipeLoadState
import app.region.Region
import app.tracking6.EventTracker
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch
import region.GetRegionUseCase
import shopping.intent.state.GarleTroState

/**
 * Returns null for any state other than Loaded instead of throwing.
 */
fun RecipeLoadState.asLoaded(): RecipeLoadState.Loaded? =
    this as? RecipeLoadState.Loaded

/**
 * The recipe detail screen's view model: the load state of one recipe (its id and author come from
 * the screen's arguments), the destinations and snackbars the screen's effects collect, and the
 * screen's callbacks, whose bodies stand in the bound-reference classes of this package.
 */
class RecipeDetailViewModel(
    savedStateHandle: SavedStateHandle,
    // The recipe detail use case's getRecipeDetail(id, author): the loader picks the source by author
    private val getRecipeDetail: suspend (Long, RecipeAuthorModel) -> RecipeDetailModel,
    val eventTracker: EventTracker,
    val getRegionUseCase: GetRegionUseCase,
    val featureFlags: IsFeatureFlagEnabledUseCase,
    private val isCookingLabelForRecipesEnabledUseCase: VariationGroupGateB,
    val printRecipeUseCase: GetRecipePrintHtmlUseCase,
    val printRecipeProvider: PrintRecipeProvider,
    // Its repository rates the recipe (RatingClickedAction)
    val recipeDetailUseCase: RecipeDetailUseCase,
) : ViewModel() {

    val recipeId: Long = savedStateHandle.getRequired("recipeId")
    val recipeAuthor: RecipeAuthorModel = savedStateHandle.getRequired("recipe_author")

    val mutableState = MutableStateFlow<RecipeLoadState>(RecipeLoadState.Loading(recipeId, recipeAuthor))
    val state: StateFlow<RecipeLoadState> = mutableState.asStateFlow()

    /** The serving or rating job running now; a new change cancels it. */
    var loadJob: Job? = null

    /** Destinations the navigation effect opens, each once. */
    val navigator = Channel<Destination>(Channel.UNLIMITED)
    val navigationEvents: Flow<Destination> = navigator.receiveAsFlow()

    /** Snackbars the notification effect shows, each once. */
    val snackBarEvents = Channel<SnackBarEvent>(Channel.UNLIMITED)
    val notificationFlow: Flow<SnackBarEvent> = snackBarEvents.receiveAsFlow()

    init {
        viewModelScope.launch { loadRecipe() }
    }

    /**
     * Loads the recipe and maps it to the screen's view data; a failure leaves the error state, from
     * which a retry starts again.
     */
    suspend fun loadRecipe() {
        mutableState.value = RecipeLoadState.Loading(recipeId, recipeAuthor)
        mutableState.value = try {
            val nutriScoreFlag = when (getRegionUseCase()) {
                Region.NETHERLANDS -> FeatureFlag.COOKING_NUTRISCORE_NL
                Region.BELGIUM -> FeatureFlag.COOKING_NUTRISCORE_BE
            }
            val recipeDetail = getRecipeDetail(recipeId, recipeAuthor).toRecipeViewState(
                cookModeFlag = featureFlags.isEnabled(FeatureFlag.COOKING_STEP_BY_STEP),
                cookingLabelFlag = isCookingLabelForRecipesEnabledUseCase.isVariationEnabled,
                nutriScoreFlag = featureFlags.isEnabled(nutriScoreFlag),
                // No flag gates the rating here; the mapper still hides it for own recipes.
                functionalityFlag = true,
            )
            RecipeLoadState.Loaded(recipeDetail, GarleTroState.Idle, false)
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            RecipeLoadState.Error(recipeId, recipeAuthor, e)
        }
    }

    fun onRetryClicked() {
        viewModelScope.launch(Dispatchers.Default) { RetryClickedAction(this@RecipeDetailViewModel)() }
    }

    fun retry() = onRetryClicked()

    fun reload() {
        viewModelScope.launch { loadRecipe() }
    }

    fun onCookModeChanged() =
        ToggleFunction(0, 0, RecipeDetailViewModel::class.java, this, "onCookModeChanged", "onCookModeChanged()V")()

    fun onIngredientToggled(index: Int, ingredient: IngredientViewData) =
        ToggleIngredientFunction(2, 0, RecipeDetailViewModel::class.java, this, "onIngredientToggled",
            "onIngredientToggled(ILapp/recipe/viewdata/IngredientViewData;)V")(index, ingredient)

    fun onAdvertisementClicked(advertisement: GarleTroState) =
        AdvertisementClickFunction(1, 0, RecipeDetailViewModel::class.java, this, "onAdvertisementClicked",
            "onAdvertisementClicked(Lshopping/intent/state/GarleTroState;)V")(advertisement)

    fun onAdvertisementShown(advertisement: GarleTroState) =
        AdvertisementDisplayFunction(1, 0, RecipeDetailViewModel::class.java, this, "onAdvertisementShown",
            "onAdvertisementShown(Lshopping/intent/state/GarleTroState;)V")(advertisement)

    fun onRecipeVariantsClicked() =
        AddIngredientsFunction(0, 0, RecipeDetailViewModel::class.java, this, "onRecipeVariantsClicked",
            "onRecipeVariantsClicked()V")()

    fun onNutriscoreClicked() =
        NavigateFunction(0, 0, RecipeDetailViewModel::class.java, this, "onNutriscoreClicked", "onNutriscoreClicked()V")()

    fun onTagClick(tag: TagItemViewData) =
        TagClickFunction(1, 0, RecipeDetailViewModel::class.java, this, "onTagClick",
            "onTagClick(Lapp/recipe/viewdata/TagItemViewData;)V")(tag)

    fun onVideoPlayButtonClicked() =
        PlayoutFunction(0, 0, RecipeDetailViewModel::class.java, this, "onVideoPlayButtonClicked",
            "onVideoPlayButtonClicked()V")()

    /** Prints the loaded recipe; nothing happens while none is loaded. */
    fun onPrintClick(context: Context) {
        val loaded = state.value.asLoaded() ?: return
        viewModelScope.launch { PrintClickAction(this@RecipeDetailViewModel, loaded.recipeDetail, context, loaded)() }
    }

    fun onRatingClicked(rating: Int) =
        ServingsChangedFunction(1, 0, RecipeDetailViewModel::class.java, this, "onRatingClicked", "onRatingClicked(I)V")(rating)

    /** The favourites sheet's answer: a saved recipe shows the sheet's message, a failure the general error. */
    fun onFavoritesResult(result: FavoritesResult?) {
        when (result) {
            is FavoritesResult.SuccessResult -> snackBarEvents.trySend(SnackBarEvent.FavourizeSuccessSnackBar(result.successMessage))
            is FavoritesResult.ErrorResult -> snackBarEvents.trySend(SnackBarEvent.PlainSnackBar)
            else -> Unit
        }
    }

    fun onMorePressed() =
        ShowMoreOptionsCallback(0, 0, RecipeDetailViewModel::class.java, this, "onMorePressed", "onMorePressed()V")()
}
