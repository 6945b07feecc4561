package telnorel

import app.screens.LegacyInjectableFragment

/**
 * Hilt base of [WelveNiaListFragment] (missing from the tree; written from the fragment): the injectable fragment base,
 * whose view models come from the component's factory, injected once through [Injector] when first attached.
 */
abstract class BaseFragment : LegacyInjectableFragment() {

    interface Injector {
        fun injectWelveNiaListFragment(fragment: WelveNiaListFragment)
    }

    override fun injectOnce() {
        if (!injected) {
            injected = true
            (generatedComponent() as Injector).injectWelveNiaListFragment(this as WelveNiaListFragment)
        }
    }
}
