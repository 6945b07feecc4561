package he0

import android.content.Context
import android.content.Intent
import app.model.cardstyle.CardStyle
import nl.ah.appie.feature.pdp.view.ProductDetailActivity
import products.BonusProduct

/** Opens a listed product's page (the legacy product page activity), to look at it or to choose it. */
class ProductIntentFactory(private val context: Context) {

    fun productIntent(
        product: BonusProduct,
        requestChoose: Boolean = false,
        intQuantity: Int? = null,
        analyticsOrigin: String? = null
    ): Intent {
        val cardStyle = if (product.product.isBonus) CardStyle.BONUS else CardStyle.DEFAULT
        return ProductDetailActivity.createIntent(context, product.product.webshopId, cardStyle, requestChoose, intQuantity, null)
            .putExtra(ProductListActivity.EXTRA_ANALYTICS_ORIGIN, analyticsOrigin)
    }
}
