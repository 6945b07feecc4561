/*
 * Produces product tracking keys and supplies a string through get() on demand.
 */
package app.offers.mapper

import app.model.basket.ProductCardViewData
import app.swipe.ItemRelativePosition
import com.batch.android.g.a_2
import com.batch.android.g.b_2

class ProductTrackingIdProvider : a_2.a_3 {

    override fun get(): String = b_2.f()

     companion object {

        // Products with equal titles get the same key wherever they sit, because only the title is
        // used.
        @JvmStatic
        fun productKey(
            position: ItemRelativePosition,
            positionName: String,
            product: ProductCardViewData,
            productName: String,
        ): String = product.title

    }
}
