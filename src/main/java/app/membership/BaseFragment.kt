package app.membership

import app.screens.LegacyInjectableFragment

/**
 * Hilt base of [WelveNiaOverviewFragment] (missing from the tree; written from the fragment): the injectable fragment
 * base, whose view models come from the component's factory; the screen has no injected members.
 */
abstract class BaseFragment : LegacyInjectableFragment() {

    override fun injectOnce() {
        injected = true
    }
}
