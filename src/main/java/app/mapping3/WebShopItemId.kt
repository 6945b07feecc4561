package app.mapping3

/**
 * A web shop item id: the number of a product's "wi..." code, as parseWebShopItemId reads it.
 */
typealias WebShopItemId = Long
