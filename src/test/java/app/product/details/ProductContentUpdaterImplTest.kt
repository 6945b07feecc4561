/*
 * Binds ProductContentUpdaterImpl to a page state flow that starts as a successful result with a
 * header and no items. It then pushes ProductDetailsModel values through updateContent and reads
 * the items back. The FIR data becomes ingredient, icon and origin sections, in that order.
 * handleAction with one of those sections flips that section's expanded flag in the same state
 * flow. bind comes first because both calls write to the state it was given.
 */
package app.product.details

import app.checkout7.Product2
import app.fir.model.FirIngredientModel
import app.fir.model.OriginModel
import app.fir.model.ProductDetailsImagesModel
import app.fir.model.ProductDetailsModel
import app.fir.model.ProductFirFeatureIconModel
import app.fir.model.ProductFirModel
import app.fir.viewdata.FirIconListViewDataExpandable
import app.fir.viewdata.FirIngredientsViewDataExpandable
import app.fir.viewdata.FirOriginViewDataExpandable
import app.label.text.RawString
import app.model.basket.PropertyIconListViewData
import app.productimage.pager.PagerIndicatorViewData
import app.productimage.pager.PagerMode
import app.productimage.pager.ProductImagePagerViewData
import com.eldevex.albertheijn.R
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import org.junit.Assert.assertEquals
import org.junit.Test
import productdetail.viewdata.DefaultProductDetailHeaderViewData
import productdetail.viewdata.PriceHeaderViewData
import productdetail.viewdata.ProductDetailResult
import productdetail.viewdata.TitleViewData
import productdetail.viewdata.ViewDataItem
import ui.event.FirInfoItemClickEvent

/** The product page's info sections: the FIR model mapped to expandable items, which a tap opens. */
class ProductContentUpdaterImplTest {
    /**
     * JUnit creates a new test instance for each test, so each test starts from its own empty item
     * list.
     */
    private val state = MutableStateFlow<ViewDataItem>(ProductDetailResult.Success(7L, DefaultProductDetailHeaderViewData(
        TitleViewData(RawString("Melk")),
        ProductImagePagerViewData(emptyList(), PagerIndicatorViewData(emptyList()), PagerMode.PAGER, false),
        PropertyIconListViewData(emptyList()), RawString("1 l"), PriceHeaderViewData(false, null, null), null,
    ), emptyList()))
    private val updater = ProductContentUpdaterImpl().apply { bind(ProductContentUpdater.Params(state, MutableSharedFlow())) }

    /**
     * Casts the page back to Success; a test fails here if the updater put a different result in
     * the state.
     */
    private fun items() = (state.value as ProductDetailResult.Success).items

    @Test
    fun theProductInfoBecomesSectionsAndATapOpensOne() {
        // One highlight is padded with spaces and one is only a space. The expected text bolds
        // melk and melkpoeder, while the angle brackets around suiker are escaped as HTML
        // entities.
        val fir = ProductFirModel(
            ingredient = FirIngredientModel(statement = "magere melk, <suiker>, melkpoeder", statementHighlights = listOf(" melk ", " ")),
            origin = OriginModel(countryOfOrigin = "Nederland", placeOfSlaughter = "België"),
            featureIcons = listOf(ProductFirFeatureIconModel("CERTIFIED_B_CORPORATION", "B Corp"), ProductFirFeatureIconModel("VEGAN", "Vegan")),
        )
        updater.updateContent(ProductDetailsModel(Product2(webshopId = 7L), false, null, null, null, null, null, null, fir,
            ProductDetailsImagesModel(emptyList()), null, null))
        // The same model is applied twice, and the count of 3 below shows that the second update
        // replaces the sections instead of adding three more.
        updater.updateContent(ProductDetailsModel(Product2(webshopId = 7L), false, null, null, null, null, null, null, fir,
            ProductDetailsImagesModel(emptyList()), null, null))

        // Destructuring takes the first three items in order: ingredients, feature icons, origin.
        val (ingredients, icons, origin) = items()
        ingredients as FirIngredientsViewDataExpandable
        assertEquals("magere <b>melk</b>, &lt;suiker&gt;, <b>melkpoeder</b>", ingredients.ingredients.single().info)
        // The first icon's drawable is referenced by name; the second is given as a raw resource
        // id.
        assertEquals(listOf(R.drawable.ic_certified_b_corporation, 2131231694),
            (icons as FirIconListViewDataExpandable).regularIcons.map { it.imageViewData.resId })
        // The country of origin comes before the place of slaughter.
        assertEquals(listOf("Nederland", "België"), (origin as FirOriginViewDataExpandable).originProperties)
        assertEquals(3, items().size)

        // After the tap, only the origin section (the third item) is checked for its expanded
        // flag.
        updater.handleAction(FirInfoItemClickEvent(origin))
        assertEquals(true, items()[2].let { it as FirOriginViewDataExpandable }.isExpanded)
    }

    @Test
    fun anIngredientHighlightWithBracketsIsBoldedAsWritten() {
        // A highlight that holds brackets and a space is expected to be bolded as one phrase,
        // exactly as written.
        val fir = ProductFirModel(ingredient = FirIngredientModel(statement = "suiker, noten (hazelnoot), cacao", statementHighlights = listOf("noten (hazelnoot)")))
        updater.updateContent(ProductDetailsModel(Product2(webshopId = 7L), false, null, null, null, null, null, null, fir,
            ProductDetailsImagesModel(emptyList()), null, null))

        // single() shows that a model with only an ingredient statement yields one section: the
        // empty icons and origin add none.
        val ingredients = items().single() as FirIngredientsViewDataExpandable
        assertEquals("suiker, <b>noten (hazelnoot)</b>, cacao", ingredients.ingredients.single().info)
    }
}
