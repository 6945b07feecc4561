package app.dispatch

import android.app.Activity
import androidx.activity.result.ActivityResult
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModelStore
import androidx.test.core.app.ApplicationProvider
import app.cooking.overview.CookingOverviewViewModel
import app.di2.AppComponent
import app.di2.ViewModelComponent
import app.home.Destination
import app.model.RecipeAuthorModel
import app.recipe2.RecipeModelViewData
import image.source.ImageSource
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import kotlinx.coroutines.withTimeoutOrNull
import nl.ah.appie.app.AppieApplication
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The overview's navigation handler sends the sign-in's result to the view model (onLoginResult): a signed-out
 * heart tap asks to sign in; a cancelled sign-in opens nothing, a finished one takes up the tapped recipe again.
 */
@RunWith(RobolectricTestRunner::class)
class CookingOverviewLoginResultTest {
    private val app = ApplicationProvider.getApplicationContext<AppieApplication>()
    private val store = ViewModelStore()

    @Test
    fun aFinishedSignInTakesUpTheTappedRecipeAgain() {
        val viewModel = ViewModelComponent(app.generatedComponent() as AppComponent, SavedStateHandle())
            .getHiltViewModelMap().getValue(CookingOverviewViewModel::class.java).get() as CookingOverviewViewModel
        store.put("overview", viewModel)
        val recipe = RecipeModelViewData(
            id = 1202L, title = "Pasta", cookingTimeInMinutes = 20, images = ImageSource.Urls(emptyList(), true),
            isFavorite = false, author = RecipeAuthorModel.RecipeAuthorFactory.getDefault, shouldShowFavoriteIcon = true,
            lastShoppedAt = null, nutritionTags = emptyList(),
        )
        try {
            viewModel.onRecipeClicked(recipe)
            assertEquals(Destination.Login, runBlocking { withTimeout(5_000) { viewModel.events.first() } })

            viewModel.onLoginResult(ActivityResult(Activity.RESULT_CANCELED, null))
            assertNull(runBlocking { withTimeoutOrNull(300) { viewModel.events.first() } })

            // still signed out here, so the tapped recipe asks to sign in again
            viewModel.onLoginResult(ActivityResult(Activity.RESULT_OK, null))
            assertEquals(Destination.Login, runBlocking { withTimeout(5_000) { viewModel.events.first() } })
        } finally {
            store.clear()
        }
    }
}
