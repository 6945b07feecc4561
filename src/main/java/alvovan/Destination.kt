package alvovan

import products.Product

/**
 * Sealed, so a when over destinations must handle every case.
 */
sealed interface Destination {
    data object Login : Destination
    data object AlvoVanTermsDestination : Destination
    data object BackDestination : Destination
    data class ProductDetailDestination(val product: Product) : Destination
    data class AlmeTia(val product: Product) : Destination
}
