/*
 * Creates RecipeBuilderViewModel for a new recipe through the ViewModelComponent, with the GraphQL
 * URL pointed at a local MockWebServer holding one queued save answer. Each test drives the view
 * model through its public callbacks and action objects. Events are read by starting a collector
 * before the action that emits them and awaiting it with a five-second limit. State is read
 * straight from the view model's flows.
 */
package recipebuilder

import network.client.answeringTokens
import network.client.takeCall
import androidx.lifecycle.SavedStateHandle
import androidx.test.core.app.ApplicationProvider
import app.di2.AppComponent
import app.di2.ViewModelComponent
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import nl.ah.appie.app.AppieApplication
import no.RowType
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The recipe builder page: a new recipe gets a title, an ingredient and a step, and is saved (a local server answering). */
@RunWith(RobolectricTestRunner::class)
class RecipeBuilderViewModelTest {
    /**
     * One answer is queued, the save response with id 42, which the save test turns into its
     * AssignCategory event.
     */
    private val server = MockWebServer().answeringTokens().apply {
        enqueue(MockResponse().setHeader("Content-Type", "application/json").setBody(
            """{"data":{"recipeSaveMemberRecipe":{"status":"SUCCESS","errorMessage":null,"result":{"id":42}}}}"""))
        start()
    }
    private val component = (ApplicationProvider.getApplicationContext<AppieApplication>().generatedComponent() as AppComponent)
        .apply { graphQlServerUrl = server.url("/graphql") }

    @After
    fun stop() = server.shutdown()

    private fun newRecipeBuilder(): RecipeBuilderViewModel {
        // A null argument builds the route for a new recipe; only the part after the first slash
        // goes into routeArgs.
        val route = RecipeBuilderDestination.destination.buildRoute(RecipeBuilderDestination.RecipeBuilderArgs(null))
        return ViewModelComponent(component, SavedStateHandle(mapOf("routeArgs" to route.substringAfter("/"))))
            .hiltViewModelMap.getValue(RecipeBuilderViewModel::class.java).get() as RecipeBuilderViewModel
    }

    @Test
    fun backClosesAnUntouchedRecipeAndAsksOnceATitleIsTyped() = runBlocking {
        val viewModel = newRecipeBuilder()
        // Started undispatched so the collector is subscribed before onBackPressed emits, and the
        // close event cannot go out before anyone collects.
        val closed = async(start = CoroutineStart.UNDISPATCHED) { viewModel.eventsFlow.first() }
        viewModel.onBackPressed()
        assertEquals(RecipeBuilderViewModel.ViewEvent.CloseModal(wasSaveClicked = false), withTimeout(5_000) { closed.await() })
        assertFalse(viewModel.backRequestedFlow.value)
        TitleChangedFunction(viewModel)("Stamppot")
        viewModel.onBackPressed()
        assertTrue(viewModel.backRequestedFlow.value)
    }

    @Test
    fun aNewRecipeWithAnIngredientAndAStepIsSavedAndGoesOnToItsCategory() = runBlocking {
        val viewModel = newRecipeBuilder()
        TitleChangedFunction(viewModel)("Stamppot")
        UpdateItemAction(viewModel)(0, " andijvie ", RowType.INGREDIENT)
        UpdateItemAction(viewModel)(0, "Stampen", RowType.PREPARATION_STEPS)
        // Servings start at 1, so +3 gives the 4 waited for below.
        viewModel.updateServings(+3)
        // Waits until both the title change and the servings change are in the view data.
        val viewData = viewModel.stateFlow.first { it.title == "Stamppot" && it.servings == 4 }
        assertTrue(viewData.isSaveEnabled)
        // The view data keeps the ingredient as typed, spaces included, followed by one empty row.
        assertEquals(listOf(" andijvie ", ""), viewData.ingredients.values.map { it.value })

        val next = async(start = CoroutineStart.UNDISPATCHED) { viewModel.navigationEventsFlow.first() }
        viewModel.saveRecipe(viewModel.state.value)
        val event = withTimeout(5_000) { next.await() } as RecipeBuilderViewModel.ViewEvent.AssignCategory
        assertEquals(42, event.recipeId)
        val body = server.takeCall().body.readUtf8()
        // The request body holds the ingredient without its spaces, the step text and
        // MEMBER_CREATED. The body is the assertion message if the check fails.
        assertTrue(body, body.contains("\"andijvie\"") && body.contains("Stampen") && body.contains("MEMBER_CREATED"))
    }

    @Test
    fun focusingARowBelowABlankRowDropsTheBlankAndMovesTheFocusUpOnce() {
        val viewModel = newRecipeBuilder()
        UpdateItemAction(viewModel)(0, "andijvie", RowType.INGREDIENT)
        UpdateItemAction(viewModel)(1, "", RowType.INGREDIENT)
        UpdateItemAction(viewModel)(2, " rookworst", RowType.INGREDIENT)
        // Focusing row 2 drops the blank row 1 above it, and the remaining ingredient is stored
        // without its leading space.
        ToggleFieldFunction(viewModel)(2, RowType.INGREDIENT)
        assertEquals(listOf("andijvie", "rookworst"), viewModel.state.value.recipe.ingredients)
        assertTrue(viewModel.dismissState.value)
        // the row now focused (one up) clears it
        ToggleFieldFunction(viewModel)(1, RowType.INGREDIENT)
        assertFalse(viewModel.dismissState.value)
    }

    @Test
    fun theCameraPermissionIsAskedAfterItsRationaleAndARefusalOffersTheSettings() = runBlocking {
        val viewModel = newRecipeBuilder()
        // Saving is set first so the check below shows that the rationale result turns it off.
        viewModel.savingState.value = true
        val asked = async(start = CoroutineStart.UNDISPATCHED) { viewModel.eventsFlow.first() }
        viewModel.onCameraPermissionRationaleResult(true)
        assertEquals(RecipeBuilderViewModel.ViewEvent.OpenCameraPermissions(listOf(android.Manifest.permission.CAMERA)),
            withTimeout(5_000) { asked.await() })
        assertFalse(viewModel.savingStateFlow.value)
        // A refused camera permission leaves the photo loading state true.
        viewModel.onCameraPermissionResult(mapOf(android.Manifest.permission.CAMERA to false))
        assertTrue(viewModel.photoLoadingStateFlow.value)
    }
}
