/*
 * Contract for Flutter method call handlers: canHandle picks the calls a handler accepts, and
 * handle replies through the given result.
 */
package app.bridge

import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel.Result as MethodResult

public interface MethodCallHandler {
    public fun canHandle(call: MethodCall): Boolean
    public fun handle(call: MethodCall, result: MethodResult)
}
