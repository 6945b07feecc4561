package app.bridge

import app.channel.MethodCall
import app.channel.MethodResult
import app.refresh.RefreshTrigger

public class LeftoversMethodHandler(
    private val leftoversRepository: RefreshTrigger
) : MethodCallHandler {

    override fun canHandle(call: MethodCall): Boolean {
        return call.method == "boxReservationStatusChanged"
    }

    /**
     * Always replies true once the refresh is triggered; call arguments are ignored.
     */
    override fun handle(call: MethodCall, result: MethodResult) {
        leftoversRepository.trigger()
        result.success(true)
    }
}
