/*
 * Builds TelteLioViewModel through ViewModelComponent over the running application's AppComponent,
 * with a SavedStateHandle holding the route's arguments, and drives it against StandInBackend.
 * Each test first waits until the ingredients have loaded. It then calls the view model's actions
 * (ticking, servings, quantities, adding) and waits again with awaitUntil, because the state flows
 * change asynchronously. The product ids asserted come from the backend's data directory, which is
 * started once for the class and stopped after it.
 */
package teltelio

import androidx.lifecycle.SavedStateHandle
import app.di2.AppComponent
import app.di2.ViewModelComponent
import app.ingredient.selection.IngredientAction
import app.ingredient.selection.ServingsState
import app.mapping3.formatWebShopItemId
import app.ui.hilt2.awaitUntil
import backend.StandInBackend
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import navargs.SelectedIngredient
import nl.ah.appie.app.AppieApplication
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * The recipe's ingredients sheet (FragmentNavigator.ingredients) on its view model as the app's view model component
 * makes it: recipe 1201 of the stand-in backend (broccoli, aardappelen, kaas, bouillon for 4) with the products suggested
 * for its ingredients; unticking an ingredient leaves its product out of what is added.
 */
@RunWith(RobolectricTestRunner::class)
class TelteLioViewModelStandInTest {

    /**
     * A getter, so each use reads the component of the current test's application, which
     * Robolectric makes anew for each test.
     */
    private val component get() = (RuntimeEnvironment.getApplication() as AppieApplication).generatedComponent() as AppComponent

    /**
     * Returns the view model only after loading has ended and at least one ingredient is present,
     * so callers can read the state flows directly without waiting.
     */
    private fun viewModel(arguments: SavedStateHandle): TelteLioViewModel {
        // Looks up the view model's provider in the component's Hilt view model map by class and
        // builds it with the given arguments.
        val viewModel = ViewModelComponent(component, arguments).getHiltViewModelMap()
            .getValue(TelteLioViewModel::class.java).get() as TelteLioViewModel
        awaitUntil { !viewModel.ingredientsStateFlow.value.isLoading && viewModel.ingredientsStateFlow.value.ingredients.isNotEmpty() }
        return viewModel
    }

    /**
     * Gives the webshop id of each row's suggested product in the sheet's order, with null for a
     * row without a product.
     */
    private fun TelteLioViewModel.suggested(): List<Long?> =
        ingredientsStateFlow.value.ingredients.map { it.product?.originalProduct?.webshopId }

    @Test
    fun theRecipesIngredientsShowWithTheirProducts() {
        val viewModel = viewModel(SavedStateHandle(mapOf<String, Any>("recipe-id" to 1201L, "serving-size" to 8)))
        // At 8 servings, neither the maximum nor the minimum is reached.
        assertEquals(ServingsState.Success(8, isServingsMax = false, isServingsMin = false), viewModel.recipeStateFlow.value)
        assertEquals(listOf("broccoli", "aardappelen", "kaas", "bouillon"),
            viewModel.ingredientsStateFlow.value.ingredients.map { it.completeIngredient })
        // A product named after the ingredient; none for the bouillon.
        assertEquals(listOf(100101L, 100104L, 100203L, null), viewModel.suggested())
        // Twice the recipe's servings: two of each product.
        assertEquals(listOf(2, 2, 2), viewModel.uiStateFlowSource.value.ingredients.filter { it.product != null }.map { it.quantity })
        // productCount counts only rows with a product: four ingredients but three products.
        assertEquals(3, viewModel.ingredientsStateFlow.value.productCount)
    }

    @Test
    fun anUntickedIngredientsProductIsNotAdded() {
        val viewModel = viewModel(SavedStateHandle(mapOf<String, Any>("recipe-id" to 1201L, "serving-size" to 4)))
        val events = mutableListOf<IngredientAction>()
        // The collector is started before onAddProductsClicked so it is subscribed when the Close
        // event is emitted.
        GlobalScope.launch(Dispatchers.Unconfined) { viewModel.uiEvents.collect { events += it } }
        // The cheese row is found by its name; its ingredientId is what the selection and quantity
        // actions take.
        val cheese = viewModel.ingredientsStateFlow.value.ingredients.first { it.completeIngredient == "kaas" }.ingredientId
        viewModel.setIngredientSelected(cheese, false)
        // Unticking updates the state asynchronously: productCount goes from 3 to 2.
        awaitUntil { viewModel.ingredientsStateFlow.value.productCount == 2 }
        assertEquals(2, viewModel.ingredientsStateFlow.value.productCount)
        viewModel.onAddProductsClicked()
        awaitUntil { events.isNotEmpty() }
        // Close carries the serving size 4, the product count 2 and the formatted ids of the
        // broccoli and aardappelen products in list order, without the cheese.
        assertEquals(
            IngredientAction.Close(4, 2, listOf(100101L.formatWebShopItemId(), 100104L.formatWebShopItemId())),
            events.first(),
        )
        // Ticked again, it counts again.
        viewModel.setIngredientSelected(cheese, true)
        awaitUntil { viewModel.ingredientsStateFlow.value.productCount == 3 }
        assertEquals(3, viewModel.ingredientsStateFlow.value.productCount)
    }

