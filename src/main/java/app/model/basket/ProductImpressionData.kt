package app.model.basket

/** What a product card's impression reports: the card shown. */
typealias ProductImpressionData = ProductCardViewData
