package app.cooking

import androidx.lifecycle.SavedStateHandle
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

    private fun section(title: String, vararg ids: Long) = AlternativeSectionArg(
        title, "$title?", ArrayList(ids.map { ProductWithQuantityArg(1, Product2(webshopId = it, title = "p$it")) }))

    private fun viewModel(selected: Product2?): AlternativeIngredientViewModel {
        val ingredient = RecipeIngredientArg(
            alternatives = listOf(section("vega", 1L, 2L), section("bio", 3L)),
            completeText = "200 g kip", description = IngredientDescriptionArg("kip"), id = 9L, optional = false,
            product = null, productQuantity = 1, proposer = "",
        )
        val handle = SavedStateHandle(mapOf("extra_key_recipe_ingredient" to ingredient, "extra_key_recipe_id" to 5L,
            "extra_key_selected_product" to selected))
        return ViewModelComponent(component, handle).getHiltViewModelMap()
            .getValue(AlternativeIngredientViewModel::class.java).get() as AlternativeIngredientViewModel
    }

    private fun AlternativeIngredientViewModel.rows(): List<AlternativeRow> {
        repeat(500) {
            ShadowLooper.idleMainLooper()
            alternatives.value.takeIf { it.isNotEmpty() }?.let { return it }
            Thread.sleep(10)
        }
        error("no rows")
    }

    @Test
    fun eachSectionGetsItsTitleAndItsProductsNumberedAcrossSections() {
        val rows = viewModel(selected = null).rows()
        assertEquals(listOf(TitleRow::class, ProductRow::class, ProductRow::class, TitleRow::class, ProductRow::class),
            rows.map { it::class })
        assertEquals(listOf(0, 1, 2), rows.filterIsInstance<ProductRow>().map { it.productPosition })
    }

    @Test
    fun theSelectedProductIsLeftOutAndAnEmptiedSectionDropped() {
        val rows = viewModel(selected = Product2(webshopId = 3L, title = "p3")).rows()
        assertEquals(listOf(TitleRow::class, ProductRow::class, ProductRow::class), rows.map { it::class })
    }
}
