package app.membership

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.screens.LegacyInjectableFragment
import com.eldevex.albertheijn.R

/**
 * Hilt base of [WelveNiaOverviewFragment] (missing from the tree; written from the fragment): the injectable fragment
 * base with the screen's layout, whose view models come from the component's factory; the screen has no injected members.
 */
abstract class BaseFragment : LegacyInjectableFragment() {

    /** The screen's layout (the one its binding binds to the fragment's view). */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.welve_nia_overview, container, false)

    override fun injectOnce() {
        injected = true
    }
}
