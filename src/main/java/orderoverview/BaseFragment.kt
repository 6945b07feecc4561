package orderoverview

import app.screens.LegacyInjectableFragment

/**
 * Hilt base of [OverviewFragment] (stood nowhere; written from the fragment, in the shape of the other in-build
 * bases such as telnorel.BaseFragment): the injectable fragment base whose view models come from the component's
 * factory, injected once through [Injector] when first attached.
 */
abstract class BaseFragment : LegacyInjectableFragment() {

    interface Injector {
        fun injectOverviewFragment(fragment: OverviewFragment)
    }

    override fun injectOnce() {
        if (!injected) {
            injected = true
            (generatedComponent() as Injector).injectOverviewFragment(this as OverviewFragment)
        }
    }
}
