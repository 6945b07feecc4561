package factory

import androidx.fragment.app.Fragment
import app.model.cardstyle.CardStyle
import app.product.details2.resolveBadgeType
import navargs.ProductDetailMode
import nl.ah.appie.feature.pdp.view.ProductDetailFragment
import productdetail.viewdata.ProductDetailArgs
import products.BonusProduct

/** Makes the pages that a promotions page opens. */
open class FragmentFactory {

    /** The product page of [bonusProduct], embedded in its host when [isEmbedded]. */
    open fun create(bonusProduct: BonusProduct, isEmbedded: Boolean): Fragment = ProductDetailFragment.newInstance(
        ProductDetailArgs(
            cardStyle = CardStyle.resolveBadgeType(bonusProduct.product, null),
            mode = ProductDetailMode.REGULAR,
            isEmbedded = isEmbedded,
            webshopId = bonusProduct.product.webshopId
        )
    )
}
