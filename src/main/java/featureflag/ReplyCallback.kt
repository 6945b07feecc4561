/*
 * Turns a Result into the list sent back over the channel: one Boolean element on success, or a
 * three-element error list on failure.
 */
package featureflag

import android.util.Log
import io.flutter.plugin.common.BasicMessageChannel

class ReplyCallback(private val reply: BasicMessageChannel.Reply<Any?>) : (Result<Any?>) -> Unit {
    override fun invoke(result: Result<Any?>) {
        val exception = result.exceptionOrNull()
        if (exception != null) {
            reply.reply(
                when (exception) {
                    is FeatureFlagException -> listOf(
                        null,
                        null,
                        null,
                    )

                    else -> listOf(
                        exception::class.java.simpleName,
                        exception.toString(),
                        "Cause: " + exception.cause + ", Stacktrace: " + Log.getStackTraceString(
                            exception,
                        ),
                    )
                },
            )
        } else {
            // The success value must be a Boolean or null; any other type makes this cast throw.
            reply.reply(listOf(result.getOrNull() as Boolean?))
        }
    }
}
