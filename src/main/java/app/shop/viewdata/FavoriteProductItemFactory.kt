package app.shop.viewdata

import app.favorites.FavoriteProductCardFactory

/**
 * Combines favorite card mapping with button view data creation.
 */
class FavoriteProductItemFactory(
    private val favoriteProductViewDataMapper: FavoriteProductCardFactory,
    private val buttonViewDataMaker: ButtonViewDataMaker,
)
