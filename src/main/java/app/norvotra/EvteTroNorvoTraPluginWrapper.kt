package app.norvotra

import flutter.plugin.FlutterPlugin
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.launch
import kotlinx.coroutines.plus
import nl.ah.evteTro.norvotra.EvteTroNorvoTraException
import nl.ah.evteTro.norvotra.handleResponse

/**
 * Flutter <-> Native plugin for the flows' navigation ([EvteTroNorvoTra]); the observer
 * (`FragmentObserver`) knows which flow fragment is shown, and the route calls act on it.
 */
class EvteTroNorvoTraPluginWrapper(val observer: Alternative) : FlutterPlugin, EvteTroNorvoTra {

    /**
     * The calls reach the shown fragment, so they run on the main thread; with SupervisorJob one
     * failed call does not cancel the others.
     */
    private val scope: CoroutineScope = CoroutineScope(Dispatchers.Main) + SupervisorJob()

    override fun routeTo(route: Map<*, *>, callback: (Result<Unit>) -> Unit) {
        @Suppress("UNCHECKED_CAST")
        scope.launch { handleResponse({ RouteToLambda(this@EvteTroNorvoTraPluginWrapper, route as Map<String, Any>)() }, callback) }
    }

    /**
     * Closing a flow is `CloseFlowLambda`'s, which reads a FlowState version the build does not
     * hold; until it comes in, the Flutter side hears NotImplemented.
     */
    override fun close(callback: (Result<Unit>) -> Unit) {
        scope.launch { handleResponse({ Result.failure(EvteTroNorvoTraException.NotImplemented) }, callback) }
    }

    /**
     * As the platform navigation's toggle: not implemented on this side.
     */
    override fun toggleSwipeToDismissGesture(config: Map<*, *>?, callback: (Result<Unit>) -> Unit) {
        scope.launch { handleResponse({ Result.failure(EvteTroNorvoTraException.NotImplemented) }, callback) }
    }

    override fun onAttachedToEngine(binding: FlutterPlugin.FlutterPluginBinding) {
        EvteTroNorvoTra.setUp(binding.binaryMessenger, this)
    }

    override fun onDetachedFromEngine(binding: FlutterPlugin.FlutterPluginBinding) {
        // Calls still in flight are cancelled; the scope stays usable for a later attach.
        scope.coroutineContext.cancelChildren()
        EvteTroNorvoTra.setUp(binding.binaryMessenger, null)
    }
}
