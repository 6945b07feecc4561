/*
 * Stores the given ProductViewDataMapper, handing it out unchanged through mapper.
 */
package app.basket.productcard

import productcard.ProductViewDataMapper

class BasketProductCardMapperWrapper(basketProductCardViewDataMapper: ProductViewDataMapper) {

    val mapper: ProductViewDataMapper = basketProductCardViewDataMapper
}
