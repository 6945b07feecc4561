package app.belbetor

import app.bridevel.BelbetorBasketRepository

/**
 * Exposes a BelbetorBasketRepository to whoever constructs this provider.
 */
class BasketRepositoryProvider(val belbetorBasketRepository: BelbetorBasketRepository)
