package messages

import io.flutter.plugin.common.BinaryMessenger
import java.nio.ByteBuffer

/** Both ends of the Flutter channels in one process: a send reaches the handler set on the same channel name. */
class LoopbackMessenger : BinaryMessenger {
    private val handlers = mutableMapOf<String, BinaryMessenger.BinaryMessageHandler>()

    override fun send(channel: String, message: ByteBuffer?, callback: BinaryMessenger.BinaryReply?) {
        val handler = handlers[channel]
        if (handler == null) callback?.reply(null)
        else handler.onMessage(message, BinaryMessenger.BinaryReply { callback?.reply(it) })
    }

    override fun setMessageHandler(channel: String, handler: BinaryMessenger.BinaryMessageHandler?) {
        if (handler == null) handlers.remove(channel) else handlers[channel] = handler
    }
}
