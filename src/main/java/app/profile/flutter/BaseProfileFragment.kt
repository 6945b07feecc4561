package app.profile.flutter

import android.os.Bundle
import android.view.View
import app.flow2.Route
import app.injection.EngineLifecycleListener
import app.injection.FlutterEngineBaseFragment
import app.injection.FlutterModule

/**
 * The base of the screens hosting a Flutter module (profile, leftovers), written from its subclasses (the class is
 * missing from the tree) on the app's Flutter host ([FlutterEngineBaseFragment]): the module is drawn as its flow on
 * the shared engine, each subclass names its [moduleType] and gets its [injectedPlugins] injected, which learn when
 * the engine is attached to the screen and when it is detached.
 */
abstract class BaseProfileFragment : FlutterEngineBaseFragment() {

    abstract val moduleType: FlutterModule

    abstract var injectedPlugins: Set<EngineLifecycleListener>

    /** The profile module's flow on the shared engine; its pages are routed over the module's channel. */
    override val route: Route
        get() = Route.PROFILE_DETAILS

    /** The keyboard was shown or hidden; a screen that tells its module overrides it. */
    open fun onKeyboardToggled(imeHeightInPx: Int, isImeOpen: Boolean) {
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        injectedPlugins.forEach { it.onEngineAttached(engineController.engine) }
    }

    override fun onDestroyView() {
        injectedPlugins.forEach { it.onEngineDetached(engineController.engine) }
        super.onDestroyView()
    }
}
