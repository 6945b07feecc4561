/*
 * Checks asLoaded on ProductDetailResult. A Success page returns itself as a loaded page, so copy
 * can swap in new items while keeping its id and header. A LoadingResult returns null.
 */
package productdetail.viewdata

import app.label.text.RawString
import app.model.basket.PropertyIconListViewData
import app.product.details.asLoaded
import app.productimage.pager.PagerIndicatorViewData
import app.productimage.pager.PagerMode
import app.productimage.pager.ProductImagePagerViewData
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test

class ProductDetailResultTest {

    @Test
    fun aLoadedPageTakesNewItemsInPlaceAndOtherStatesAreNotLoaded() {
        // A minimal header with empty lists and a null action component; it only has to compare
        // equal to itself in the expected value.
        val header = DefaultProductDetailHeaderViewData(
            title = TitleViewData(RawString("Milk")),
            imageViewData = ProductImagePagerViewData(emptyList(), PagerIndicatorViewData(emptyList()), PagerMode.PAGER, false),
            propertyIconListViewData = PropertyIconListViewData(emptyList()),
            unitSize = RawString("1 l"),
            priceHeaderViewData = PriceHeaderViewData(false, null, null),
            productDetailsActionComponentViewData = null,
        )
        val lane = object : ProductDetailContent {}
        // Typed as ViewDataItem, so asLoaded is reached through the general item type rather than
        // Success.
        val page: ViewDataItem = ProductDetailResult.Success(42L, header, emptyList())

        // The !! holds because a Success page never gives null here.
        val updated = page.asLoaded()!!.copy(items = listOf(lane))

        assertEquals(ProductDetailResult.Success(42L, header, listOf(lane)), updated)
        assertNull(ProductDetailResult.LoadingResult(42L).asLoaded())
    }
}
