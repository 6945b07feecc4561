/*
 * Overrides the base video screen's back navigation so it records a ComponentInteractionEvent for
 * the RecipeSummaryViewModel's recipe id before finishing the activity.
 */
package nl.ah.appie.cooking.feature.recipe.video.presentation

import androidx.activity.viewModels
import app.recipe.interaction.ComponentInteractionEvent
import app.recipe.detail.RecipeSummaryViewModel
import app.recipe.detail.VideoActivityBase

class RecipeDetailVideoActivity : VideoActivityBase() {

    private val viewModel by viewModels<RecipeSummaryViewModel>()

    // Tracks the interaction and closes the screen.
    override fun onNavigateBack() {
        viewModel.eventTracker.track(ComponentInteractionEvent(viewModel.recipeId))
        finish()
    }
}
