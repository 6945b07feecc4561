/*
 * Ignores basket and finish events, and makes them final so subclasses cannot handle them.
 */
package app.bridevel

import nl.ah.appie.dto.belbetor.Basket

abstract class NoOpBasketListener : BelbetorBasketRepository.Observer {
    final override fun onBasketUpdated(updatedBasket: Basket) {
    }

    final override fun onUpdateFinished() {
    }
}
