package app.products

import app.products.domain.ProductRepository

/**
 * Keeps a reference to the search remote source for later lookups.
 */
class ProductRepositoryRef(val productRepository: ProductRepository) {

    /** The first search suggestion for [query] (none when there is no suggestion). */
    suspend operator fun invoke(query: String) = productRepository.getSuggestions(query, 1, emptyMap())
}
