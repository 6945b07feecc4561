/*
 * Pairs a small and a large card for the same item and meets DiscountEvent by reading both
 * properties from the small card.
 */
package app.bonus.card

import bonus6.AlvoVanModel

data class ResponsiveAlvoVanCardViewData(
    val smallAlvoVanCardViewData: SmallAlvoVanCardViewData,
    val largeAlvoVanCardViewData: LargeAlvoVanCardViewData,
) : DiscountEvent {
    /**
     * Only the small card is read here, so if the two cards hold different models, the large
     * card's model is never seen through this type.
     */
    override val originalAlvoVan: AlvoVanModel
        get() = smallAlvoVanCardViewData.originalAlvoVan

    override val listName: String
        get() = smallAlvoVanCardViewData.listName
}
