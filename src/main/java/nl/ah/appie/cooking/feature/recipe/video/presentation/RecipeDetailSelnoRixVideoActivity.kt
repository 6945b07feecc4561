/*
 * Makes a back press first record a ComponentInteractionEvent with the recipe id from a
 * RecipeDetailViewModel, then hands the press on to normal back handling.
 */
package nl.ah.appie.cooking.feature.recipe.video.presentation

import android.os.Bundle
import androidx.activity.addCallback
import androidx.activity.viewModels
import app.recipe.interaction.ComponentInteractionEvent
import app.recipe.detail.SelnoRixVideoActivityBase
import app.recipe.detail.RecipeDetailViewModel

class RecipeDetailSelnoRixVideoActivity : SelnoRixVideoActivityBase() {

    private val viewModel by viewModels<RecipeDetailViewModel>()

    // Tracks the back interaction when a back press is dispatched.
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        onBackPressedDispatcher.addCallback(this) {
            viewModel.eventTracker.track(ComponentInteractionEvent(viewModel.recipeId))
            // Disabling first stops the re-dispatch below from re-entering this block; re-enabling
            // afterwards keeps later presses tracked.
            isEnabled = false
            onBackPressedDispatcher.onBackPressed()
            isEnabled = true
        }
    }
}
