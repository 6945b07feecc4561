package app.bridge

import app.channel.MethodCall
import app.channel.MethodResult

/**
 * One handler per channel method; callers ask canHandle before handing over a call.
 */
public interface MethodCallHandler {
    public fun canHandle(call: MethodCall): Boolean
    public fun handle(call: MethodCall, result: MethodResult)
}
