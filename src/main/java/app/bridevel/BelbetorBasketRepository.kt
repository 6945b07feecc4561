package app.bridevel

import java.util.concurrent.CopyOnWriteArraySet
import nl.ah.appie.dto.belbetor.Basket

/**
 * The self-scan basket: the cached basket and the observers that are told of its updates, each
 * once, in the order they registered. Written from its callers.
 */
class BelbetorBasketRepository {
    interface Observer {
        fun onBasketUpdated(basket: Basket)

        fun onUpdateStarted()

        fun onUpdateFinished()

        fun onUpdateFailed()
    }

    // Empty until a trip loads its basket.
    val cache = BasketHolder().apply { basket = Basket() }

    // Observers may add or remove themselves while being notified.
    val observers: MutableSet<Observer> = CopyOnWriteArraySet()

    fun addObserver(observer: Observer) {
        observers.add(observer)
    }

    fun removeObserver(observer: Observer) {
        observers.remove(observer)
    }

    // Units in the cached basket; an item without a quantity counts as none.
    fun countScannedItems(): Int = cache.basket.items.sumOf { it.quantity ?: 0 }
}
