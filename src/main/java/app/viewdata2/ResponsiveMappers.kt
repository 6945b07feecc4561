package app.viewdata2

import productcard.AdaptiveProductCardViewDataFactory
import productcard.ProductCardViewDataFactory
import app.checkout7.Product2
import bonus6.AlvoVanModel
import bonus6.BonusMarker
import bonusgroupcard.AlvoVanCardRequest
import bonusgroupcard.ResponsiveAlvoVanViewDataMapper

class ResponsiveMappers(
    val responsiveAlvoVanViewDataMapper: ResponsiveAlvoVanViewDataMapper,
    responsiveProductCardViewDataMapper: AdaptiveProductCardViewDataFactory
) {
    /**
     * Exposes the adaptive factory under its ProductCardViewDataFactory type so callers see only
     * that interface.
     */
    val responsiveProductCardViewDataMapper: ProductCardViewDataFactory = responsiveProductCardViewDataMapper

    /** The grid card of one product, reported under the section's list name. */
    fun createProductCardItem(product: Product2, listName: String): ListItemViewData =
        ListItemViewData.ProductCardListItemViewData(responsiveProductCardViewDataMapper.createViewData(product, listName))

    /** A section's products and bonus groups as grid items, in order; other items are skipped. */
    fun createItems(items: List<BonusMarker>, listName: String): List<ListItemViewData> = items.mapNotNull {
        when (it) {
            is Product2 -> createProductCardItem(it, listName)
            is AlvoVanModel -> ListItemViewData.AlvoVanCardListItemViewData(
                responsiveAlvoVanViewDataMapper.cardMapper.map(AlvoVanCardRequest(it, listName)))
            else -> null
        }
    }
}
