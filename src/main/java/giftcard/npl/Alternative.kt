package giftcard.npl

import app.screens.LegacyInjectableFragment

/**
 * Hilt base of [OnboardingCardsFragment] (missing from the tree; written from the fragment): the injectable fragment
 * base, whose view model comes from the component's factory, injected once through [Injector] when first attached.
 */
abstract class Alternative : LegacyInjectableFragment() {

    interface Injector {
        fun injectOnboardingCardsFragment(fragment: Alternative)
    }

    override fun injectOnce() {
        if (!injected) {
            injected = true
            (generatedComponent() as Injector).injectOnboardingCardsFragment(this)
        }
    }
}
