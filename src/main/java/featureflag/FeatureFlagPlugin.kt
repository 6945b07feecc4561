/*
 * Flutter plugin that answers flag queries from the channel. On attach it registers itself as the
 * handler. Each query name is matched against FeatureFlag values and checked through the api on a
 * background coroutine. The outcome then goes to the reply callback. On detach it cancels pending
 * work and unregisters.
 */
package featureflag

import app.featureflags.FeatureFlag
import flutter.plugin.FlutterPlugin
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.plus
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel

class FeatureFlagPlugin(
    private val api: FeatureFlagApi,
) : FlutterPlugin, FeatureFlagHandler {

    /**
     * SupervisorJob keeps one failing query from cancelling the other queries still running.
     */
    private val scope = CoroutineScope(Dispatchers.Default) + SupervisorJob()

    override fun isFeatureFlagEnabled(flag: String, callback: ReplyCallback) {
        handleResponse(
            block = {
                val feature = FeatureFlag.values().find { it.flagName == flag }
                    ?: return@handleResponse Result.success(false)
                api.isEnabled(feature)
            },
            callback = callback,
        )
    }

    // Runs the block on the plugin scope; failures reach the callback as a plain Exception carrying the message.
    private fun handleResponse(
        block: suspend () -> Result<Any?>,
        callback: (Result<Any?>) -> Unit,
    ) {
        scope.launch {
            val result = block()
            val exception = result.exceptionOrNull()
            if (exception == null) {
                callback(result)
            } else {
                callback(Result.failure(Exception(exception.message ?: exception.toString())))
            }
        }
    }

    override fun onAttachedToEngine(binding: FlutterPlugin.FlutterPluginBinding) {
        FeatureFlagHandler.setUp(binding.binaryMessenger, this)
    }

    override fun onDetachedFromEngine(binding: FlutterPlugin.FlutterPluginBinding) {
        // Once the job is cancelled, later launches on this scope never run, so a detached
        // instance cannot serve queries again.
        scope.coroutineContext.cancel()
        FeatureFlagHandler.setUp(binding.binaryMessenger, null)
    }
}
