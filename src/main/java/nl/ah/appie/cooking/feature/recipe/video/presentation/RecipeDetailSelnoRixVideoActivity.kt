package nl.ah.appie.cooking.feature.recipe.video.presentation

import android.window.OnBackInvokedDispatcher
import androidx.activity.viewModels
import app.recipe.interaction.ComponentInteractionEvent
import app.recipe.detail.SelnoRixVideoActivityBase
import app.recipe.detail.RecipeDetailViewModel

class RecipeDetailSelnoRixVideoActivity : SelnoRixVideoActivityBase() {

    private val viewModel by viewModels<RecipeDetailViewModel>()

    // Tracks the back interaction each time the dispatcher is requested.
    override fun getOnBackInvokedDispatcher(): OnBackInvokedDispatcher {
        // The dispatcher is fetched by the framework and by callers, not only on back presses, so
        // this event can fire more than once or without an actual back action.
        viewModel.eventTracker.track(ComponentInteractionEvent(viewModel.recipeId))
        return super.getOnBackInvokedDispatcher()
    }
}
