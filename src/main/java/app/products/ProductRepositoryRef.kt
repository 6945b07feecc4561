package app.products

import app.products.domain.ProductRepository

/**
 * Keeps a reference to the search remote source for later lookups.
 */
class ProductRepositoryRef(val productRepository: ProductRepository)
