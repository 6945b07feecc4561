/*
 * Sends host data-change events to Flutter over a fixed channel name using HostDataChangedCodec.
 */
package app.datachanged

import io.flutter.plugin.common.BasicMessageChannel
import io.flutter.plugin.common.BinaryMessenger
import io.flutter.plugin.common.MessageCodec

class HostApi(val binaryMessenger: BinaryMessenger) {

    fun onHostDataChanged(eventArg: HostDataChangedEvent, callback: () -> Unit) {
        // A new channel object is built on each send, the event goes as a one-element list, and
        // callback runs once Flutter replies.
        val channel = BasicMessageChannel(
            binaryMessenger,
            "dev.flutter.pigeon.EvteTroHostDataChangedListenerPlugin.onHostDataChanged",
            codec
        )
        channel.send(listOf(eventArg)) {
            callback()
        }
    }

    companion object {
        val codec: MessageCodec<Any?> by lazy {
            HostDataChangedCodec
        }
    }
}
