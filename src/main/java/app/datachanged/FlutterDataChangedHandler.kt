/*
 * Unpacks an incoming channel message as a list whose first element is the decoded event, passes
 * it to the host API, and replies with a list that encodes the outcome.
 */
package app.datachanged

import android.util.Log
import io.flutter.plugin.common.BasicMessageChannel

class FlutterDataChangedHandler(private val host: DataChangedHostApi) :  BasicMessageChannel.MessageHandler<Any?> {

    override fun onMessage(message: Any?, reply: BasicMessageChannel.Reply<Any?>) {

        @Suppress("UNCHECKED_CAST")
        val args = message as List<Any?>
        val eventArg = args[0] as FlutterDataChangedEvent

        host.onFlutterDataChanged(eventArg) { result: Result<Unit> ->
            val error = result.exceptionOrNull()
            // A failure replies with the class name, the text, and the cause plus stack trace,
            // except that UnsupportedTypeException replies with three nulls.
            if (error != null) {
                reply.reply(
                    when (error) {
                        is UnsupportedTypeException -> {
                            listOf(null, null, null)
                        }
                        else -> {
                            listOf(
                                error.javaClass.simpleName,
                                error.toString(),
                                "Cause: " + error.cause + ", Stacktrace: " + Log.getStackTraceString(error)
                            )
                        }
                    }
                )
            } else {
                // A success reply is a one-element list that holds null.
                reply.reply(listOf(null))
            }
        }
    }
}
