/*
 * Common contract for card view data that carries its source model and list name.
 */
package app.bonus.card

import bonus6.AlvoVanModel

interface DiscountEvent {
    val originalAlvoVan: AlvoVanModel
    val listName: String
}
