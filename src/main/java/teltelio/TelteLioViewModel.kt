/*
 * Loads a recipe and its shoppable ingredients, lets the user pick, count and swap each
 * ingredient's product, and puts the chosen products or plain ingredient lines on the active list.
 * State sits in two mutable flows: recipeState holds the recipe and servings, and
 * uiStateFlowSource holds the ingredient rows; each is mapped eagerly into a flow for the view.
 * loadRecipe has to succeed first, because loadIngredients does nothing until recipeState is a
 * Success. Each servings change, refresh or retry reloads the ingredients and carries over each
 * row's earlier product and selection by ingredient id. One-off actions go out on uiEvents, and
 * onSwap records the ingredient that onSwapResult later updates.
 */
package teltelio

import androidx.activity.result.ActivityResult
import androidx.core.text.HtmlCompat
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.campaign.CampaignVisitRecorder
import app.campaign.CampaignVisitStore
import app.campaign.CampaignVisitTracker
import app.checkout7.IngredientModel
import app.checkout7.Product2
import arrow.core.Either
import kotlinx.coroutines.Dispatchers
import app.helpers.getRequired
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
import app.util.flow.SingleLiveEventFlow
import app.shoppinglist.ShoppingListSummary2 as LinesEditor
import app.shoppinglist2.toListLine
import app.experiment.variation.ExperimentRegistry
import app.label.text.ResourceString
import app.navigation.NavigationRequest as ScreenViewEvent
import app.mapping3.formatWebShopItemId
import productcard.ResponsiveProductCardViewDataMapper
import productcard.ResponsiveProductCardViewDataMapperParams
import app.analytics8.DefaultScreenViewProvider
import app.analytics8.ScreenViewProvider
import app.ingredient.selection.IngredientAction
import app.ingredient.selection.IngredientItem
import app.ingredient.selection.IngredientProductModel
import app.ingredient.selection.ServingsState
import app.ingredient.selection.TelteLioIngredientsState
import app.ingredient.selection.TelteLioIngredientsViewData
import app.ingredient.selection.ProductsState
import app.ingredient.selection.SpecificIngredient
import app.tracking6.AnalyticsEvent
import app.tracking6.EventTracker
import app.recipes.usecase.GetOblavikRecipeDetailUseCase as GetRecipeDetailUseCase
import app.recipes.usecase.GetShoppableIngredientsUseCase
import usecase.IsProductCardWithCheckboxEnabledUseCase
import usecase.IsSmallProductCardOnProductSuggestionsEnabledUseCase
import usecase.IsVagueTermSearchEnabledUseCase
import app.recipe.viewdata.ServingSizeViewData
import result.Result2

/**
 * Arguments come from the SavedStateHandle: "recipe-id" is required, while serving size, selected
 * ingredients, boosted product and list name may be absent.
 */
