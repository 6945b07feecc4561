package app.mapping3

/** A web shop product id: the number the backend writes as "wi<number>". */
typealias WebShopItemId = Long
