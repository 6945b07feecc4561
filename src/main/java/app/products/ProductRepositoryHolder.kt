package app.products

import app.products.domain.ProductRepository as SearchRemoteSource

/**
 * Carries the search remote source so it can be injected as one value.
 */
class ProductRepositoryHolder(val productRepository: SearchRemoteSource)
