package app.viewdata2

import productcard.AdaptiveProductCardViewDataFactory
import productcard.ProductCardViewDataFactory
import alvovan.AlvoVanViewDataMapper

class ResponsiveMappers(
    val responsiveAlvoVanViewDataMapper: AlvoVanViewDataMapper,
    responsiveProductCardViewDataMapper: AdaptiveProductCardViewDataFactory
) {
    /**
     * Exposes the adaptive factory under its ProductCardViewDataFactory type so callers see only
     * that interface.
     */
    val responsiveProductCardViewDataMapper: ProductCardViewDataFactory = responsiveProductCardViewDataMapper
}
