/*
 * Keeps a reference to the currently attached BaseFragment and, when configured, adds an
 * EvteTroNorvoTraPluginWrapper built around this observer to the engine registry.
 */
package flutter.navigation

import app.flow2.BaseFragment
import io.flutter.embedding.engine.plugins.PluginRegistry as EngineRegistry
import app.norvotra.Alternative
import app.norvotra.EvteTroNorvoTraPluginWrapper

internal class FragmentObserver : Alternative {
    var fragment: BaseFragment? = null

    override fun onAttach(fragment: BaseFragment) {
        this.fragment = fragment
    }

    override fun onDetach(fragment: BaseFragment) {
        // The field is cleared even if the detached fragment is not the one currently held.
        this.fragment = null
    }

    override fun configure(registry: EngineRegistry) {
        registry.add(EvteTroNorvoTraPluginWrapper(this))
    }
}
