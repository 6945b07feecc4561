package app.order.completed

import app.screens.LegacyInjectableFragment

/**
 * Hilt base of [OrderCompletedFragment] (stood nowhere): the injectable fragment base whose view models come from the component's factory,
 * injected once through [Injector] when first attached.
 */
abstract class Alternative : LegacyInjectableFragment() {

    interface Injector {
        fun injectOrderCompletedFragment(fragment: OrderCompletedFragment)
    }

    override fun injectOnce() {
        if (!injected) {
            injected = true
            (generatedComponent() as Injector).injectOrderCompletedFragment(this as OrderCompletedFragment)
        }
    }
}
