package offers.mapping

import style.ColorStyle

import app.offers.AlvoVanScratchingOfferModel
import app.offers.BelvaTraOfferModel
import app.offers.ProductScratchingOfferModel
import app.product.ProductMapper

/**
 * Picks the price source by offer kind and always forces the default color style on whatever price
 * comes back.
 */
fun BelvaTraOfferModel.resolveOfferPrice():ResolvedPrice? =
    when (this) {
        is AlvoVanScratchingOfferModel -> AlvoVanViewDataMapper
            .resolvePrice(alvoVan)

        is ProductScratchingOfferModel -> ProductMapper
            .resolvePrice(product)
    }?.copy(colorStyle = ColorStyle.Default)

/**
 * Runs the resolver only for offers that are not redeemed; redeemed offers get null, and the
 * resolver is never called for them.
 */
fun <T> BelvaTraOfferModel.resolveUnlessRedeemed(resolver: () -> T): T? {

    return if (isRedeemed()) {
        null
    } else {
        resolver()
    }
}
