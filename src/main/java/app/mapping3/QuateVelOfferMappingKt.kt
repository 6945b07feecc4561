package app.mapping3

import bonus6.BonusMarker
import bonus6.BonusOffer
import nl.ah.appie.dto.bonus.ProductOrAlvoVan

fun ProductOrAlvoVan.toQuateVelOffer(): BonusOffer {
    return when {
        // Both segmentId and offerId must be set; a product lacking either falls through to the
        // bonus group check.
        product?.segmentId != null && product?.offerId != null -> {
            product.toDomainProductCard(screenNumber = false)
        }

        alvoVan?.segmentId != null && alvoVan?.offerId != null -> {
            alvoVan.toDomainAlvoVan()
        }

        else -> error("Error converting `ProductOrAlvoVan` to `QuateVelOffer`")
    }
}

/**
 * Unlike toQuateVelOffer, only non-null is checked here, so entries without segment or offer ids
 * are still converted; product wins over alvoVan.
 */
fun ProductOrAlvoVan.toQuateVelOfferOrNull(): BonusMarker? {
    return when {
        product != null -> {
            product.toDomainProductCard(screenNumber = false)
        }

        alvoVan != null -> {
            alvoVan.toDomainAlvoVan()
        }

        else -> null
    }
}
