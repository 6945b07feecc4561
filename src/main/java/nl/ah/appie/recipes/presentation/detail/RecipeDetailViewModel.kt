/*
 * Holds the state of a recipe detail screen as LiveData chains fed by recipeId and
 * servingSizeInput. A new recipe id loads the details through the repository. A new serving size,
 * after debouncing, loads ingredients for the current recipe id. recipeDetailsMediator merges
 * both, putting successful ingredient results into successful details, and favoriteMediator
 * derives the favorite button state from the details. recipeId should be set before a serving size
 * arrives, since the ingredient query reads its current value.
 */
package nl.ah.appie.recipes.presentation.detail

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.map
import androidx.lifecycle.switchMap
import androidx.lifecycle.viewModelScope
import asyncdata.liveResource
import detailstate.CookingMode
import detailstate.NavigationEvent
import detailstate.RecipeDetailEvent
import dispatchers.AppDispatchers
import events.RecipeDetailsEvent
import favorites.Analytics
import favorites.FavoritesStore
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import livedata.DebouncerFactory
import livedata.LiveEvent
import livedata.Resource
import livedata.Success
import livedata.ValueLiveData
import livedata.debounce
import livedata.distinct
import livedata.switchMapLatest
import network.Connectivity
import recipedata.RecipeRepository
import recipemodel.IngredientItem
import recipemodel.RecipeDetails
import shopping.ItemType
import source.FavoriteSource
import app.tracking6.EventTracker

class RecipeDetailViewModel(
    private val eventTracker: EventTracker,
    private val repository: RecipeRepository,
    private val connectivity: Connectivity,
    private val favoritesStore: FavoritesStore,
    private val analytics: Analytics,
    debouncerFactory: DebouncerFactory
) : ViewModel() {

    /**
     * Filled once by mergeRecipeDetails from the first successful details seen while no ingredient
     * result has succeeded; it stays 0 if the recipe has no servings.
     */
    var servings: Int = 0

    val recipeId = ValueLiveData<Long>()

    val servingSizeInput = ValueLiveData<Int>()
    val itemsAddedEvents = LiveEvent<ItemsAddedMessage>()

    val cookingMode = MutableLiveData<CookingMode>()

    /**
     * Only the first access asks the repository to refresh the recipe in the background, and only
     * if recipeId is set by then; later accesses just return cookingMode.
     */
    val navigationToCookMode by lazy {
        refreshRecipe(this)
        cookingMode
    }

    private val recipeEvents = LiveEvent<RecipeDetailEvent>()
    val recipeEvent: LiveData<RecipeDetailEvent> = recipeEvents

    private val navigationEvents = LiveEvent<NavigationEvent>()
    val navigation: LiveData<NavigationEvent> = navigationEvents

    val ingredients: LiveData<IngredientsData> = servingSizeInput
        .distinct()
        .debounce(debouncerFactory.create())
        .switchMap { servingSize ->
            repository.getIngredients(recipeId.value, servingSize)
                .map { IngredientsData(it, servingSize) }
        }

    val recipeDetails: LiveData<Resource<RecipeDetails>> = recipeId
        .distinct()
        .switchMapLatest { recipeId ->
            viewModelScope.liveResource {
                repository.getRecipeDetails(recipeId)
            }
        }

    val recipeDetailsMediator = MediatorLiveData<Resource<RecipeDetails>>()

    init {
        recipeDetailsMediator.run {
            // Each source recomputes the merge with the latest value of the other, so a change in
            // either one updates the result; inside this lambda the parameter hides the
            // recipeDetails property.
            addSource(recipeDetails) { recipeDetails ->
                mergeRecipeDetails(this, this@RecipeDetailViewModel, recipeDetails, ingredients.value?.data)
            }
            // Here recipeDetails refers to the property, and ingredients is the IngredientsData
            // wrapper whose data holds the result.
            addSource(ingredients) { ingredients ->
                mergeRecipeDetails(this, this@RecipeDetailViewModel, recipeDetails.value, ingredients?.data)
            }
        }
    }

    val favoriteMediator = MediatorLiveData<FavoriteState>()

    init {
        favoriteMediator.run {
            addSource(recipeDetails) { resource ->
                value = if (resource is Success) {
                    if (resource.data.isFavorite) FavoriteState.FAVORITE else FavoriteState.NOT_FAVORITE
                } else {
                    FavoriteState.HIDDEN
                }
            }
        }
    }

    private val isLoadingState = MutableStateFlow(false)
    val isLoading: StateFlow<Boolean> = isLoadingState

    fun onRecipeDetailsRequested() {
        // When offline, only the NoConnection event is sent and nothing is tracked.
        if (!connectivity.isConnected) {
            navigationEvents.postValue(NavigationEvent.NoConnection)
        } else {
            // Without a recipe id, nothing is tracked or sent.
            recipeId.value?.let {
                eventTracker.track(
                    RecipeDetailsEvent(
                        FavoriteSource.RECIPE_DETAILS,
                        it
                    )
                )
                navigationEvents.postValue(
                    NavigationEvent.Open(
                        it,
                        FavoriteSource.RECIPE_DETAILS
                    )
                )
            }
        }
    }

    private fun refreshRecipe(model: RecipeDetailViewModel) {
        // Returns without work when no recipe id is set; the refresh runs on the io dispatcher in
        // viewModelScope, so it is cancelled when the ViewModel is cleared.
        val recipeId = model.recipeId.value ?: return
        model.viewModelScope.launch(AppDispatchers.io) {
            model.repository.refreshRecipe(recipeId)
        }
    }

    private companion object {
        private fun mergeRecipeDetails(
            mergedLiveData: MediatorLiveData<Resource<RecipeDetails>>,
            viewModel: RecipeDetailViewModel,
            recipeDetails: Resource<RecipeDetails>?,
            ingredients: Resource<List<IngredientItem>>?
        ) {
            // Null details give a null value, and non-success results pass through. Successful
            // details get their ingredients replaced when the ingredient result is also a success.
            // Otherwise they pass through unchanged, and while servings is still 0 it is taken
            // from them: details with 4 servings arriving while ingredients are loading set
            // servings to 4.
            mergedLiveData.value = recipeDetails?.let {
                if (it is Success) {
                    if (ingredients is Success) {
                        it.map { details -> details.copy(ingredients = ingredients.data) }
                    } else if (viewModel.servings == 0) {
                        viewModel.servings = it.data.servings ?: 0
                        it
                    } else {
                        it
                    }
                } else {
                    it
                }
            }
        }
    }

    enum class FavoriteState { HIDDEN, FAVORITE, NOT_FAVORITE }

    data class ItemsAddedMessage(
        val itemType: ItemType,
        val amount: Int,
        val productIds: List<Long>? = null
    )

    /**
     * Pairs an ingredient result with the serving size that requested it.
     */
    data class IngredientsData(
        val data: Resource<List<IngredientItem>>,
        val servingSize: Int
    )
}
