package webbase

import android.content.Context
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import app.di2.AppComponent
import app.di2.injectLegacyWebFragment
import app.di2.legacyWebViewModelFactory
import base.ActivityBase
import nl.ah.appie.component.web.presentation.legacy.LegacyWebFragment

/**
 * Base of the legacy web fragment, in place of its Hilt base: injects it once, on its first attach,
 * from the application's component (plain DI); its view models come from the component's factory, as a Hilt
 * base gives them.
 */
abstract class BaseWebFragment : Fragment() {
    private var injected = false

    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (!injected) {
            injected = true
            ((requireActivity() as ActivityBase).getComponent() as AppComponent).injectLegacyWebFragment(this as LegacyWebFragment)
        }
    }

    override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() = ((requireActivity() as ActivityBase).getComponent() as AppComponent).legacyWebViewModelFactory()
}
