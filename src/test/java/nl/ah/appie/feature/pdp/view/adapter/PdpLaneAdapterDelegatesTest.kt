package nl.ah.appie.feature.pdp.view.adapter

import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import app.checkout7.Product2
import app.ui.click.RecyclerClickAttacher
import com.eldevex.albertheijn.R
import crosssell.CrossSellLane
import databinding.OffersLaneBinding
import he0.ProductListConfigurator
import nl.ah.appie.composed.productcard.FenvoTiaAdapterDelegate
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import productclick.ProductActionListener
import products.BonusProduct
import recommendation.RecommendedProductAnalyticsData
import tracking.ProductDetailAnalytics

/** The product page's lanes: a card tap opens its product; the cross-sell lane tracks each card shown with its lane. */
@RunWith(RobolectricTestRunner::class)
class PdpLaneAdapterDelegatesTest {

    private val context = ApplicationProvider.getApplicationContext<android.content.Context>()
    private val products = listOf(BonusProduct(Product2(webshopId = 1)), BonusProduct(Product2(webshopId = 2)))

    @Test
    fun aTapOnASimilarProductsCardHandsOnItsProduct() {
        val tapped = mutableListOf<BonusProduct>()
        val delegate = ProductVariantLaneAdapterDelegate(ProductListConfigurator(), { tapped += it }, RecyclerClickAttacher(null), false, true)
        delegate.getAdapter().items = products
        delegate.onItemClick(RecyclerView(context), 1, View(context))
        // a position past the lane's cards is no tap
        delegate.onItemClick(RecyclerView(context), 5, View(context))
        assertEquals(listOf(products[1]), tapped)
    }

    @Test
    fun theCrossSellLaneTracksEachCardShownWithItsLane() {
        val tracked = mutableListOf<Triple<BonusProduct, RecommendedProductAnalyticsData, Int>>()
        val analytics = object : ProductDetailAnalytics {
            override fun trackRecommendedProduct(product: BonusProduct, data: RecommendedProductAnalyticsData, position: Int) {
                tracked += Triple(product, data, position)
            }

            override fun onProductClicked(bonusProduct: BonusProduct, openVariantSelection: ProductActionListener, position: Int) = Unit
        }
        val configurator = ProductListConfigurator()
        val delegate = CrossSellLaneAdapterDelegate(analytics, RecyclerClickAttacher(null), configurator)
        val lane = LinearLayout(context).apply {
            addView(TextView(context).apply { id = R.id.title })
            addView(TextView(context).apply { id = R.id.subtitle })
            addView(TextView(context).apply { id = R.id.show_all_link })
            addView(RecyclerView(context).apply { id = R.id.lane_recycler_view })
        }
        val binding = OffersLaneBinding.bind(lane)
        val holder = FenvoTiaAdapterDelegate.LaneViewHolder(binding, delegate.getAdapter(), delegate.getBindingDelegate(), delegate.getBindingItems(), configurator)

        delegate.onBindViewHolder(CrossSellLane("lane-1", "cross_sell", "engine", products), holder, null, null)
        delegate.onChildAttached(binding.laneRecyclerView, 1, View(context))

        assertEquals(products, delegate.getAdapter().items)
        assertEquals(context.getString(R.string.cross_sell_title), binding.title.text.toString())
        assertEquals(listOf(Triple(products[1], RecommendedProductAnalyticsData("lane-1", "cross_sell", "engine"), 1)), tracked)
    }
}
