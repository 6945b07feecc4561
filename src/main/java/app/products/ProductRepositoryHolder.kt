/*
 * Wraps one SearchRemoteSource, exposed as productRepository, with no behaviour of its own.
 */
package app.products

import search.remote.SearchRemoteSource

class ProductRepositoryHolder(val productRepository: SearchRemoteSource)
