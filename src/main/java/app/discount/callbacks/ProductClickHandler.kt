/*
 * A function object for product cards that passes the card's position and data, plus the card's
 * own listName, to the view model's markFavorite.
 */
package app.discount.callbacks

import app.productsearch3.ProductSearchViewModel
import app.model.basket.ProductCardViewData
import app.swipe.ItemRelativePosition

class ProductClickHandler(
    private val screen: ProductSearchViewModel,
) : (
    ItemRelativePosition,
    ProductCardViewData,
    ) -> Unit{

    override operator fun invoke(
        position: ItemRelativePosition,
        product: ProductCardViewData,
    ) {
        screen.markFavorite(position, product, product.listName)
    }
}
