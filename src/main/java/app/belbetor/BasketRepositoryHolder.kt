package app.belbetor

import app.bridevel.BelbetorBasketRepository

/**
 * Wraps a BelbetorBasketRepository so it can be passed as a single object.
 */
internal class BasketRepositoryHolder(val belbetorBasketRepository: BelbetorBasketRepository)
