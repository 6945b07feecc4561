package app.cooking.activity

import android.app.Application
import android.net.Uri
import androidx.lifecycle.SavedStateHandle
import androidx.test.core.app.ApplicationProvider
import app.image.ImageModel
import app.model.AverageRatingModel
import app.model.PrintRecipeRequestModel
import app.model.RecipeIngredientModel
import app.model.RecipePreparationStepModel
import app.model.RecipeStepByStepModel
import app.models.RecipeServingSizeArgs
import app.navigation8.DefaultIntentFactory
import app.recipes.usecase.GetRecipeTextUseCase
import app.repository.SlotRepository
import app.tracking6.AnalyticsEvent
import app.tracking6.EventTracker
import app.ui.hilt2.awaitUntil
import app.util.result.ApiError
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import nl.ah.appie.cooking.feature.recipe.stepbystep.RecipeStepByStepActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import recipe.view.RecipeLoadState
import recipe.view.ServingsResult
import result.Result2

/** The step-by-step cooking screen's view model, opened with the recipe detail's step-by-step intent. */
@RunWith(RobolectricTestRunner::class)
class RecipeStepByStepViewModelTest {
    private val app = ApplicationProvider.getApplicationContext<Application>()
    /**
     * Each steps request as recipe id to servings, in call order; the checks read its size and
     * last entry.
     */
    private val asked = mutableListOf<Pair<Long, Int>>()

    // Only the steps are asked of the recipe repository here.
    private val repository = object : SlotRepository {
        // Passes the requested servings back into the returned model, so the loaded state follows
        // what was asked.
        override suspend fun getRecipeStepByStep(recipeId: Long, servings: Int): Result2<ApiError, RecipeStepByStepModel> {
            asked += recipeId to servings
            return Result2.Success(RecipeStepByStepModel("Stamppot", 30, servings, listOf(ImageModel("https://img.example/1.jpg")),
                listOf(step("Kook de aardappels"), step("Stamp ze fijn"))))
        }
        override fun formatSlot(request: PrintRecipeRequestModel): String = TODO()
        override suspend fun getIngredients(recipeId: Long, servings: Int): List<RecipeIngredientModel> = TODO()
        override suspend fun fetchRecipeDetails(recipeId: Long) = TODO()
        override suspend fun fetchShoppableIngredients(recipeId: Long, servings: Int?, categoryId: Long?, filters: Map<String, String>) = TODO()
        override suspend fun fetchRecipeSteps(recipeId: Int) = TODO()
        override suspend fun rateRecipe(recipeId: Long, rating: Int): AverageRatingModel = TODO()
        override suspend fun getMemberRating(id: Int) = TODO()
        override fun getSlotDetails(id: Long) = TODO()
        override suspend fun getVariants(recipeId: Int) = TODO()
        override suspend fun fetchAverageRating(id: Int) = TODO()
    }

    /**
     * Only the description and a one-entry list are filled; every other field is empty or null.
     */
    private fun step(description: String) =
        RecipePreparationStepModel(description, emptyList(), listOf("aardappels"), emptyList(), null, emptyList(), emptyList())

    @Test
    fun loadsTheStepsOfTheIntentsRecipeAndReportsChangedServingsOnLeaving() {
        // Recipe id "7" and a servings argument whose first value is 4; the repository must then
        // be asked for 7L with 4 servings.
        val intent = DefaultIntentFactory(app).createRecipesWithExtras("7", RecipeServingSizeArgs(4, 1, 8, 1, "personen"))
        assertEquals(RecipeStepByStepActivity::class.java.name, intent.component!!.className)
        val extras = intent.extras!!
        val viewModel = RecipeStepByStepViewModel(GetRecipeTextUseCase(repository), object : EventTracker {
            override fun track(event: AnalyticsEvent) = Unit
            override fun trackReferrer(referrer: Uri) = Unit
        }, SavedStateHandle(extras.keySet().associateWith { @Suppress("DEPRECATION") extras.get(it) }))

        awaitUntil { viewModel.uiState.value is RecipeLoadState.Success }
        val loaded = viewModel.uiState.value as RecipeLoadState.Success
        assertEquals("Stamppot", loaded.title)
        assertEquals(listOf("Kook de aardappels", "Stamp ze fijn"), loaded.preparationSteps.map { it.description })
        assertEquals(listOf(7L to 4), asked)

        // One serving more loads the steps again for five.
        ServingSizeUpHandler(viewModel)()
        // Both conditions are needed: uiState may still hold the old Success while the second
        // request runs, so the request count shows that the reload happened.
        awaitUntil { asked.size == 2 && viewModel.uiState.value is RecipeLoadState.Success }
        assertEquals(7L to 5, asked.last())

        val results = mutableListOf<ServingsResult>()
        // Collection starts before onBackClicked, so the servings result is not missed; Unconfined
        // runs it at once on this thread.
        val collecting = GlobalScope.launch(Dispatchers.Unconfined) { viewModel.eventFlow.collect { results += it } }
        viewModel.onBackClicked()
        awaitUntil { results.isNotEmpty() }
        collecting.cancel()
        // Leaving after the change must report five servings: the initial 4 plus one.
        assertEquals(listOf<ServingsResult>(ServingsResult.NewServingsResult(5)), results)
    }
}
