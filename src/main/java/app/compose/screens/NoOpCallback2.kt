package app.compose.screens

import app.model.basket.ProductCardViewData
import app.swipe.ItemRelativePosition

/** Ignores both given texts. */
val NoOpCallback2: (String, String) -> Unit = { _, _ -> }

/** Ignores the given position and product card. */
val NoOpPositionCallback: (ItemRelativePosition, ProductCardViewData) -> Unit = { _, _ -> }