    @Test
    fun anotherServingSuggestsOtherQuantities() {
        val viewModel = viewModel(SavedStateHandle(mapOf<String, Any>("recipe-id" to 1201L, "serving-size" to 4)))
        // A lambda, so each call re-reads the flow and awaitUntil sees new values.
        val quantities = { viewModel.uiStateFlowSource.value.ingredients.filter { it.product != null }.map { it.quantity } }
        // At the recipe's own 4 servings, one of each product is suggested.
        assertEquals(listOf(1, 1, 1), quantities())
        viewModel.changeServings(increase = true)
        // One serving more, 5 against the recipe's 4, already asks for two of each product.
        awaitUntil { quantities() == listOf(2, 2, 2) }
        assertEquals(ServingsState.Success(5, isServingsMax = false, isServingsMin = false), viewModel.recipeStateFlow.value)
        assertEquals(listOf(2, 2, 2), quantities())
    }

    @Test
    fun aQuantityLoweredPastNoneCountsAgainAfterOneMore() {
        val viewModel = viewModel(SavedStateHandle(mapOf<String, Any>("recipe-id" to 1201L, "serving-size" to 4)))
        val cheese = viewModel.ingredientsStateFlow.value.ingredients.first { it.completeIngredient == "kaas" }.ingredientId
        // The quantity stops at 0. Three decreases from 1 end at 0, and the single increase brings
        // it back to 1, so the cheese counts once more.
        repeat(3) { viewModel.changeIngredientQuantity(cheese, increase = false) }
        viewModel.changeIngredientQuantity(cheese, increase = true)
        awaitUntil { viewModel.ingredientsStateFlow.value.productCount == 3 }
        assertEquals(listOf(1, 1, 1), viewModel.uiStateFlowSource.value.ingredients.filter { it.product != null }.map { it.quantity })
        assertEquals(3, viewModel.ingredientsStateFlow.value.productCount)
    }

    @Test
    fun anUnknownRecipeIsAnError() {
        // Built without the helper: for the unknown id 999, the wait for a non-empty ingredient
        // list would not end, so this test waits for the error state instead.
        val viewModel = ViewModelComponent(component, SavedStateHandle(mapOf("recipe-id" to 999L))).getHiltViewModelMap()
            .getValue(TelteLioViewModel::class.java).get() as TelteLioViewModel
        awaitUntil { viewModel.recipeStateFlow.value is ServingsState.Error }
        assertTrue(viewModel.recipeStateFlow.value is ServingsState.Error)
    }

    /** The route as the recipe screens call it: the sheet, its arguments showing only the picked ingredient's product. */
    @Test
    fun theIngredientsRouteOpensTheSheet() {
        // The fragment comes from the navigator the component creates, as the recipe screens get
        // it.
        val fragment = component.createFragmentNavigator()
            .ingredients(1201L, 4, listOf(SelectedIngredient(SelectedIngredient.Ingredient(100203L))), null, "recipe")
        assertTrue(fragment is TelteLioFragment)
        val arguments = fragment.requireArguments()
        assertEquals(1201L, arguments.getLong("recipe-id"))
        // Copies the fragment's argument bundle key by key into a SavedStateHandle, so the view
        // model sees exactly what the route passed.
        val viewModel = viewModel(SavedStateHandle(arguments.keySet().associateWith { arguments.get(it) }))
        assertEquals(listOf(100203L), viewModel.suggested())
    }

    companion object {
        private var standIn: StandInBackend? = null

        /** The stand-in backend answers before the application (and so the app's clients) is made. */
        @JvmStatic
        @BeforeClass
        fun startBackend() {
            // The data directory can be set with the backend.data system property; otherwise the
            // relative path stubs/backend/data is resolved against the working directory.
            val data = File(System.getProperty("backend.data") ?: "stubs/backend/data").absoluteFile
            // The started server's base URL is published under StandInBackend.BASE_URL_SETTING.
            standIn = StandInBackend.start(data).also { System.setProperty(StandInBackend.BASE_URL_SETTING, it.baseUrl()) }
        }

        @JvmStatic
        @AfterClass
        fun stopBackend() {
            // Stops the server and clears the property, so a later test class doesn't get a
            // stopped server's URL.
            standIn?.stop()
            standIn = null
            System.clearProperty(StandInBackend.BASE_URL_SETTING)
        }
    }
}
