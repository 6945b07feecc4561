package teltelio

import analytics.ScreenViewEvent
import androidx.core.text.HtmlCompat
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.campaign.CampaignVisitRecorder
import app.campaign.CampaignVisitStore
import app.campaign.CampaignVisitTracker
import app.checkout7.IngredientModel
import kotlinx.coroutines.Dispatchers
import my.AnalyticsEvent
import helpers.getRequired
import helpers.parseIngredientName
import app.text5.HtmlTagHandler
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import app.util.flow.SingleLiveEvent
import lists.LinesEditor
import app.mapping3.formatWebShopItemId
import app.bramefen.BrameFenTracker
import productcard.ProductViewDataMapper
import productcard.ResponsiveProductCardViewDataMapper
import result.Result2 as Result
import app.analytics8.DefaultScreenViewProvider
import app.analytics8.ScreenViewProvider
import selection.IngredientToSave
import app.ingredient.selection.TelteLioIngredientsState
import app.ingredient.selection.TelteLioIngredientsViewData
import app.ingredient.selection.ProductsState
import selection.RecipeViewState
import app.ingredient.selection.SpecificIngredient
import selection.toViewData
import selection.toViewState
import app.tracking6.EventTracker
import usecase.GetRecipeDetailUseCase
import app.recipes.usecase.GetShoppableIngredientsUseCase
import usecase.IsProductCardWithCheckboxEnabledUseCase
import usecase.IsSmallProductCardOnProductSuggestionsEnabledUseCase
import usecase.IsVagueTermSearchEnabledUseCase
import app.recipe.viewdata.ServingSizeViewData

