// Stand-in for the Flutter embedding's BasicMessageChannel handler and reply types under the tree's names (no registry serves the embedding): a handler set on a channel gets each message with an ErrorCallback for its answer.
package app.channel

import io.flutter.plugin.common.BasicMessageChannel

interface MessageChannel {

    interface MessageHandler : BasicMessageChannel.MessageHandler<Any?> {
        fun onMessage(message: Any?, reply: ErrorCallback)

        override fun onMessage(message: Any?, reply: BasicMessageChannel.Reply<Any?>) =
            onMessage(message, ErrorCallback { reply.reply(it) })
    }

    fun interface AnalyticsRequest : BasicMessageChannel.Reply<Any?> {
        fun onReply(message: Any?)

        override fun reply(reply: Any?) = onReply(reply)
    }
}