class TelteLioViewModel internal constructor(
    private val getRecipeDetailUseCase: GetRecipeDetailUseCase,
    private val getShoppableIngredientsUseCase: GetShoppableIngredientsUseCase,
    private val saveShoppablesDelegate: SaveShoppablesDelegate,
    private val linesEditor: LinesEditor,
    override val eventTracker: EventTracker,
    private val isVagueTermSearchEnabledUseCase: IsVagueTermSearchEnabledUseCase,
    private val isProductCardWithCheckboxEnabledUseCase: IsProductCardWithCheckboxEnabledUseCase,
    private val isSmallProductCardOnTelteLioEnabledUseCase: IsSmallProductCardOnProductSuggestionsEnabledUseCase,
    internal val campaignVisitStore: CampaignVisitStore,
    internal val campaignVisitTracker: CampaignVisitTracker,
    internal val campaignVisitRecorder: CampaignVisitRecorder,
    private val smallProductCardViewDataMapper: ResponsiveProductCardViewDataMapper,
    savedStateHandle: SavedStateHandle,
) : ViewModel(),
    ScreenViewProvider {
    /**
     * Read at call time, so it does not depend on screenViewProvider being declared below.
     */
    override val screenViewEvent: ScreenViewEvent
        get() = screenViewProvider.screenViewEvent

    /**
     * Reads "recipe-id" straight from the handle because recipeId, declared further down, is not
     * yet initialised when this initializer runs. A missing id would show up in the path as
     * "null".
     */
    private val screenViewProvider =
        DefaultScreenViewProvider(
            "/recepten/detail/${savedStateHandle.get<Any>("recipe-id")}/ingredienten",
            eventTracker,
        )

    private val recipeId = savedStateHandle.getRequired<Long>("recipe-id")
    /**
     * When present, this overrides the recipe's own serving count in loadRecipe, clamped to the
     * recipe's bounds.
     */
    private val servingSize = savedStateHandle.get<Int?>("serving-size")
    /**
     * An empty list means no filter: loadIngredients then keeps every shoppable ingredient.
     */
    private val selectedIngredientIds = savedStateHandle.get<LongArray?>("selected-ingredients")?.toList().orEmpty()
    private val boostedProductId = savedStateHandle.get<Long?>("boosted_product_id")
    private val analyticsListName = savedStateHandle.get<String?>("analytics_list_name")

    /**
     * Drives the header and gates loadIngredients, which only runs when this holds a Success.
     */
    private val recipeState = MutableStateFlow<ProductsState>(ProductsState.Loading)

    /** The ingredients with their chosen products and selection (the content scrolls through its copy). */
    val uiStateFlowSource =
        MutableStateFlow<TelteLioIngredientsState>(TelteLioIngredientsState(isLoading = true))
    /**
     * An alias, so that edits and reads of the ingredient rows all go through the same flow as
     * uiStateFlowSource.
     */
    private val ingredientsState get() = uiStateFlowSource

    /** The recipe's servings (the header's stepper), or its load error. */
    internal val recipeStateFlow: StateFlow<ServingsState> =
        recipeState
            .map { state -> state.toViewState() }
            .stateIn(viewModelScope, SharingStarted.Eagerly, ServingsState.Loading)

    /**
     * The feature flags are read again on each emission inside toViewData. The initial value shows
     * a loading state with no rows until the first mapping runs.
     */
    val ingredientsStateFlow: StateFlow<TelteLioIngredientsViewData> =
        ingredientsState
            .map { state -> state.toViewData() }
            .stateIn(
                viewModelScope,
                SharingStarted.Eagerly,
                TelteLioIngredientsViewData(true, null, 0, emptyList(), emptyList(), emptyList(), null),
            )

    private val _events = SingleLiveEventFlow<IngredientAction>()
    val uiEvents: SingleLiveEvent<IngredientAction> = _events

    /**
     * Kept so a new load cancels the one still running, which stops an older response from
     * overwriting a newer one.
     */
    private var recipeJob: Job? = null
    private var ingredientsJob: Job? = null

    /**
     * Set by onSwap and read by onSwapResult, because the swap result arrives later through an
     * ActivityResult that does not carry the ingredient id.
     */
    var trackedIngredientId: Long? = null
    var trackedProductId: Long? = null

    init {
        // Starts the recipe load; on success it goes on to the ingredients.
        loadRecipe()
        // counts the visit for the running experiments
        viewModelScope.launch {
            // runCatching drops any exception from this call, so a failure here cannot cancel
            // viewModelScope or the loads started in it.
            runCatching { TelteLioViewModelInit() }
        }
    }

    /**
     * The limit flags look one step ahead. For example, with range 1..8, step 2 and 7 servings, 9
     * is over 8 so isServingsMax is true, while 5 is not below 1 so isServingsMin is false.
     */
    private fun ProductsState.toViewState(): ServingsState = when (this) {
        is ProductsState.Loading -> ServingsState.Loading
        is ProductsState.Error -> ServingsState.Error(error)
        is ProductsState.Success -> ServingsState.Success(
            servingsSize = servings.currentServings,
            isServingsMax = servings.currentServings + servings.step > servings.range.last,
            isServingsMin = servings.currentServings - servings.step < servings.range.first,
        )
    }

    /**
     * Mandatory ingredients become rows with their product card, optional ones a title each; the
     * product count is the number of selected rows that carry a product.
     */
    private fun TelteLioIngredientsState.toViewData(): TelteLioIngredientsViewData {
        val vagueTermSearch = isVagueTermSearchEnabledUseCase()
        val checkbox = isProductCardWithCheckboxEnabledUseCase()
        // A row counts as mandatory when it is not optional, or when its id was among the
        // non-optional ids recorded at load time.
        val (mandatory, optional) = ingredients.partition { !it.optional || it.ingredient.id in originalMandatoryIngredientIds }
        // productCount only counts mandatory rows that are selected, have a product and have a
        // quantity above 0.
        return TelteLioIngredientsViewData(
            isLoading = isLoading,
            error = error,
            productCount = mandatory.count { it.isSelected && it.product != null && it.quantity > 0 },
            ingredients = mandatory.map { model ->
                val text = model.ingredient.completeText.orEmpty().stripHtml()
                IngredientItem.Mandatory(
                    title = ResourceString(com.eldevex.albertheijn.R.string.teltelio_ingredient_title, listOf(text)),
                    completeIngredient = text,
                    product = model.product?.let {
                        // When no list name was passed in, the product cards fall back to "recipe
                        // ingredients".
                        smallProductCardViewDataMapper.map(
                            ResponsiveProductCardViewDataMapperParams(it, analyticsListName ?: "recipe ingredients", null),
                        )
                    },
                    ingredientId = model.ingredient.id ?: 0L,
                    isSelected = model.isSelected,
                    isProductSearchForVagueTermsEnabled = vagueTermSearch,
                    isProductCardWithCheckboxEnabled = checkbox,
                )
            },
            ingredientsOptional = optional.map {
                // Optional rows keep only their text and id; they get no product card.
                IngredientItem.Optional(it.ingredient.completeText.orEmpty().stripHtml(), it.ingredient.id ?: 0L)
            },
            originalMandatoryIngredientIds = originalMandatoryIngredientIds,
            scrollToIngredient = scrollToIngredient,
        )
    }

    /**
     * Parses the text as HTML, separating list items by line breaks, and then trims the plain
     * result. For example, "<b>2 onions</b> " becomes "2 onions".
     */
    private fun String.stripHtml(): String =
        HtmlCompat
            .fromHtml(this, HtmlCompat.FROM_HTML_SEPARATOR_LINE_BREAK_LIST_ITEM, null, HtmlTagHandler)
            .toString()
            .trim()

    /**
     * Selecting a row whose quantity is 0 raises it to 1, so the row counts in productCount and in
     * onAddProductsClicked. Deselecting leaves the quantity unchanged.
     */
    fun setIngredientSelected(
        ingredientId: Long,
        selected: Boolean,
    ) {
        // update retries the lambda if the flow changes at the same time, so a concurrent edit is
        // not lost.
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
        // Always added with a quantity of 1. The display title is the completeText with its HTML
        // removed and trimmed; it is also the line's search term.
        val title = ingredient.ingredient.completeText.orEmpty().stripHtml()
        // The same stripped text is used both as the line's title and as its search term.
        addToList(IngredientModel(recipeId, title, title), "RCT", 1)
    }

    /** Puts [item] on the active list (the order being edited, else my list) with [quantity]. */
    private fun addToList(item: app.listing.ListItem, source: String, quantity: Int) {
        // The line is built with the source code first, and the quantity is set afterwards. If
        // there is no active list, the safe call adds nothing.
        val line = item.toListLine(source)
        line.quantity = quantity
        linesEditor.getActiveList()?.addLines(listOf(line))
    }

    /** The selected ingredients' products go on the list, and the choice is saved for the recipe. */
    fun onAddProductsClicked() {
        val servings = (recipeState.value as? ProductsState.Success)?.servings?.currentServings
        // This is the same filter productCount uses, except that it also lets optional rows
        // through.
        val chosen = ingredientsState.value.ingredients.filter { it.isSelected && it.product != null && it.quantity > 0 }
        // The !! holds because the filter above keeps only rows that have a product.
        chosen.forEach { addToList(it.product!!, "RCT", it.quantity) }
        // Saving gets 0 servings when the recipe is not loaded, while the Close event below gets
        // null in that case.
        saveShoppables(servings ?: 0, ArrayList(chosen.map { SpecificIngredient(it.ingredient, it.product, it.quantity) }))
        // productsCount is the sum of the quantities, not the number of rows. For example,
        // quantities 2 and 1 give 3.
        _events.post(
            IngredientAction.Close(
                servingsSize = servings,
                productsCount = chosen.sumOf { it.quantity },
                productIds = chosen.map { it.product!!.webshopId.formatWebShopItemId() },
            ),
        )
    }

    /** The selected ingredients go on the list as ingredient lines (no product). */
    fun onAddIngredientsClicked() {
        val servings = (recipeState.value as? ProductsState.Success)?.servings?.currentServings
        // Only the selection counts here. Product and quantity are ignored, and each selected row
        // is added with a quantity of 1.
        val chosen = ingredientsState.value.ingredients.filter { it.isSelected }
        chosen.forEach { addIngredientToList(SpecificIngredient(it.ingredient)) }
        // Here productsCount is the number of rows that were added.
        _events.post(IngredientAction.Close(servingsSize = servings, productsCount = chosen.size))
    }

    fun onCloseClicked() {
        // Passes the current servings, or null if the recipe has not loaded.
        _events.post(IngredientAction.Close((recipeState.value as? ProductsState.Success)?.servings?.currentServings))
    }

    fun onRetryClicked() = loadRecipe()

    /**
     * Does nothing while the recipe is not loaded; use onRetryClicked in that case.
     */
    fun onRetryIngredientsClicked() = loadIngredients()

    fun onRefresh() = loadIngredients()

    /** The ingredient's alternatives (its product swapped for another); the choice comes back to [onSwapResult]. */
    fun onSwap(ingredientId: Long) {
        // An unknown id is ignored, and no swap event is posted.
        val ingredient = ingredientsState.value.findIngredientById(ingredientId) ?: return
        trackedIngredientId = ingredientId
        // Null when the row has no product yet.
        trackedProductId = ingredient.product?.webshopId
        _events.post(IngredientAction.SwapIngredient(ingredient.ingredient, recipeId, ingredient.product))
    }

    /** The alternatives screen chose a product ("selected_product") for the ingredient that was swapped. */
    fun onSwapResult(result: ActivityResult) {
        // Ends without any change when the result has no "selected_product" extra or when no swap
        // was started.
        val product = result.data?.getParcelableExtra<Product2>("selected_product") ?: return
        val ingredientId = trackedIngredientId ?: return
        ingredientsState.update { state ->
            state.copy(
                ingredients = state.ingredients.map {
                    // The swapped row becomes selected, and scrollToIngredient lets the list
                    // scroll back to it.
                    if (it.ingredient.id == ingredientId) it.copy(product = product, isSelected = true) else it
                },
                scrollToIngredient = ingredientId,
            )
        }
    }

    /**
     * Loads the basic information of the recipe.
     */
    private fun loadRecipe() {
        // Cancels any load still running before a new one starts.
        recipeJob?.cancel()
        recipeJob =
            viewModelScope.launch(Dispatchers.Main) {
                // Resets to Loading, so a retry after an Error first shows the loading state.
                recipeState.value = ProductsState.Loading
                when (val detail = getRecipeDetailUseCase(recipeId)) {
                    is Either.Left -> {
                        recipeState.value = ProductsState.Error(detail.value)
                    }

                    is Either.Right -> {
                        // currentServings is clamped into min..max, with 1 used for any missing
                        // value. For example, no saved size, servingsNumber 4 and bounds 2..6 give
                        // 4, while a saved size of 10 gives 6.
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
                                    type = servingType ?: "",
                                ),
                            )
                        }
                        // Called only after recipeState holds the Success, because loadIngredients
                        // reads it and returns early otherwise.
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
        // Captures the servings and the current rows before the coroutine starts, so the request
        // and the merge use this moment's state.
        val currentRecipeState = recipeState.value as? ProductsState.Success ?: return
        val previousIngredientsState = ingredientsState.value
        ingredientsJob?.cancel()
        ingredientsJob =
            viewModelScope.launch(Dispatchers.Main) {
                // Keeps the current rows visible while loading, instead of clearing them.
                ingredientsState.value = previousIngredientsState.copy(isLoading = true)
                when (
                    val result = getShoppableIngredientsUseCase.getShoppableIngredients(
                        recipeId,
                        currentRecipeState.servings.currentServings,
                        boostedProductId,
                    )
                ) {
                    is Result2.Failure -> {
                        // On failure the earlier rows stay in place and only the error is added.
                        ingredientsState.value =
                            previousIngredientsState.copy(
                                isLoading = false,
                                error = result.error,
                            )
                    }

                    is Result2.Success -> {
                        val products =
                            result.value
                                // The callers hand over the selected ingredients' products (FragmentFactory puts
                                // SelectedIngredient.Ingredient.productId under "selected-ingredients"), so an
                                // ingredient is kept when its id or its product's id is among them.
                                .filter {
                                    // A recipe ingredient is kept when the filter list is empty or
                                    // when it contains this ingredient's id or its product's
                                    // webshop id.
                                    selectedIngredientIds.isEmpty() || selectedIngredientIds.contains(it.id) ||
                                        selectedIngredientIds.contains(it.product?.webshopId)
                                }
                                .sortedBy { it.optional }
                        val newIngredients =
                            products.map { ingredient ->
                                val previousIngredient =
                                    ingredient.id?.let { previousIngredientsState.findIngredientById(it) }
                                // A row that existed before keeps its earlier product, which may
                                // be a swapped one, and its selection. Ingredients that are new or
                                // have no id start fresh.
                                if (previousIngredient != null) {
                                    IngredientProductModel(
                                        ingredient = ingredient.copy(product = previousIngredient.product),
                                        isSelected = previousIngredient.isSelected,
                                    )
                                } else {
                                    IngredientProductModel(ingredient = ingredient)
                                }
                            }
                        // Records which ids were non-optional at load time, for the mandatory
                        // check in toViewData.
                        val originalMandatoryIngredientIds = products.filter { !it.optional }.mapNotNull { it.id }

                        // A successful load clears any earlier error and the pending scroll
                        // target.
                        ingredientsState.value = TelteLioIngredientsState(
                            isLoading = false,
                            error = null,
                            ingredients = newIngredients,
                            originalMandatoryIngredientIds = originalMandatoryIngredientIds,
                            scrollToIngredient = null,
                        )
                    }
                }
            }
    }

    fun saveShoppables(
        servings: Int,
        ingredients: ArrayList<SpecificIngredient>,
    ) {
        viewModelScope.launch {
            // The map is keyed by product and holds each row's size, or 0 when it has none. If two
            // rows share a product, toMap keeps the last one.
            saveShoppablesDelegate.doSaveShoppableCall(
                ingredients,
                recipeId,
                servings,
                ingredients.mapNotNull { ingredient -> ingredient.product?.let { it to (ingredient.size ?: 0) } }.toMap(),
            )
        }
    }

    fun trackIngredientToggle(
        ingredientId: Long,
        addedProduct: Boolean,
    ) {
        // Does not track anything until the recipe has loaded and the ingredient is found.
        val recipeState = recipeState.value
        if (recipeState !is ProductsState.Success) return
        val recipeName = recipeState.recipe.title.orEmpty()
        val ingredient = ingredientsState.value.findIngredientById(ingredientId) ?: return
        // Left as an empty string when the row has no product.
        val productId = ingredient.product?.webshopId?.formatWebShopItemId().orEmpty()
        val ingredientName = ingredient.ingredient.completeText.orEmpty()

        eventTracker.track(
            IngredientToggleEvent(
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
        // The quantity changes by 1 and never drops below 0. For example, quantity 1 decreased
        // gives 0, and with the checkbox flag on that row is also deselected.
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
                                            // The quantity does not drop below zero.
                                            (ingredient.quantity - 1).coerceAtLeast(0)
                                        },
                                )

                            // Only with this flag on does the quantity control the selection, so a
                            // quantity of 0 deselects the ingredient. With the flag off,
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
        // The outer check skips a reload while the recipe is not loaded. The inner check is still
        // needed because update may run its lambda again against a newer value.
        val currentState = recipeState.value
        if (currentState !is ProductsState.Success) return
        recipeState.update { state ->
            if (state is ProductsState.Success) {
                val servings = state.servings
                // Steps by servings.step and clamps to the range. For example, with range 2..8 and
                // step 2, 4 goes up to 6, while 8 stays at 8 because 10 is clamped.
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
        // Reloads the ingredients for the new serving count, keeping each row's product and
        // selection.
        loadIngredients()
    }
}

/** The sheet's ingredient toggle (an ingredient's product added or taken off), for the event tracker. */
data class IngredientToggleEvent(
    val ingredientName: String,
    val recipeTitle: String,
    val productId: String,
    val addedProduct: Boolean,
) : AnalyticsEvent
