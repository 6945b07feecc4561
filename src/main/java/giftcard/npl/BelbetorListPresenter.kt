package giftcard.npl

import app.screens.LegacyInjectableFragment

/**
 * Hilt base of [NplCardFragment] (missing from the tree; written from the fragment): the injectable fragment base,
 * whose view model comes from the component's factory, injected once through [Injector] when first attached.
 */
abstract class BelbetorListPresenter : LegacyInjectableFragment() {

    interface Injector {
        fun injectNplCardFragment(fragment: NplCardFragment)
    }

    override fun injectOnce() {
        if (!injected) {
            injected = true
            (generatedComponent() as Injector).injectNplCardFragment(this as NplCardFragment)
        }
    }
}
