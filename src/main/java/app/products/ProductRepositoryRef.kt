package app.products

import search.remote.SearchRemoteSource

/**
 * Keeps a reference to the search remote source for later lookups.
 */
class ProductRepositoryRef(val productRepository: SearchRemoteSource)
