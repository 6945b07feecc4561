/*
 * Wraps a single ProductViewDataMapper, exposed as a public read-only property.
 */
package app.basket.viewdata

import productcard.ProductViewDataMapper

class BasketCardMapperHolder(val basketProductCardViewDataMapper: ProductViewDataMapper)
