/*
 * Handles the Flutter call "boxReservationStatusChanged" by firing the refresh trigger and
 * replying true. The call's arguments are ignored.
 */
package app.bridge

import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel.Result as MethodResult
import app.refresh.RefreshTrigger

public class LeftoversMethodHandler(
    private val leftoversRepository: RefreshTrigger
) : MethodCallHandler {

    override fun canHandle(call: MethodCall): Boolean {
        return call.method == "boxReservationStatusChanged"
    }

    override fun handle(call: MethodCall, result: MethodResult) {
        leftoversRepository.trigger()
        // If trigger throws, this line is not reached and no reply is sent.
        result.success(true)
    }
}
