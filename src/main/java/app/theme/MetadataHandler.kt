package app.theme

import app.duck.metadata.MetadataApi
import io.flutter.plugin.common.BasicMessageChannel
import pigeon.wrapError

/** Answers the metadata channel's getAppTheme with the app's theme, or the wrapped error. */
internal class MetadataHandler(private val api: MetadataApi) : BasicMessageChannel.MessageHandler<Any?> {
    override fun onMessage(message: Any?, reply: BasicMessageChannel.Reply<Any?>) {
        val wrapped: List<Any?> = try {
            listOf(api.getAppTheme())
        } catch (exception: Throwable) {
            wrapError(exception)
        }
        reply.reply(wrapped)
    }
}
