package leftovers

import app.injection.EngineLifecycleListener
import app.injection.FlutterModule
import app.fragment.insets.InsetsFragment
import io.flutter.embedding.engine.FlutterEngine
import io.flutter.plugin.common.MethodChannel
import javax.inject.Inject
import methodchannel.DelegatingMethodCallHandler

/**
 * Exposes the leftovers module to Flutter over one method channel, and is always reported as fully
 * expanded.
 */
class LeftoversPlugin : BelbetorListPresenter(), InsetsFragment {

    override val isFullyExpanded: Boolean
        get() = true

    override fun setInsets(top: Int, bottom: Int) {
        // Passes only the top inset, as the status bar height; the bottom inset is ignored and no
        // reply is expected.
        leftoversIntegrationChannel.methodChannel.invokeMethod("setStatusBarHeight", top, null)
    }

    override val integrationType: FlutterModule
        get() = FlutterModule.LEFTOVERS

    @Inject
    override lateinit var injectedPlugins: Set<@JvmSuppressWildcards EngineLifecycleListener>

    @Inject
    lateinit var leftoversIntegrationChannel: DelegatingMethodCallHandler

    /**
     * Clears the handler after the superclass detach so the channel stops delivering calls once
     * the engine is gone.
     */
    override fun onDetachedFromEngine(flutterEngine: FlutterEngine) {
        super.onDetachedFromEngine(flutterEngine)
        leftoversIntegrationChannel.methodChannel.setMethodCallHandler(null)
    }

    override fun onAttachedToEngine(flutterEngine: FlutterEngine) {
        super.onAttachedToEngine(flutterEngine)

        val integrationChannel = leftoversIntegrationChannel
        // A fresh channel is made on each attach and stored in the shared handler, so Dart calls
        // reach it and setInsets uses it.
        val channel = MethodChannel(
            flutterEngine.dartExecutor.binaryMessenger,
            "nl.ah.leftovers",
        )
        integrationChannel.methodChannel = channel
        channel.setMethodCallHandler(integrationChannel)
    }
}
