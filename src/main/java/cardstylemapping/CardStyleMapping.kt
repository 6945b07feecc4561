package cardstylemapping

import app.checkout7.Product2
import app.checkout7.isOnlineOnly
import app.model.cardstyle.CardStyle
import listdomain.ShoppableOrderabilityChecker

/**
 * The style of [product]'s card and page: a product that can't be ordered now is plain; else online-only products
 * get the partner drugstore's style (before bonus) and bonus products the bonus style.
 */
fun CardStyle.Companion.fromProduct(product: Product2, orderabilityChecker: ShoppableOrderabilityChecker): CardStyle =
    when {
        !orderabilityChecker.canBeOrdered(product) -> CardStyle.DEFAULT
        product.isOnlineOnly -> CardStyle.ETOS
        product.isBonus -> CardStyle.BONUS
        else -> CardStyle.DEFAULT
    }
