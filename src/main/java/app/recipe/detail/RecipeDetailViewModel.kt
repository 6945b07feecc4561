/*
 * Holds the recipe id, read from the saved state under the "recipe-id" key, together with an event
 * tracker.
 */
package app.recipe.detail

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import app.helpers.getRequired
import app.tracking6.EventTracker

class RecipeDetailViewModel(
    savedStateHandle: SavedStateHandle,
    val eventTracker: EventTracker
) : ViewModel() {

    /**
     * Read once when the ViewModel is built, so the id stays fixed for its whole life.
     */
    val recipeId: String = savedStateHandle.getRequired("recipe-id")
}
