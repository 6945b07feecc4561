/*
 * Connects Flutter's platform channel to a MetadataBinding. On attach it registers itself as the
 * MetadataApi handler on the engine's binary messenger; on detach it cancels running work and
 * unregisters. Consent and networking calls run as coroutines on an IO-dispatched scope, and their
 * results reach the caller only through the callback, while the theme is read synchronously. A
 * failed Result from the binding reaches the callback as an EvteTroMetadataError holding only the
 * message text.
 */
package app.duck.metadata

import flutter.plugin.FlutterPlugin
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.launch
import kotlinx.coroutines.plus

class EvteTroMetadataPluginWrapper(
    val api: MetadataBinding,
) : FlutterPlugin,
    MetadataApi {
    /**
     * With SupervisorJob, one failing call does not cancel the other calls in flight.
     */
    private val scope = CoroutineScope(Dispatchers.IO) + SupervisorJob()

    override fun setConsentMetadata(
        data: PigeonEvteTroConsentMetadata,
        callback: (Result<Unit>) -> Unit,
    ) {
        handleResponse({
            api.setConsentMetadata(data)
        }, callback)
    }

    override fun getConsentMetadata(callback: (Result<PigeonEvteTroConsentMetadata?>) -> Unit) {
        handleResponse({
            api.getConsentMetadata()
        }, callback)
    }

    override fun getNetworkingMetadata(callback: (Result<PigeonEvteTroNetworkingMetadata>) -> Unit) {
        handleResponse({
            // Only a success value is converted to pigeon form; a failure passes through
            // unchanged.
            api.getNetworkingMetadata().map { it.toPigeon() }
        }, callback)
    }

    override fun getAppTheme(): PigeonEvteTroAppThemeMetadata =
        PigeonEvteTroAppThemeMetadata(api.appTheme.toPigeon())

    override fun onAttachedToEngine(binding: FlutterPlugin.FlutterPluginBinding) {
        MetadataApi.setUp(binding.binaryMessenger, api = this)
    }

    override fun onDetachedFromEngine(binding: FlutterPlugin.FlutterPluginBinding) {
        // Only the children are cancelled, so the scope can still launch calls after a later
        // attach.
        scope.coroutineContext.cancelChildren()
        MetadataApi.setUp(binding.binaryMessenger, api = null)
    }

    // Runs the call on the plugin scope; failures reach the callback as EvteTroMetadataError.
    private fun <T> handleResponse(
        block: suspend () -> Result<T>,
        callback: (Result<T>) -> Unit,
    ) {
        scope.launch {
            val result = block()
            val exception = result.exceptionOrNull()
            if (exception == null) {
                callback(result)
            } else {
                // Uses toString when the message is null, since the error keeps only text.
                callback(Result.failure(EvteTroMetadataError(exception.message ?: exception.toString())))
            }
        }
    }
}
