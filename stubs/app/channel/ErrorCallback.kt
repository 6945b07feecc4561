// Stand-in for the Flutter embedding's BasicMessageChannel.Reply under the tree's name (no registry serves the embedding): the answer to one channel message.
package app.channel

import io.flutter.plugin.common.BasicMessageChannel

fun interface ErrorCallback : BasicMessageChannel.Reply<Any?> {
    fun send(reply: Any?)

    override fun reply(reply: Any?) = send(reply)
}
