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
import app.recipe.viewdata.RecipeDetailViewData
import app.recipe.viewdata.TagItemViewData
import app.recipes.state.RecipeLoadState
import app.region.Region
import app.tracking6.EventTracker
import android.app.Activity
import androidx.activity.result.ActivityResult
import app.label.text.RawString
import app.models.IngredientIdentifier
import app.models.RecipeArgs
import app.models.RecipeBuilderArg
import app.models.RecipeBuilderNavigationArgs
import app.models.RecipeServingSizeArgs
import app.models.RecipeSource
import app.recipe.action.AddIngredientsAction2
import app.recipe.viewdata.RecipeVariantViewData
import app.recipe.viewdata.ServingState
import dialogitems.ContentItems
import model.convert.toApiRecipe
import model.convert.toApiAction
import model.convert.toDomainAction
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
 * the loaded recipe as the builder page's argument, in the fields the builder's
 * model reads (its id makes the builder edit it): ingredient and step texts, cook time, the servings shown (the
 * builder model's one without a serving count) and the first image.
 */
fun RecipeDetailViewData.toRecipeBuilderArg(): RecipeBuilderArg = RecipeBuilderArg(
    recipeId = recipeId.toInt(),
    title = title,
    author = source.recipeAuthor.toApiAction(),
    preparation = preparationSteps.steps.map { it.value },
    ingredients = ingredientList.ingredients.map { it.ingredientModel.completeText.orEmpty() },
    description = description,
    cookTime = time?.cookTime ?: 0,
    servings = servingState.servingSize?.currentServings ?: 1,
    imageUrl = image.images.firstOrNull()?.url
)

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

    // the fragment factory hands the recipe over as "arg_recipe_model_v2"
    private val recipeArgs: RecipeArgs? = savedStateHandle["arg_recipe_model_v2"]
    var recipeId: Long = recipeArgs?.recipeId ?: savedStateHandle.getRequired("recipeId")
    val recipeAuthor: RecipeAuthorModel = recipeArgs?.recipeAuthor?.toDomainAction() ?: savedStateHandle.getRequired("recipe_author")
    private val analyticsListName: String? = savedStateHandle["arg_analytics_list_name"]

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

    /**
     * a new serving count (from the stepper or the ingredients sheet; null changes
     * nothing). Scalable servings stay within their range; the ingredient list is fetched for the new count, keeping
     * each ingredient's selection; a failed fetch keeps the old list and shows the general error.
     */
    fun onServingSizeChanged(servings: Int?) {
        val loaded = state.value.asLoaded() ?: return
        val detail = loaded.recipeDetail
        val size = detail.servingState.servingSize ?: return
        if (servings == null) return
        val manual = detail.servingState is ServingState.ManualInput
        val count = if (manual) servings.coerceAtLeast(0) else servings.coerceIn(size.range)
        if (count == size.currentServings) return
        val newSize = size.copy(currentServings = count)
        val servingState = if (manual) ServingState.ManualInput(newSize) else ServingState.Custom(newSize)
        mutableState.value = loaded.copy(recipeDetail = detail.copy(servingState = servingState))
        if (manual) return
        loadJob?.cancel()
        loadJob = viewModelScope.launch {
            try {
                val selection = detail.ingredientList.ingredients.map { it.isSelected }
                val ingredients = recipeDetailUseCase.recipeDetailRepository.getIngredients(recipeId, count)
                    .toSelectableIngredients { i, _ -> selection.getOrNull(i) ?: (i to true) }
                val current = state.value.asLoaded() ?: return@launch
                mutableState.value = current.copy(recipeDetail = current.recipeDetail.copy(ingredientList = ingredients))
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                snackBarEvents.trySend(SnackBarEvent.PlainSnackBar)
            }
        }
    }

    /** the selected ingredients of a shoppable recipe go to the ingredients-to-products sheet. */
    fun onAddToCartClicked() {
        val detail = state.value.asLoaded()?.recipeDetail ?: return
        val size = detail.servingState.servingSize ?: return
        val selected = detail.ingredientList.ingredients.mapIndexedNotNull { i, ingredient ->
            if (ingredient.isSelected.second) IngredientIdentifier(ingredient.ingredientModel.toApiRecipe(), i) else null
        }
        if (!detail.isShoppableRecipe || selected.isEmpty()) return
        navigator.trySend(Destination.TelteLioBottomSheet(detail.recipeId, size.currentServings, size.type, selected,
            recipeArgs?.boostedProductId, analyticsListName))
        eventTracker.track(AddIngredientsAction2(detail))
    }

    /** the favourites sheet for this recipe (its answer comes back in onFavoritesResult). */
    fun onFavoritePressed() {
        val detail = state.value.asLoaded()?.recipeDetail ?: return
        navigator.trySend(Destination.FavorizeBottomSheet(detail.recipeId, detail.source.recipeAuthor, RecipeSource.RECIPE_DETAILS))
    }

    /** a member's own recipe opens in the recipe builder (its builder page, on this recipe). */
    fun onEditClick() {
        val detail = state.value.asLoaded()?.recipeDetail ?: return
        navigator.trySend(Destination.RecipeBuilder(RecipeBuilderNavigationArgs(openBuilder = true, recipe = detail.toRecipeBuilderArg())))
    }

    /** shares the recipe's title as plain text. */
    fun onShareClick() {
        val detail = state.value.asLoaded()?.recipeDetail ?: return
        navigator.trySend(Destination.ShareRecipe(RawString(detail.title)))
    }

    /** step-by-step cooking for the servings shown (the recipe's own without a serving choice). */
    fun onStepByStepCookingClicked() {
        val detail = state.value.asLoaded()?.recipeDetail ?: return
        val size = detail.servingState.servingSize
        val servings = RecipeServingSizeArgs(size?.currentServings ?: 0, size?.range?.first ?: 0, size?.range?.last ?: 0,
            size?.step ?: 0, size?.type.orEmpty())
        navigator.trySend(Destination.StepByStepCooking(detail.recipeId.toInt(), detail.title, servings))
    }

    /** the chosen variant is a recipe of its own: the screen loads it in place of this one. */
    fun onRecipeVariantSelected(variant: RecipeVariantViewData) {
        if (variant.id.toLong() == recipeId) return
        recipeId = variant.id.toLong()
        viewModelScope.launch { RecipeVariantSelectedAction(this@RecipeDetailViewModel)() }
    }

    /** the ingredients sheet added products to the cart. */
    fun onProductsAddedToCart(count: Int?, productIds: ArrayList<String>) {
        if ((count ?: 0) > 0) snackBarEvents.trySend(SnackBarEvent.ItemsAddedToCart(ContentItems.Products(false, false)))
    }

    /** the ingredients sheet put ingredients on the list. */
    fun onIngredientsAddedToCart(count: Int?) {
        if ((count ?: 0) > 0) snackBarEvents.trySend(SnackBarEvent.ItemsAddedToCart(ContentItems.Ingredients(false, false)))
    }

    /** back from the login: a logged-in member's recipe state is loaded again. */
    fun onLoginResult(result: ActivityResult) {
        if (result.resultCode == Activity.RESULT_OK) reload()
    }

    /** back from the recipe builder with a saved edit: reload and say so. */
    fun onRecipeBuilderResult(result: ActivityResult) {
        if (result.resultCode != Activity.RESULT_OK) return
        viewModelScope.launch {
            EditRecipeResultAction(this@RecipeDetailViewModel)()
            snackBarEvents.trySend(SnackBarEvent.EditRecipeSuccessSnackBar)
        }
    }

    /** back from a finished step-by-step session (it may rate the recipe): reload. */
    fun onStepByStepResult(result: ActivityResult) {
        if (result.resultCode == Activity.RESULT_OK) reload()
    }

    fun onMorePressed() =
        ShowMoreOptionsCallback(0, 0, RecipeDetailViewModel::class.java, this, "onMorePressed", "onMorePressed()V")()
}