class TelteLioViewModel(
    private val getRecipeDetailUseCase: GetRecipeDetailUseCase,
    private val getShoppableIngredientsUseCase: GetShoppableIngredientsUseCase,
    private val saveShoppablesDelegate: SaveShoppablesDelegate,
    private val linesEditor: LinesEditor,
    override val eventTracker: EventTracker,
    private val brameFenTracker: BrameFenTracker,
    private val isVagueTermSearchEnabledUseCase: IsVagueTermSearchEnabledUseCase,
    private val isProductCardWithCheckboxEnabledUseCase: IsProductCardWithCheckboxEnabledUseCase,
    private val isSmallProductCardOnTelteLioEnabledUseCase: IsSmallProductCardOnProductSuggestionsEnabledUseCase,
    private val countVagueTermSearchDelegate: CampaignVisitStore,
    private val countProductCardWithCheckboxTestDelegate: CampaignVisitTracker,
    private val countSmallProductCardDelegate: CampaignVisitRecorder,
    smallProductCardViewDataMapper: ResponsiveProductCardViewDataMapper,
    basketProductCardViewDataMapper: ProductViewDataMapper,
    savedStateHandle: SavedStateHandle,
) : ViewModel(),
    ScreenViewProvider {
    override val screenViewEvent: ScreenViewEvent
        get() = screenViewProvider.screenViewEvent

    /**
     * This reads the id without getRequired, so building the path does not fail when the key is
     * missing. The missing id would still make recipeId below throw.
     */
    private val screenViewProvider =
        DefaultScreenViewProvider(
            "/recepten/detail/${savedStateHandle.get<Any>("recipe-id")}/ingredienten",
            eventTracker,
        )

    /**
     * Throws when the navigation arguments have no recipe id. The screen cannot work without one.
     */
    private val recipeId = savedStateHandle.getRequired<Long>("recipe-id")
    private val servingSize = savedStateHandle.get<Int?>("serving-size")
    private val selectedIngredientIds = savedStateHandle.get<LongArray?>("selected-ingredients")?.toList().orEmpty()
    private val boostedProductId = savedStateHandle.get<Long?>("boosted_product_id")
    private val analyticsListName = savedStateHandle.get<String?>("analytics_list_name")

    private val recipeState = MutableStateFlow<ProductsState>(ProductsState.Loading)
    private val ingredientsState =
        MutableStateFlow<TelteLioIngredientsState>(TelteLioIngredientsState(isLoading = true))

    val recipeStateFlow: StateFlow<RecipeViewState> =
        recipeState
            .map { state -> state.toViewState() }
            .stateIn(viewModelScope, SharingStarted.Eagerly, RecipeViewState.Loading)

    val uiStateFlow: StateFlow<TelteLioIngredientsViewData> =
        ingredientsState
            .map { state ->
                state.toViewData(
                    smallProductCardViewDataMapper,
                    basketProductCardViewDataMapper,
                    isSmallProductCardOnTelteLioEnabledUseCase(),
                )
            }.stateIn(
                viewModelScope,
                SharingStarted.Eagerly,
                TelteLioIngredientsViewData(true, null, 0, emptyList(), emptyList(), emptyList(), null),
            )

    private val _events = SingleLiveEvent<Any>()
    val events = _events

    private var recipeJob: Job? = null
    private var ingredientsJob: Job? = null

    var trackedIngredientId: Long? = null
    var trackedProductId: Long? = null

    init {
        // Loading starts as soon as the view model is created. The experiment counts run in a
        // separate coroutine so they do not hold up the load.
        loadRecipe()
        // counts the visit for the running experiments
        viewModelScope.launch {
            countVagueTermSearchDelegate.count()
            countProductCardWithCheckboxTestDelegate.count()
            countSmallProductCardDelegate.count()
        }
    }

    fun setIngredientSelected(
        ingredientId: Long,
        selected: Boolean,
    ) {
        ingredientsState.update { state ->
            state.copy(
                ingredients = state.ingredients.map { ingredient ->
                    if (ingredient.ingredient.id == ingredientId) {
                        ingredient.copy(
                            quantity = if (selected && ingredient.quantity == 0) 1 else ingredient.quantity,
                            isSelected = selected,
                        )
                    } else {
                        ingredient
                    }
                },
            )
        }
    }

    /**
     * Adds an ingredient to the lists via the linesEditor.
     */
    fun addIngredientToList(ingredient: SpecificIngredient) {
        val title =
            HtmlCompat
                .fromHtml(
                    ingredient.ingredient.completeText.orEmpty(),
                    HtmlCompat.FROM_HTML_SEPARATOR_LINE_BREAK_LIST_ITEM,
                    null,
                    HtmlTagHandler,
                ).toString()
                .trim()
        // Always added with a quantity of 1. The display title is the completeText with its HTML
        // removed and trimmed; the name is parsed from that same title.
        linesEditor.add(IngredientModel(recipeId, title.parseIngredientName(), title), "RCT", 1)
    }

    /**
     * Loads the basic information of the recipe.
     */
    private fun loadRecipe() {
        recipeJob?.cancel()
        recipeJob =
            viewModelScope.launch(Dispatchers.Main) {
                recipeState.value = ProductsState.Loading
                when (val detail = getRecipeDetailUseCase(recipeId)) {
                    is Result.Error -> {
                        recipeState.value = ProductsState.Error(detail.error)
                    }

                    is Result.Success -> {
                        recipeState.value = detail.value.run {
                            ProductsState.Success(
                                recipe = this,
                                servings = ServingSizeViewData(
                                    currentServings = (servingSize ?: servingsNumber ?: 1).coerceIn(
                                        minServingsNumber ?: 1,
                                        maxServingsNumber ?: 1,
                                    ),
                                    range = (minServingsNumber ?: 1).rangeTo(
                                        maxServingsNumber ?: 1,
                                    ),
                                    step = scaleServingsNumber ?: 1,
                                    unit = servingType ?: "",
                                ),
                            )
                        }
                        // Ingredient quantities depend on the serving count that was just stored,
                        // so they are loaded only after this point.
                        loadIngredients()
                    }
                }
            }
    }

    /**
     * Loads the shoppable ingredients of the recipe.
     * The ingredients state from before the call is kept to carry the selected product and
     * the selection over to the newly retrieved ingredients.
     */
    private fun loadIngredients() {
        // Runs only after a successful recipe load, because the serving count sent to the
        // ingredients call comes from the Success state. While the recipe is Loading or Error this
        // returns without doing anything.
        val currentRecipeState = recipeState.value as? ProductsState.Success ?: return
        // This snapshot is taken before the job starts, so a reload keeps the chosen products and
        // selections even though the state is set to loading in between.
        val previousIngredientsState = ingredientsState.value
        // Cancels any earlier request so that a slower, older result cannot overwrite the one for
        // the current serving count.
        ingredientsJob?.cancel()
        ingredientsJob =
            viewModelScope.launch(Dispatchers.Main) {
                ingredientsState.value = previousIngredientsState.copy(isLoading = true)
                when (
                    val result = getShoppableIngredientsUseCase(
                        recipeId,
                        currentRecipeState.servings.currentServings,
                        boostedProductId,
                    )
                ) {
                    is Result.Error -> {
                        // On failure the previous ingredients stay visible and only the error and
                        // the loading flag change.
                        ingredientsState.value =
                            previousIngredientsState.copy(
                                isLoading = false,
                                error = result.error,
                            )
                    }

                    is Result.Success -> {
                        // An empty list of selected ingredient ids means every ingredient is
                        // shown. sortedBy is stable, so mandatory ingredients (optional = false)
                        // come first and keep their relative order, followed by the optional ones.
                        val products =
                            result.value
                                .filter { selectedIngredientIds.isEmpty() || selectedIngredientIds.contains(it.id) }
                                .sortedBy { it.optional }
                        val newIngredients =
                            products.map { ingredient ->
                                val previousIngredient =
                                    ingredient.id?.let { previousIngredientsState.findIngredientById(it) }
                                if (previousIngredient != null) {
                                    SpecificIngredient(
                                        ingredient = ingredient.copy(product = previousIngredient.product),
                                        isSelected = previousIngredient.isSelected,
                                    )
                                } else {
                                    SpecificIngredient(ingredient = ingredient)
                                }
                            }
                        // Taken from the filtered list, so it holds only the mandatory ingredients
                        // that are shown. Ingredients without an id are left out.
                        val originalMandatoryIngredientIds = products.filter { !it.optional }.mapNotNull { it.id }

                        // This builds a new state instead of copying the old one, so the error
                        // from any earlier failed load is cleared.
                        ingredientsState.value = TelteLioIngredientsState(
                            isLoading = false,
                            error = null,
                            ingredients = newIngredients,
                            originalMandatoryIngredientIds = originalMandatoryIngredientIds,
                        )
                    }
                }
            }
    }

    fun saveShoppables(
        shoppingListId: Int,
        ingredients: ArrayList<SpecificIngredient>,
    ) {
        saveShoppablesDelegate.doSaveShoppableCall(
            ingredients.map { ingredient ->
                IngredientToSave(
                    ingredient = ingredient.ingredient,
                    product = ingredient.product,
                    quantity = ingredient.quantity,
                )
            },
            recipeId,
            shoppingListId,
            ingredients.mapNotNull { it.product?.to(it.quantity) }.toMap(),
        )
    }

    fun trackIngredientToggle(
        ingredientId: Long,
        addedProduct: Boolean,
    ) {
        val recipeState = recipeState.value
        if (recipeState !is ProductsState.Success) return
        val recipeName = recipeState.recipe.title.orEmpty()
        val ingredient = ingredientsState.value.findIngredientById(ingredientId) ?: return
        // The product id is empty when no product is chosen, so the event is still sent.
        val productId = ingredient.product?.let { formatWebShopItemId(it.webShopId) }.orEmpty()
        val ingredientName = ingredient.ingredient.completeText.orEmpty()

        eventTracker.track(
            AnalyticsEvent(
                ingredientName = ingredientName,
                recipeTitle = recipeName,
                productId = productId,
                addedProduct = addedProduct,
            ),
        )
    }

    /**
     * Changes the quantity of the ingredient; with the product card with checkbox enabled
     * it is marked as selected when the quantity is above zero.
     */
    fun changeIngredientQuantity(
        ingredientId: Long,
        increase: Boolean,
    ) {
        ingredientsState.update { state ->
            state.copy(
                ingredients =
                    state.ingredients.map { ingredient ->
                        if (ingredient.ingredient.id == ingredientId) {
                            var updatedIngredient =
                                ingredient.copy(
                                    quantity =
                                        if (increase) {
                                            ingredient.quantity + 1
                                        } else {
                                            // There is no lower bound here, so the quantity can
                                            // drop to zero or below.
                                            ingredient.quantity - 1
                                        },
                                )

                            // Only with this flag on does the quantity control the selection, so a
                            // quantity of 0 or less deselects the ingredient. With the flag off,
                            // the selection is left alone.
                            if (isProductCardWithCheckboxEnabledUseCase()) {
                                updatedIngredient =
                                    updatedIngredient.copy(
                                        isSelected = updatedIngredient.quantity > 0,
                                    )
                            }
                            updatedIngredient
                        } else {
                            ingredient
                        }
                    },
            )
        }
    }

    /**
     * adds or subtracts a serving to the servings in the recipeState,
     * respects the step, min and max
     */
    fun changeServings(increase: Boolean) {
        val currentState = recipeState.value
        // Does nothing before a successful recipe load, and that includes the ingredient reload
        // below.
        if (currentState !is ProductsState.Success) return
        recipeState.update { state ->
            if (state is ProductsState.Success) {
                val servings = state.servings
                val newServings =
                    servings.copy(
                        // check if we are adding or subtracting a serving
                        currentServings =
                            if (increase) {
                                // keep the servings within the allowed range
                                (servings.currentServings + servings.step).coerceIn(servings.range)
                            } else {
                                (servings.currentServings - servings.step).coerceIn(servings.range)
                            },
                    )
                ProductsState.Success(state.recipe, newServings)
            } else {
                state
            }
        }
        // Ingredients are reloaded after every call, even when clamping left the serving count
        // unchanged.
        loadIngredients()
    }
}
