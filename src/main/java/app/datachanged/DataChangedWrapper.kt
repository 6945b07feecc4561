/*
 * Bridges data-change events in both directions while attached to a Flutter engine. Messages from
 * Flutter arrive through onFlutterDataChanged and are re-emitted on every listener's shared flow,
 * while events from all publishers are merged and sent to Flutter through HostApi. Attaching
 * creates the HostApi, registers this object as handler and starts the merged collection, and
 * detaching undoes each of these steps.
 */
package app.datachanged

import flutter.plugin.FlutterPlugin
import flutter.plugin.FlutterPlugin.FlutterPluginBinding
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.merge
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import kotlinx.coroutines.plus

class DataChangedWrapper(private val hostPlugin : DataChangedPlugin) : DataChangedHostApi, FlutterPlugin {

    private var hostApi : HostApi? = null

    /**
     * The SupervisorJob keeps one failed emit from cancelling sibling launches, and detach cancels
     * its children.
     */
    private val backgroundScope =
        CoroutineScope(
            NonCancellable
        ) + SupervisorJob()

    private val mainScope = CoroutineScope(Dispatchers.Main.immediate) + SupervisorJob()
    private var dataChangedJob : Job? = null

    override fun onFlutterDataChanged(
        event: FlutterDataChangedEvent,
        callback: (Result<Unit>) -> Unit
    ) {
        // emit may suspend when a listener's flow is full, so it runs in a coroutine, and the
        // callback below reports success before listeners have received the event.
        backgroundScope.launch {
            hostPlugin.listeners.forEach {
                it.flow.emit(event.eventType)
            }
        }

        callback.invoke(Result.success(Unit))
    }

    override fun onAttachedToEngine(binding: FlutterPluginBinding) {
        hostApi = HostApi(binding.binaryMessenger)

        DataChangedHostApi.setUp(binding.binaryMessenger, this)

        // Publisher events are collected on the main thread, and the returned Job is kept so
        // detach can stop it.
        dataChangedJob = hostPlugin.publishers.map { it.flow }.merge()
            .onEach(::onHostDataChanged)
            .launchIn(mainScope)
    }

    override fun onDetachedFromEngine(binding: FlutterPluginBinding) {
        hostApi = null

        DataChangedHostApi.setUp(binding.binaryMessenger, null)
        backgroundScope.coroutineContext.cancelChildren()
        mainScope.coroutineContext.cancelChildren()
        dataChangedJob?.cancel()
        dataChangedJob = null
    }

    /**
     * Does nothing after detach because hostApi is null, and Flutter's reply is ignored.
     */
    private fun onHostDataChanged(eventType : HostEventType) {
        hostApi?.onHostDataChanged(
            eventArg = HostDataChangedEvent(eventType),
            callback = {}
        )
    }
}
