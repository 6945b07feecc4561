/*
 * Tests two of the product page's lane delegates without a list around the holder. A holder is
 * made over a bare FrameLayout and bound to a lane item, and its inner RecyclerView is found by
 * id. Taps and child attachments go straight into the delegate's callbacks with a position, and
 * the test records what the delegate hands on.
 */
package nl.ah.appie.feature.pdp.view.adapter

import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import app.checkout7.Product2
import app.ui.click.RecyclerClickAttacher
import com.eldevex.albertheijn.R
import crosssell.CrossSellLane
import fl0.DelegateAdapter
import he0.ProductListConfigurator
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import productclick.ProductActionListener
import products.BonusProduct
import recommendation.RecommendedProductAnalyticsData
import tracking.ProductDetailAnalytics
import variant.ProductVariantLaneItem

/** The product page's lanes: a card tap opens its product; the cross-sell lane tracks each card shown with its lane. */
@RunWith(RobolectricTestRunner::class)
class PdpLaneAdapterDelegatesTest {

    private val context = ApplicationProvider.getApplicationContext<android.content.Context>()
    /**
     * Two distinct products, so each position stands for exactly one expected product.
     */
    private val products = listOf(BonusProduct(Product2(webshopId = 1)), BonusProduct(Product2(webshopId = 2)))

    @Test
    fun aTapOnASimilarProductsCardHandsOnItsProduct() {
        val tapped = mutableListOf<BonusProduct>()
        // The lambda collects each product that the delegate reports as tapped.
        val delegate = ProductVariantLaneAdapterDelegate(ProductListConfigurator(), { tapped += it }, RecyclerClickAttacher(null), false, true)
        val holder = delegate.onCreateViewHolder(FrameLayout(context))
        delegate.onBindViewHolder(ProductVariantLaneItem(products), holder)
        val lane = holder.itemView.findViewById<RecyclerView>(R.id.lane_recycler_view)
        // Position 1 is the second card, so products[1] is the product handed on.
        delegate.onItemClick(lane, 1, View(context))
        // a position past the lane's cards is no tap
        delegate.onItemClick(lane, 5, View(context))
        assertEquals(listOf(products[1]), tapped)
    }

    @Test
    fun theCrossSellLaneTracksEachCardShownWithItsLane() {
        // Records each trackRecommendedProduct call as product, lane data and position; clicks are
        // ignored.
        val tracked = mutableListOf<Triple<BonusProduct, RecommendedProductAnalyticsData, Int>>()
        val analytics = object : ProductDetailAnalytics {
            override fun trackRecommendedProduct(product: BonusProduct, data: RecommendedProductAnalyticsData, position: Int) {
                tracked += Triple(product, data, position)
            }

            override fun onProductClicked(bonusProduct: BonusProduct, openVariantSelection: ProductActionListener, position: Int) = Unit
        }
        val configurator = ProductListConfigurator()
        val delegate = CrossSellLaneAdapterDelegate(analytics, RecyclerClickAttacher(null), configurator)
        val holder = delegate.onCreateViewHolder(FrameLayout(context))
        // The lane's RecyclerView is already in the holder's view when it is created, so it can be
        // fetched before binding.
        val lane = holder.itemView.findViewById<RecyclerView>(R.id.lane_recycler_view)

        delegate.onBindViewHolder(CrossSellLane("lane-1", "cross_sell", "engine", products), holder)
        // Attaching the child at position 1 must track products[1] once, with the lane's id, type
        // and engine strings.
        delegate.onChildAttached(lane, 1, View(context))

        // Binding fills the inner adapter with the item's products and sets the title from
        // cross_sell_title.
        assertEquals(products, (lane.adapter as DelegateAdapter).items)
        assertEquals(context.getString(R.string.cross_sell_title), holder.itemView.findViewById<TextView>(R.id.title).text.toString())
        assertEquals(listOf(Triple(products[1], RecommendedProductAnalyticsData("lane-1", "cross_sell", "engine"), 1)), tracked)
    }
}
