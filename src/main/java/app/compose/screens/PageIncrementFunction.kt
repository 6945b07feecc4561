package app.compose.screens

import app.model.basket.ProductCardViewData
import app.swipe.ItemRelativePosition

/** Ignores both given texts. */
val NoOpStringPairCallback: (String, String) -> Unit = { _, _ -> }

/**
 * Returns the position that follows the given one.
 */
val PageIncrementFunction: (Int, Any) -> ItemRelativePosition = { position, _ -> ItemRelativePosition(position + 1, null) }

/** Ignores the given position and product card. */
val NoOpProductCardCallback: (ItemRelativePosition, ProductCardViewData) -> Unit = { _, _ -> }
