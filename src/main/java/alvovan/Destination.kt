/*
 * Closed set of navigation targets: three argument-free singletons plus two targets that each
 * carry a Product2.
 */
package alvovan

import app.checkout7.Product2

sealed interface Destination {
    data object Login : Destination
    data object AlvoVanTermsDestination : Destination
    data object BackDestination : Destination
    data class ProductDetailDestination(val product: Product2) : Destination
    data class AlmeTia(val product: Product2) : Destination
}
