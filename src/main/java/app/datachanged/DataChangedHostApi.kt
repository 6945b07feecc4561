/*
 * Declares the host side of the Flutter-to-host data-changed channel and binds it to a
 * BinaryMessenger. setUp opens a BasicMessageChannel on a fixed name using FlutterDataChangedCodec
 * and installs a FlutterDataChangedHandler that forwards decoded messages to the given
 * implementation. Passing null removes the handler, so the channel stops dispatching to any
 * earlier implementation.
 */
package app.datachanged

import io.flutter.plugin.common.BasicMessageChannel
import io.flutter.plugin.common.BinaryMessenger
import io.flutter.plugin.common.MessageCodec

interface DataChangedHostApi {
    fun onFlutterDataChanged(event: FlutterDataChangedEvent, callback: (Result<Unit>) -> Unit)

    companion object {
        private val codec: MessageCodec<Any?> by lazy {
            FlutterDataChangedCodec
        }

        /** Sets up an instance of `DataChangedHostApi` to handle messages through the `binaryMessenger`.  */
        @JvmOverloads
        fun setUp(binaryMessenger: BinaryMessenger, api: DataChangedHostApi?) {
            val channelName =
                "dev.flutter.pigeon.EvteTroFlutterDataChangedNotifierPlugin.onFlutterDataChanged"
            val channel = BasicMessageChannel(binaryMessenger, channelName, codec)
            if (api != null) {
                channel.setMessageHandler(FlutterDataChangedHandler(api))
            } else {
                channel.setMessageHandler(null)
            }
        }
    }
}
