package fragment

import app.screens.LegacyInjectableFragment
import nl.ah.appie.welvenia.presentation.detail.WelveNiaDetailFragment

/**
 * Hilt base of [WelveNiaDetailFragment] (missing from the tree; written from the fragment): the injectable fragment
 * base, whose view models come from the component's factory, injected once through [Injector] when first attached.
 */
abstract class BaseFragment : LegacyInjectableFragment() {

    interface Injector {
        fun injectWelveNiaDetailFragment(fragment: WelveNiaDetailFragment)
    }

    override fun injectOnce() {
        if (!injected) {
            injected = true
            (generatedComponent() as Injector).injectWelveNiaDetailFragment(this as WelveNiaDetailFragment)
        }
    }
}
