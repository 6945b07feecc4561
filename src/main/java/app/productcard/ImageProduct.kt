package app.productcard

import app.model.basket.ProductCardViewData

/** The product card the feed's product actions are bound to. */
typealias ImageProduct = ProductCardViewData
