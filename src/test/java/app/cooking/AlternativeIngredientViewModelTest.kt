/*
 * Tests AlternativeIngredientViewModel built from the app component's Hilt map, with a saved-state
 * handle holding an ingredient that has two alternative sections: vega with products 1 and 2, and
 * bio with product 3. rows() pumps the main looper until the view model publishes a non-empty
 * list, so every check works on a complete list. One test starts from DefaultIntentFactory
 * instead: it rebuilds the handle from the intent's extras, then follows the events for choosing,
 * clicking and confirming products.
 */
package app.cooking

import app.ui.components.ActionHandler
import android.app.Activity
import androidx.activity.result.ActivityResult
import androidx.lifecycle.SavedStateHandle
import app.navigation8.DefaultIntentFactory
import app.swipe.ItemRelativePosition
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import nl.ah.appie.cooking.feature.component.teltelio.alternatives.AlternativeIngredientActivity
import androidx.test.core.app.ApplicationProvider
import app.checkout7.Product2
import app.di2.AppComponent
import app.di2.ViewModelComponent
import app.models.AlternativeSectionArg
import app.models.IngredientDescriptionArg
import app.models.ProductWithQuantityArg
import app.models.RecipeIngredientArg
import nl.ah.appie.app.AppieApplication
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper

/** The alternative-ingredient screen: the ingredient's sections become title and product rows, numbered across sections. */
@RunWith(RobolectricTestRunner::class)
class AlternativeIngredientViewModelTest {

    private val app = ApplicationProvider.getApplicationContext<AppieApplication>()
    private val component = app.generatedComponent() as AppComponent

    /**
     * Each id becomes a product of quantity 1 titled "p" plus the id; the second argument is the
     * title followed by a question mark.
     */
    private fun section(title: String, vararg ids: Long) = AlternativeSectionArg(
        title, "$title?", ArrayList(ids.map { ProductWithQuantityArg(1, Product2(webshopId = it, title = "p$it")) }))

    private val ingredient = RecipeIngredientArg(
        alternatives = listOf(section("vega", 1L, 2L), section("bio", 3L)),
        completeText = "200 g kip", description = IngredientDescriptionArg("kip"), id = 9L, optional = false,
        product = null, productQuantity = 1, proposer = "",
    )

    /**
     * Recipe id 5 and the ingredient, under the keys the view model reads; a null selected product
     * leaves every product in the list.
     */
    private fun viewModel(selected: Product2?) = viewModel(SavedStateHandle(mapOf("extra_key_recipe_ingredient" to ingredient,
        "extra_key_recipe_id" to 5L, "extra_key_selected_product" to selected)))

    private fun viewModel(handle: SavedStateHandle): AlternativeIngredientViewModel {
        return ViewModelComponent(component, handle).getHiltViewModelMap()
            .getValue(AlternativeIngredientViewModel::class.java).get() as AlternativeIngredientViewModel
    }

    /**
     * Up to 500 rounds of idling the main looper and sleeping 10 ms; returns the first non-empty
     * list, or fails with "no rows".
     */
    private fun AlternativeIngredientViewModel.rows(): List<AlternativeRow> {
        repeat(500) {
            ShadowLooper.idleMainLooper()
            alternatives.value.takeIf { it.isNotEmpty() }?.let { return it }
            Thread.sleep(10)
        }
        error("no rows")
    }

    @Test
    fun openedByTheIntentFactoryAChosenOrDetailConfirmedProductIsTheChoice() {
        val intent = DefaultIntentFactory(app).createRecipeIngredientIntent(0, "5", ingredient)
        assertEquals(AlternativeIngredientActivity::class.java.name, intent.component!!.className)
        val extras = intent.extras!!
        // Every extra becomes a handle entry under its own key, so the view model gets exactly
        // what the intent carries.
        val viewModel = viewModel(SavedStateHandle(extras.keySet().associateWith { @Suppress("DEPRECATION") extras.get(it) }))
        val products = viewModel.rows().filterIsInstance<ProductRow>().map { it.product }
        val events = mutableListOf<AlternativeIngredientEvent>()
        // Unconfined collection starts at once on this thread, so events sent by the calls below
        // are recorded in call order.
        val collecting = GlobalScope.launch(Dispatchers.Unconfined) { viewModel.events.collect { events += it } }

        // Choosing the product at position 2, bio's p3, must send ProductSelected for it straight
        // away.
        viewModel.onChooseProductClick(products[2].originalProduct, 2)
        // A tapped product opens its detail; confirmed there, it is the choice; a cancelled detail chooses nothing.
        viewModel.onProductClick(ItemRelativePosition(0), products[0])
        // The screen's result launcher hands the detail's result to ActionHandler kind 1.
        ActionHandler(viewModel, 1)(ActivityResult(Activity.RESULT_OK, null))
        // The second tap opens p2's detail; the cancelled result must add no ProductSelected, so
        // the list ends with ProductClicked(p2).
        viewModel.onProductClick(ItemRelativePosition(1), products[1])
        ActionHandler(viewModel, 1)(ActivityResult(Activity.RESULT_CANCELED, null))
        // Stops the global collector before the check, so it does not outlive the test.
        collecting.cancel()

        val p1 = products[0].originalProduct
        val p2 = products[1].originalProduct
        val p3 = products[2].originalProduct
        assertEquals(listOf(AlternativeIngredientEvent.ProductSelected(p3), AlternativeIngredientEvent.ProductClicked(p1),
            AlternativeIngredientEvent.ProductSelected(p1), AlternativeIngredientEvent.ProductClicked(p2)), events)
    }

    @Test
    fun eachSectionGetsItsTitleAndItsProductsNumberedAcrossSections() {
        // With nothing selected: vega's title, two products, bio's title and one product;
        // positions 0, 1 and 2 run on across the section break instead of restarting at 0.
        val rows = viewModel(selected = null).rows()
        assertEquals(listOf(TitleRow::class, ProductRow::class, ProductRow::class, TitleRow::class, ProductRow::class),
            rows.map { it::class })
        assertEquals(listOf(0, 1, 2), rows.filterIsInstance<ProductRow>().map { it.productPosition })
    }

    @Test
    fun theSelectedProductIsLeftOutAndAnEmptiedSectionDropped() {
        // p3 is selected and is bio's only product, so bio loses both its product row and its
        // title, leaving vega's title and two products.
        val rows = viewModel(selected = Product2(webshopId = 3L, title = "p3")).rows()
        assertEquals(listOf(TitleRow::class, ProductRow::class, ProductRow::class), rows.map { it::class })
    }
}
