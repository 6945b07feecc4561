/*
 * Events from the delegate: Empty for a deferred swipe, AlmeTia carrying the product.
 */
package app.favorites3

import app.checkout7.Product2

internal sealed class FavoriteState {
    object Empty : FavoriteState()
    data class AlmeTia(val product: Product2) : FavoriteState()
}
