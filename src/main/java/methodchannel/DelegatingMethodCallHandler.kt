/*
 * Sends each Flutter method call to the first handler in the set whose canHandle accepts it, and
 * answers notImplemented when none does.
 */
package methodchannel

import app.bridge.MethodCallHandler
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel

class DelegatingMethodCallHandler(private val handlers: Set<MethodCallHandler>) : MethodChannel.MethodCallHandler {

    lateinit var channel: MethodChannel

    override fun onMethodCall(call: MethodCall, result: MethodChannel.Result) {
        // The first match wins, so with overlapping handlers the outcome follows the set's
        // iteration order.
        for (handler in handlers) {
            if (handler.canHandle(call)) {
                handler.handle(call, result)
                return
            }
        }

        result.notImplemented()
    }
}
