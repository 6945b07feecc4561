package app.compose.screens

import app.model.basket.ProductCardViewData
import app.swipe.ItemRelativePosition

/** Ignores the given text and number. */
val NoOpIntCallback2: (String, Int) -> Unit = { _, _ -> }

/** Ignores the given position and product card. */
val NoOpProductPositionCallback: (ItemRelativePosition, ProductCardViewData) -> Unit = { _, _ -> }
