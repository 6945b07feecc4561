/*
 * Turns a raw platform channel reply for the scanned-result call into a Result for the callback. A
 * list of more than one element becomes a FlutterError built from its code, message and details.
 * Any other list counts as success. A non-list value, including null, becomes a channel-error
 * failure.
 */
package app.product.details2

import app.channel.MessageChannel
import barcodescanner.FlutterError

class ScannedResultChannelHandler(val callback: Function1<Result<Unit>, Unit>) : MessageChannel.Reply {
    override fun reply(value: Any?) {
        callback.invoke(
            when {
                // A list of two or more elements is read as an error envelope, while a
                // single-element or empty list is taken as success.
                value is List<*> && value.size > 1 -> {
                    Result.failure(
                        exception = FlutterError(
                            code = value[0] as String,
                            message = value[1] as String,
                            details = value[2] as String?
                        )
                    )
                }

                value is List<*> -> {
                    Result.success(Unit)
                }

                else -> {
                    Result.failure(
                        exception = FlutterError(
                            code = "channel-error",
                            message = "Unable to establish connection on channel: 'dev.flutter.pigeon.freya_component_scanner_platform_interface.ScannedResultListenerApi.onScannedResult'.",
                            details = ""
                        )
                    )
                }
            }
        )
    }
}
