/*
 * Builds and keeps up to date the recipe-suggestion lane on a product detail screen, and turns
 * recipe events into screen effects. loadRecipeSuggestionsLane fetches up to seven suggestions for
 * the product in the current state. It joins them with the member's favourite categories and puts
 * the lane into the loaded state. A favourite request from a logged-out member emits Login, then
 * waits in AwaitAuthorizationResult, which emits the favourite action again once a logged-in
 * member appears. A successful favourite result reloads the lane and shows a snackbar.
 */
package app.product.details

import com.eldevex.albertheijn.R

import app.helpers.indexOfFirstOrNull
import app.label.text.ResourceString
import logging.Logger
import app.mappers.toIdList
import app.member.holder.IsLoggedOutUseCase
import app.member.holder.ObserveMemberUseCase
import app.models.FavoritesResult
import productdetail.viewdata.ViewDataItem
import app.recipe2.toRecipeViewDataWithDefaults
import app.recipe2.RecipesLaneViewData
import app.recipes.usecase.GetRecipeSuggestionsForProductUseCase
import app.recipes.usecase.ObserveRecipeCategoriesUseCase
import app.recipes.usecase.VariationGroupGateB
import app.settings.SnackbarData
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import nl.ah.appie.framework.network.error.RequestException
import ui.event.RecipeEvent

/**
 * observeMemberUseCase and _effects are internal because AwaitAuthorizationResult reads the member
 * flow and emits into the effects; scope runs both that wait and the lane reloads.
 */
internal class ProductDetailRecipeSuggestionsLaneViewModelDelegateImpl(
    private val getRecipeSuggestionsForProductUseCase: GetRecipeSuggestionsForProductUseCase,
    private val isCookingLabelForRecipesEnabledUseCase: VariationGroupGateB,
    private val isMemberLoggedInUseCase: IsLoggedOutUseCase,
    internal val observeMemberUseCase: ObserveMemberUseCase,
    internal val observeRecipeCategoriesUseCase: ObserveRecipeCategoriesUseCase,
    private val scope: CoroutineScope,
) : ProductDetailRecipeSuggestionsLaneViewModelDelegate {

    /**
     * Assigned only in initialize; any member reading state or _effects before that throws
     * UninitializedPropertyAccessException.
     */
    internal lateinit var state: MutableStateFlow<ViewDataItem>
    /**
     * Every emission here uses tryEmit, which never suspends, so whether an event is kept depends
     * on the buffer of the flow passed to initialize.
     */
    internal lateinit var _effects: MutableSharedFlow<ViewEvent>

    override fun showBottomSheet(event: RecipeEvent) {
        when (event) {
            is RecipeEvent.RecipeClickEvent -> _effects.tryEmit(ProductDetailsAction.RecipeDetails(event.recipe))
            is RecipeEvent.RecipeAddToFavoritesEvent -> {
                // The use case answers whether the member is logged out, so its result is negated.
                val isLoggedIn = !isMemberLoggedInUseCase.isLoggedOut()
                if (isLoggedIn) {
                    _effects.tryEmit(ProductDetailsAction.AddRecipeToFavorites(event.recipe))
                } else {
                    // The launched coroutine is passed to run as its scope, so it cancels itself
                    // after the first logged-in emission; if no login happens it keeps waiting
                    // until scope is cancelled.
                    _effects.tryEmit(ProductDetailsAction.Login)
                    scope.launch {
                        AwaitAuthorizationResult(
                            viewModel = this@ProductDetailRecipeSuggestionsLaneViewModelDelegateImpl, pendingAction = event.recipe,
                        ).run(this)
                    }
                }
            }
        }
    }

    /**
     * A null result or any other subtype emits nothing.
     */
    override fun showSnackBar(result: FavoritesResult?) {
        when (result) {
            is FavoritesResult.SuccessResult -> {
                // The reload runs in its own coroutine, so the snackbar is emitted without waiting
                // for the new lane.
                scope.launch { loadRecipeSuggestionsLane() }
                _effects.tryEmit(
                    ShowAddToFavoritesSnackBar(
                        SnackbarData.Success(
                            message = ResourceString(result.successMessage, null),
                            iconRes = R.drawable.ah_ic_heart,
                        ),
                    ),
                )
            }

            is FavoritesResult.ErrorResult -> {
                // The error's details are not shown; every failure gets the same generic message.
                _effects.tryEmit(
                    ShowAddToFavoritesSnackBar(
                        SnackbarData.Failure(
                            message = ResourceString(R.string.common__generic_unknown_error__message, null),
                            iconRes = R.drawable.ah_ic_warning,
                        ),
                    ),
                )
            }

            else -> {}
        }
    }

    private suspend fun getFavoriteRecipesLaneViewData(
        productId: Long,
    ): ProductDetailFavoriteRecipesLaneContent? {
        return try {
            // first() waits until both flows have emitted once and takes only that pair, so later
            // category changes are not reflected until the next load; each of the up to seven
            // recipes is built with the current favourite ids.
            val recipeSuggestions =
                getRecipeSuggestionsForProductUseCase.getSuggestionsForProduct(
                    productId = productId,
                    limit = 7,
                ).combine(observeRecipeCategoriesUseCase.observeCategories()) { recipes, categories ->
                    recipes.map { recipeModelViewData ->
                        toRecipeViewDataWithDefaults(
                            recipe = recipeModelViewData,
                            favouriteRecipeIds = categories.toIdList(),
                            showBudgetLabel = isCookingLabelForRecipesEnabledUseCase.isVariationEnabled,
                            showBonusRecipe = false,
                        )
                    }
                }.first()

            when {
                // An empty list yields no lane, so the caller leaves state unchanged.
                recipeSuggestions.isEmpty() -> null
                else -> ProductDetailFavoriteRecipesLaneContent(
                    RecipesLaneViewData(
                        id = 1,
                        title = ResourceString(R.string.substitution__recipes_tab__recipes_lane_title, null),
                        items = recipeSuggestions,
                        showAll = false,
                        showAddToCart = false,
                    ),
                )
            }
        } catch (e: RequestException) {
            // Only RequestException becomes null here; any other exception reaches the caller.
            Logger.d("${e.message} in getRecipeSuggestions")
            null
        }
    }

    /**
     * A null result also leaves an already shown lane in place.
     */
    override suspend fun loadRecipeSuggestionsLane() {
        val recipesLaneContent = getFavoriteRecipesLaneViewData(
            productId = state.value.id,
        )

        if (recipesLaneContent != null) {
            state.update {
                // Only a loaded state gets the lane; any other state is returned unchanged. Each
                // call replaces an existing lane rather than adding another one.
                it.asLoaded()?.let { loaded ->
                    val items = loaded.items.toMutableList()
                    // Example: items [A, lane, B] give index 1, which is replaced; items [A, B]
                    // give null, so the lane is inserted to make [lane, A, B].
                    val recipeLaneIndex = items.indexOfFirstOrNull { item -> item is ProductDetailFavoriteRecipesLaneContent }
                    // Replace the matched lane, or insert at the top when there is none.
                    if (recipeLaneIndex != null) items[recipeLaneIndex] = recipesLaneContent else items.add(0, recipesLaneContent)
                    // copy keeps every other field of the loaded state.
                    loaded.copy(items = items)
                } ?: it
            }
        }
    }

    override fun initialize(params: ProductDetailRecipeSuggestionsLaneViewModelDelegate.Params) {
        // Sets both lateinit fields, so this must run before showBottomSheet, showSnackBar or
        // loadRecipeSuggestionsLane.
        state = params.state as MutableStateFlow<ViewDataItem>
        _effects = params.effects
    }
}
