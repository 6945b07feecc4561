/*
 * Handles setScanningAreaOfInterest messages: the argument list holds the top-left rect and then
 * the bottom-right rect. The reply is a one-element list holding null on success, or the wrapError
 * output on any Throwable.
 */
package barcodescanner

import io.flutter.plugin.common.BasicMessageChannel

class SetScanningAreaHandler(private val api: ScannerApi) : BasicMessageChannel.MessageHandler<Any?> {
  override fun onMessage(message: Any?, reply: BasicMessageChannel.Reply<Any?>) {
    val args = message as List<Any?>
    val topLeftArg = args[0] as PigeonRect
    val bottomRightArg = args[1] as PigeonRect
    var wrapped: List<Any?>
    try {
      api.setScanningAreaOfInterest(topLeftArg, bottomRightArg)
      wrapped = listOf<Any?>(null)
    }
    catch (exception: Throwable) {
      wrapped = wrapError(exception)
    }
    reply.reply(wrapped)
  }
}
