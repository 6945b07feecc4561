/*
 * Connects Flutter navigation messages to an AHPlatformNavigationApi. Each incoming call goes
 * through handleResponse, which runs the API call in a coroutine and answers the reply callback.
 * The wrapper registers itself as the handler on attach and clears that registration on detach.
 */
package nl.ah.ah_platform_navigation

import androidx.camera.core.impl.FunctionRefWeekMenuClicked
import flutter.plugin.FlutterPlugin
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class AHPlatformNavigationHostPluginWrapper(private val api: AHPlatformNavigationApi) :
    NavigationMessages.NavigationApi, FlutterPlugin {
    override fun routeTo(
        hostRoute: NavigationMessages.NavigationRequest,
        result: NavigationMessages.VoidReplyCallback
    ) = handleResponse(result) { api.routeTo(hostRoute.route) }

    override fun toggleSwipeToDismissGesture(
        enabled: Boolean,
        result: NavigationMessages.VoidReplyCallback
    ) =
        handleResponse(result) { api.toggleSwipeToDismissGesture() }

    override fun close(
        closeRoute: NavigationMessages.OnboardingRequest,
        result: NavigationMessages.VoidReplyCallback
    ) =
        handleResponse(result) { api.close(closeRoute.route) }

    override fun onAttachedToEngine(binding: FlutterPlugin.FlutterPluginBinding) {
        // Registers this wrapper on the engine's messenger so incoming calls reach the overrides
        // above.
        FunctionRefWeekMenuClicked.setUp(binding.binaryMessenger, this)
    }

    override fun onDetachedFromEngine(binding: FlutterPlugin.FlutterPluginBinding) {
        // Passing null removes the handler set on attach.
        FunctionRefWeekMenuClicked.setUp(binding.binaryMessenger, null)
    }

    companion object {
        /**
         * All wrappers share this scope, and coroutines start at once when already on the main
         * thread.
         */
        private val scope: CoroutineScope =
            CoroutineScope(Dispatchers.Main.immediate)

        // Runs the block on a background dispatcher and reports its outcome through the reply callback.
        fun handleResponse(
            result: NavigationMessages.VoidReplyCallback,
            block: suspend CoroutineScope.() -> Unit
        ) {
            scope.launch {
                try {
                    withContext(Dispatchers.Default, block)
                    // Reached only when the block returns without throwing.
                    result.onSuccess()
                } catch (e: AHPlatformNavigationException) {
                    // Navigation exceptions are forwarded unchanged.
                    result.onError(e)
                } catch (e: Exception) {
                    // Any other exception is reported to Flutter only as Generic.
                    result.onError(AHPlatformNavigationException.Generic)
                }
            }
        }
    }


}
