package usecases

import app.belbetor.BasketRepositoryHolder
import app.belbetor.ObserveBasketProductsCountCollector
import app.bridevel.BelbetorBasketRepository
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow

/** The number of products in the self-scan basket, now and on every basket update. */
class ObserveBasketProductsCountUseCase(private val basketRepository: BelbetorBasketRepository) {
    operator fun invoke(): Flow<Int> =
        callbackFlow { ObserveBasketProductsCountCollector(BasketRepositoryHolder(basketRepository))(this) }
}
