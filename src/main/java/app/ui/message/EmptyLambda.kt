/*
 * Shared no-op callback that ignores its position and product card.
 */
package app.ui.message

import app.model.basket.ProductCardViewData
import app.swipe.ItemRelativePosition

val EmptyLambda = { _: ItemRelativePosition, _: ProductCardViewData -> }
