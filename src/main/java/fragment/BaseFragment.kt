package fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.screens.LegacyInjectableFragment
import com.eldevex.albertheijn.R
import nl.ah.appie.welvenia.presentation.detail.WelveNiaDetailFragment

/**
 * Hilt base of [WelveNiaDetailFragment] (missing from the tree; written from the fragment): the injectable fragment
 * base with the screen's layout, whose view models come from the component's factory, injected once through [Injector] when first attached.
 */
abstract class BaseFragment : LegacyInjectableFragment() {

    /** The screen's layout (the one its binding binds to the fragment's view). */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.welve_nia_detail, container, false)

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
