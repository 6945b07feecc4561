/*
 * Hosts the LEFTOVERS Flutter module in a profile fragment and connects a method channel to an
 * injected handler. The channel is created when the engine is configured and detached when the
 * engine is cleaned up. The top inset is sent to the Dart side as the status bar height.
 */
package leftovers

import app.injection.EngineLifecycleListener
import app.injection.FlutterModule
import app.fragment.insets.InsetsFragment
import app.profile.flutter.BaseProfileFragment
import io.flutter.embedding.engine.FlutterEngine
import io.flutter.plugin.common.MethodChannel
import javax.inject.Inject
import methodchannel.DelegatingMethodCallHandler

class LeftoversPlugin : BaseProfileFragment(), InsetsFragment {

    override fun isFullyExpanded(): Boolean = true

    override fun setInsets(top: Int, bottom: Int) {
        // Uses the channel stored by configureFlutterEngine, so it depends on that call having run
        // first; the bottom inset is not forwarded.
        leftoversIntegrationChannel.channel.invokeMethod("setStatusBarHeight", top, null)
    }

    override val moduleType: FlutterModule
        get() = FlutterModule.LEFTOVERS

    @Inject
    override lateinit var injectedPlugins: Set<@JvmSuppressWildcards EngineLifecycleListener>

    @Inject
    lateinit var leftoversIntegrationChannel: DelegatingMethodCallHandler

    override fun cleanUpFlutterEngine(flutterEngine: FlutterEngine) {
        super.cleanUpFlutterEngine(flutterEngine)
        // Removes the handler after the base cleanup, so the engine no longer delivers calls to
        // it.
        leftoversIntegrationChannel.channel.setMethodCallHandler(null)
    }

    override fun configureFlutterEngine(flutterEngine: FlutterEngine) {
        super.configureFlutterEngine(flutterEngine)

        val integrationChannel = leftoversIntegrationChannel
        val channel = MethodChannel(
            flutterEngine.dartExecutor.binaryMessenger,
            "nl.ah.leftovers",
        )
        // The handler keeps this channel so that setInsets can send calls on the same channel that
        // routes incoming calls to it.
        integrationChannel.channel = channel
        channel.setMethodCallHandler(integrationChannel)
    }
}
