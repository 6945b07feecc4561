package app.viewdata2

import productcard.AdaptiveProductCardViewDataFactory
import productcard.ProductCardViewDataFactory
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
}
