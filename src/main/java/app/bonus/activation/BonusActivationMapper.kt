/*
 * Turns one page of personal promotion cards into domain offer items. A card becomes a product
 * offer when it has a product, otherwise a bonus group offer when it has an alvoVan, otherwise it
 * is dropped. Both kinds take their status and redemption count the same way.
 */
package app.bonus.activation

import app.mapping3.toDomainAlvoVan
import app.mapping3.toDomainProductCard
import app.offers.AlvoVanBelvaTraOfferModel
import app.offers.BelvaTraItem
import app.offers.BelvaTraItem.ActivationStatus
import app.offers.ProductBelvaTraOfferModel
import nl.ah.appie.dto.bonus.PaginatedPromotionProductCards

/**
 * The scratch-card offers of one page of personal cards: each card's product or bonus group with its
 * state (REDEEMED, else redeemable) and redemption count.
 */
object BonusActivationMapper {
    /**
     * A null page and a null card list both give an empty list, and a missing redemption count is
     * read as zero. For example, take three cards: one with a product, one with both a product and
     * an alvoVan, and one with neither. They give two product offers, because the product wins and
     * mapNotNull drops the empty card.
     */
    fun toRedeemableItems(cards: PaginatedPromotionProductCards?): List<BelvaTraItem> =
        cards?.alvoVanOrProducts.orEmpty().mapNotNull { card ->
            val product = card.product
            val alvoVan = card.alvoVan
            when {
                product != null -> ProductBelvaTraOfferModel(
                    product.toDomainProductCard(screenNumber = false),
                    status(product.activationStatus),
                    product.redemptionCount ?: 0,
                )
                alvoVan != null -> AlvoVanBelvaTraOfferModel(
                    alvoVan.toDomainAlvoVan(),
                    status(alvoVan.activationStatus),
                    alvoVan.redemptionCount ?: 0,
                )
                else -> null
            }
        }

    /**
     * Only an exact match with Redeemed's value gives Redeemed. Null, any other status and any
     * unknown or differently cased string all count as Redeemable.
     */
    private fun status(value: String?): ActivationStatus =
        if (value == ActivationStatus.Redeemed.value) ActivationStatus.Redeemed else ActivationStatus.Redeemable
}
