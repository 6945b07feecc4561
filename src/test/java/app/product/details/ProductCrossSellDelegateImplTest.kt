/*
 * Runs ProductCrossSellDelegateImpl against a real RegionRepository set to one region, with
 * HasRegionFeatureUseCase over FeatureRegionMap deciding whether that region has the feature. Each
 * call to updated builds a fresh page state that holds the header and one lane. It initializes the
 * delegate with that state, applies the same model twice and returns the final state, so the tests
 * can compare whole results.
 */
package app.product.details

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import app.checkout7.Product2
import app.fir.model.ProductDetailsImagesModel
import app.fir.model.ProductDetailsModel
import app.fir.model.ProductFirModel
import app.label.text.RawString
import app.model.basket.PropertyIconListViewData
import app.productimage.pager.PagerIndicatorViewData
import app.productimage.pager.PagerMode
import app.productimage.pager.ProductImagePagerViewData
import app.region.DeviceRegionSelector
import app.region.FeatureRegionMap
import app.region.HasRegionFeatureUseCase
import app.region.Region
import app.region.RegionPreferences
import app.region.RegionRepository
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import productdetail.viewdata.DefaultProductDetailHeaderViewData
import productdetail.viewdata.PriceHeaderViewData
import productdetail.viewdata.ProductDetailContent
import productdetail.viewdata.ProductDetailResult
import productdetail.viewdata.ProductExtraInfoViewData
import productdetail.viewdata.TitleViewData
import productdetail.viewdata.ViewDataItem

/**
 * Checks that the footer carrying the Nix18 flag and the model's price disclaimer is added at most
 * once, and only for the region that has the feature.
 */
@RunWith(RobolectricTestRunner::class)
class ProductCrossSellDelegateImplTest {
    private val header = DefaultProductDetailHeaderViewData(
        TitleViewData(RawString("Wijn")),
        ProductImagePagerViewData(emptyList(), PagerIndicatorViewData(emptyList()), PagerMode.PAGER, false),
        PropertyIconListViewData(emptyList()), RawString("75 cl"), PriceHeaderViewData(false, null, null), null,
    )
    /**
     * An anonymous ProductDetailContent with no members serves as the page's existing lane; the
     * equality checks only need it to be the same object.
     */
    private val lane = object : ProductDetailContent {}
    /**
     * The seventh argument carries the price disclaimer text that the expected footer repeats.
     */
    private val model = ProductDetailsModel(
        Product2(webshopId = 7L), true, null, null, null, null, "Prijs onder voorbehoud", null,
        ProductFirModel(), ProductDetailsImagesModel(emptyList()), null, null,
    )

    private fun updated(region: Region): ViewDataItem {
        val app = ApplicationProvider.getApplicationContext<Application>()
        // The region is set before the delegate is built, so the feature check sees it from the
        // first update.
        val regions = RegionRepository(DeviceRegionSelector(app), RegionPreferences(app)).apply { setRegion(region) }
        val state = MutableStateFlow<ViewDataItem>(ProductDetailResult.Success(7L, header, listOf(lane)))
        ProductCrossSellDelegateImpl(HasRegionFeatureUseCase(FeatureRegionMap(regions))).run {
            initialize(ProductCrossSellDelegate.Params(state, MutableSharedFlow()))
            // onRegionUpdate runs twice with the same model, and the single footer expected below
            // shows that the second run does not append another.
            onRegionUpdate(model)
            onRegionUpdate(model)
        }
        return state.value
    }

    @Test
    fun theNix18FooterIsAppendedOnceWhereTheRegionHasTheBannerOnly() {
        val footer = ProductExtraInfoViewData(hqId = 7L, showNix18 = true, priceDisclaimerText = "Prijs onder voorbehoud")
        // For the Netherlands, a footer with hqId 7, showNix18 true and the disclaimer follows the
        // lane.
        assertEquals(ProductDetailResult.Success(7L, header, listOf(lane, footer)), updated(Region.NETHERLANDS))
        // For Belgium, the items stay exactly as they started.
        assertEquals(ProductDetailResult.Success(7L, header, listOf(lane)), updated(Region.BELGIUM))
    }
}
