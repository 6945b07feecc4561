/*
 * Holds the recipe builder's state for one recipe that arrives through navigation route arguments,
 * and turns it into UI state and one-off events. The initial state is built once in init from the
 * decoded route JSON, and uiState follows every state change through asUiState. trySubmit and
 * saveImageAndAssign take a state snapshot from the caller and check its load flags. Depending on
 * the result, they emit events on eventFlow or launch an image save that writes its progress back
 * into state.
 */
package nl.ah.appie.recipebuilder.builder

import android.net.Uri
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import builderstate.Loadable
import builderstate.RecipeBuilderState
import builderstate.RecipeBuilderUiState
import builderstate.RecipeSummary
import dispatchers.AppDispatchers
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import kotlinx.coroutines.plus
import model.Recipe
import navigation.RecipeBuilderRoute
import repository.RecipeBuilderRepository
import repository.RecipeRepository
import timber.log.Timber
import uimapper.asUiState

class RecipeBuilderViewModel(
    savedStateHandle: SavedStateHandle,
    private val repository: RecipeRepository,
    private val builderRepository: RecipeBuilderRepository
) : ViewModel() {

    /**
     * One buffer slot lets tryEmit succeed while a collector is busy; if a second event is still
     * pending, tryEmit returns false and that event is lost.
     */
    private val events = MutableSharedFlow<Event>(extraBufferCapacity = 1)
    val eventFlow: SharedFlow<Event> = events.asSharedFlow()

    private val state: MutableStateFlow<RecipeBuilderState>
    val uiState: StateFlow<RecipeBuilderUiState>

    val recipeSummary: RecipeSummary?

    val isImported: Boolean

    init {
        val routeArgsParser = RecipeBuilderRoute.argsParser
        // The route args are stored URI-encoded under routeArgs and are decoded to JSON before
        // Gson parses them into RouteArgs.
        val routeArgs = Uri.decode(savedStateHandle.get<String>("routeArgs"))
        val parsedRouteArgs = routeArgsParser.gson.fromJson(routeArgs, routeArgsParser.kClass.java) as RecipeBuilderRoute.RouteArgs
        // With no recipe in the args, an empty recipe with a null id is used, so it counts as
        // neither loaded nor imported.
        val recipe: Recipe = parsedRouteArgs.recipe
            ?: Recipe(null, "", "", emptyList(), emptyList(), null, null, null, null, null)
        // Imported means unsaved but scraped: id=null with a sourceUrl gives true, and any
        // non-null id gives false.
        isImported = recipe.id == null && recipe.sourceUrl != null

        // recipeLoad holds the recipe only when it has an id, and an imported recipe starts with
        // no image value.
        state = MutableStateFlow(
            RecipeBuilderState(
                recipe = recipe,
                recipeLoad = Loadable(value = recipe.id?.let { recipe }),
                imageLoad = Loadable(value = if (!isImported) recipe.imageUrl else null),
                submitLoad = Loadable()
            )
        )

        // Mapped on IO and started eagerly; initialValue maps the current state synchronously, so
        // the first read already reflects the built state.
        uiState = state
            .map { it.asUiState() }
            .stateIn(
                scope = viewModelScope + AppDispatchers.IO,
                started = SharingStarted.Eagerly,
                initialValue = state.value.asUiState()
            )

        // Only imported recipes get a summary, and a null description or image URL becomes an
        // empty string.
        recipeSummary = if (isImported) {
            RecipeSummary(
                title = recipe.title,
                description = recipe.description ?: "",
                imageUrl = recipe.imageUrl ?: ""
            )
        } else {
            null
        }
    }

    /**
     * Allows submit only when the given state's recipe load has finished and equals its recipe,
     * its image load failed or is settled for an imported recipe, and no submit has run or
     * produced a value. Returns that check, whether or not the event was buffered.
     */
    fun trySubmit(recipeBuilderState: RecipeBuilderState): Boolean {

        val isRecipeLoaded = recipeBuilderState.recipeLoad.isNotLoading && recipeBuilderState.recipeLoad.value == recipeBuilderState.recipe
        val isImageSaveNotRequired = recipeBuilderState.imageLoad.isFailed || (recipeBuilderState.imageLoad.isNotLoading && recipeBuilderState.isImported)
        val isSubmitNotAttempted = recipeBuilderState.submitLoad.isNotLoading && recipeBuilderState.submitLoad.value == null
        val canSubmit = isRecipeLoaded && isImageSaveNotRequired && isSubmitNotAttempted

        if (canSubmit) {
            events.tryEmit(Event.Submit)
        }

        return canSubmit
    }

    /**
     * Acts only on a loaded recipe. For a non-imported recipe whose image isn't loading and which
     * has both an id and an imageUrl, it saves the image in the background, marking imageLoad as
     * loading and then storing the result mapped to the URL.
     */
    fun saveImageAndAssign(recipeBuilderState: RecipeBuilderState) {
        if (recipeBuilderState.recipeLoad.isLoaded) {

            val shouldSaveImage = !recipeBuilderState.isImported && recipeBuilderState.imageLoad.isNotLoading

            if (shouldSaveImage) {
                val recipeId = recipeBuilderState.recipe.id
                val imageUrl = recipeBuilderState.recipe.imageUrl
                if (recipeId != null && imageUrl != null) {
                    viewModelScope.launch(AppDispatchers.IO) {
                        state.updateLoading(recipeBuilderState = { it.imageLoad }) { imageUrl }
                        val result = repository.saveImage(recipeId, imageUrl)
                        state.updateResult(recipeBuilderState = { result.map { imageUrl } }) { this.imageLoad }
                    }
                    Timber.tag("[Recipe Builder]").d("Saving image -> recipeId=$recipeId url=$imageUrl")
                }
            }

            // Without an id the method returns here, so no AssignCategory event is sent.
            val recipeId = (recipeBuilderState.recipe.id ?: return)
            // emit runs in a coroutine, so it suspends instead of dropping the event when the
            // buffer is full.
            viewModelScope.launch(AppDispatchers.IO) {
                events.emit(Event.AssignCategory(recipeId))
            }
            Timber.tag("[Recipe Builder]").d("Opening assign category -> recipeId=$recipeId")
        }
    }

    sealed class Event {
        object Submit : Event()
        data class AssignCategory(val recipeId: Int) : Event()
        object Dismiss : Event()
    }
}
