/*
 * Turns basket changes into a channel of product counts. The current basket's count is sent first,
 * then one count per basket update. The listener is removed when the channel closes.
 */
package app.belbetor

import app.basket.productsCount
import app.bridevel.BelbetorBasketRepository
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.channels.trySendBlocking
import nl.ah.appie.dto.belbetor.Basket

internal class ObserveBasketProductsCountCollector(val useCase: BasketRepositoryHolder) {
    suspend operator fun invoke(scope: ProducerScope<Int>) {
        useCase.belbetorBasketRepository.cache.basket
            .productsCount()
            .let(scope::trySendBlocking)
        // Registered only after the first send. On close, ObserverAction with source 0 unregisters
        // this same listener.
        val listener = BasketProductsCountListener(scope)
        useCase.belbetorBasketRepository.addObserver(listener)
        scope.awaitClose(ObserverAction(0, useCase, listener))
    }

    class BasketProductsCountListener(private val scope: ProducerScope<Int>) :
        BelbetorBasketRepository.Observer {
        override fun onBasketUpdated(basket: Basket) {
            basket
                .productsCount()
                .let(scope::trySendBlocking)
        }

        override fun onUpdateStarted() {

        }

        override fun onUpdateFinished() {

        }

        override fun onUpdateFailed() {

        }
    }
}
