package app.profile.flutter

import app.injection.EngineLifecycleListener
import app.injection.FlutterHostFragment
import app.injection.FlutterModule

/**
 * A Flutter module's screen: the subclass names its module and the plugins that follow its
 * engine's attach and detach.
 */
abstract class BaseProfileFragment : FlutterHostFragment() {

    abstract val moduleType: FlutterModule

    abstract val injectedPlugins: Set<EngineLifecycleListener>

    override fun getModule(): FlutterModule = moduleType

    override fun getEngineLifecycleListeners(): Set<EngineLifecycleListener> = injectedPlugins
}
