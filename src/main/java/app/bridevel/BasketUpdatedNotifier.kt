package app.bridevel

import nl.ah.appie.dto.belbetor.Basket

/**
 * Callback notifier for when basket is updated
 */
class BasketUpdatedNotifier(
    private val repository: BelbetorBasketRepository,
    private val basket: Basket,
) {
    /**
     * Every observer receives the basket fixed at construction. They are called in the
     * repository's observer order, and nothing happens if there are none.
     */
    fun notifyObservers() {
        repository.observers.forEach { it.onBasketUpdated(basket) }
    }
}
