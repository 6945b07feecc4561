/*
 * Bundles a ListLineLookup and a BelbetorBasketRepository as two read-only constructor properties.
 */
package app.basket.sync

import app.list.lookup.ListLineLookup
import app.bridevel.BelbetorBasketRepository

class SyncBasketDependencies(
    val syncSystemFacade: ListLineLookup,
    val basketRepository: BelbetorBasketRepository
) {
}
