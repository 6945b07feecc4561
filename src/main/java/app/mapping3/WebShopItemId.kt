package app.mapping3

/**
 * A product's webshop item id; written as "wi" and the number ("wi123") where a list or link takes it.
 */
typealias WebShopItemId = Long
