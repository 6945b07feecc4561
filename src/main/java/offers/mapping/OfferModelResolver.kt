/*
 * Holds extension helpers that both offer mappers call on a scratching offer.
 */
package offers.mapping

import style.ColorStyle

import app.offers.AlvoVanBelvaTraOfferModel as AlvoVanScratchingOfferModel
import app.offers.BelvaTraItem as BelvaTraOfferModel
import app.offers.ProductBelvaTraOfferModel as ProductScratchingOfferModel
import app.product.toPriceDisplay

/**
 * Takes the price from the alvoVan or from the product, then forces the default colour style; a
 * null price stays null.
 */
fun BelvaTraOfferModel.resolveOfferPrice():ResolvedPrice? =
    when (this) {
        is AlvoVanScratchingOfferModel -> AlvoVanViewDataMapper
            .resolvePrice(alvoVan)

        is ProductScratchingOfferModel -> product.toPriceDisplay()
    }?.copy(colorStyle = ColorStyle.Default)

/**
 * The resolver runs only when the offer isn't redeemed, so its work is skipped otherwise.
 */
fun <T> BelvaTraOfferModel.resolveUnlessRedeemed(resolver: () -> T): T? {

    return if (isRedeemed) {
        null
    } else {
        resolver()
    }
}
