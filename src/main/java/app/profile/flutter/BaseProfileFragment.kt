package app.profile.flutter

import app.injection.EngineLifecycleListener
import app.injection.FlutterHostFragment
import app.injection.FlutterModule

/**
 * The base of the screens hosting a Flutter module (profile, leftovers), written from its subclasses (the
 * class is missing from the tree): each names its [moduleType] and gets its [injectedPlugins] injected,
 * which the host fragment uses as its module and engine listeners.
 */
abstract class BaseProfileFragment : FlutterHostFragment() {

    abstract val moduleType: FlutterModule

    abstract var injectedPlugins: Set<EngineLifecycleListener>

    override fun getModule(): FlutterModule = moduleType

    override fun getEngineLifecycleListeners(): Set<EngineLifecycleListener> = injectedPlugins
}
