/*
 * Holds the recipe id, read from the saved state under the "recipe-id" key, together with an event
 * tracker.
 */
package app.recipe.detail

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import app.helpers.getRequired
import app.tracking6.EventTracker

class RecipeSummaryViewModel(
    savedStateHandle: SavedStateHandle,
    val eventTracker: EventTracker
) : ViewModel() {
    /**
     * Read once at construction, so later changes to the saved state do not change this id.
     */
    val recipeId: String = savedStateHandle.getRequired("recipe-id")
}
