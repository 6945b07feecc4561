/*
 * Bridges the Flutter channel api to a host whose methods suspend. Attaching registers this object
 * on the engine's messenger. Each api call then launches a coroutine that awaits the matching host
 * method and passes its Result to the callback. Detaching cancels running calls and clears the
 * handlers.
 */
package evteTro.authentication

import flutter.plugin.FlutterPlugin
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.launch
import kotlinx.coroutines.plus

/**
 * Flutter <-> Native plugin for authentication.
 */
internal class AuthenticationWrapper(private val hostAuthentication: AuthenticationHost) : FlutterPlugin, AuthenticationApi {

    /**
     * SupervisorJob keeps one failing call from cancelling the others in the scope.
     */
    private val scope: CoroutineScope = CoroutineScope(Dispatchers.Default) + SupervisorJob()

    override fun getAccessToken(callback: (Result<String?>) -> Unit) {
        handleResponse({ hostAuthentication.getAccessToken() }, callback)
    }

    override fun isLoggedIn(callback: (Result<Boolean>) -> Unit) {
        handleResponse({ hostAuthentication.isLoggedIn() }, callback)
    }

    override fun handleInvalidAccessToken(accessToken: String, callback: (Result<Unit>) -> Unit) {
        handleResponse({ hostAuthentication.handleInvalidAccessToken(accessToken) }, callback)
    }

    override fun onAttachedToEngine(binding: FlutterPlugin.FlutterPluginBinding) {
        val binaryMessenger = binding.binaryMessenger
        AuthenticationApi.Companion.setUp(binaryMessenger, this)
    }

    override fun onDetachedFromEngine(binding: FlutterPlugin.FlutterPluginBinding) {
        // Cancels only the children, leaving the scope usable if the plugin attaches again.
        scope.coroutineContext.cancelChildren()
        val binaryMessenger = binding.binaryMessenger
        AuthenticationApi.Companion.setUp(binaryMessenger, null)
    }

    private fun <T> handleResponse(
        block: suspend () -> Result<T>,
        callback: (Result<T>) -> Unit
    ) {
        scope.launch {
            val result = block()
            // Any host failure is replaced by an AuthenticationException whose message is the
            // original error's toString.
            when (val error = result.exceptionOrNull()) {
                null -> callback(result)
                else -> callback(Result.failure(AuthenticationException(error.toString())))
            }
        }
    }
}
