/*
 * Binds a ScannerApi implementation to three named message channels so that calls from Flutter
 * reach it. setUp registers one handler per method, or clears all three when api is null. start
 * replies later through ReplyCallback, once the implementation invokes its callback. stop replies
 * right after returning, and setScanningAreaOfInterest is delegated to SetScanningAreaHandler.
 */
package barcodescanner

import io.flutter.plugin.common.BasicMessageChannel
import io.flutter.plugin.common.BinaryMessenger
import io.flutter.plugin.common.MessageCodec

interface ScannerApi {
  fun setScanningAreaOfInterest(topLeft: PigeonRect, bottomRight: PigeonRect)
  fun start(callback: (Result<DiscountMember>) -> Unit)
  fun stop()
  companion object {
    /** The codec used by ScannerApi.  */
    val codec: MessageCodec<Any?> by lazy {
      ScanResultCodec
    }

    // Adapts a channel reply to the Result callback that start expects, sending either the
    // wrapError output or a one-element list holding the value.
    internal class ReplyCallback(private val callback: BasicMessageChannel.Reply<Any?>) : (Result<Any?>) -> Unit {
      override fun invoke(result: Result<Any?>) {
        var wrapped: List<Any?>
        val exception = result.exceptionOrNull()
        if (exception != null) {
          wrapped = wrapError(exception)
        } else {
          // A null success value still goes out as a list that contains null.
          val data = result.getOrNull() as DiscountMember?
          wrapped = listOf<Any?>(data)
        }
        callback.reply(wrapped)
      }
    }
    /**
     * Sets up an instance of `ScannerApi` to handle messages through the `binaryMessenger`.
     */
    fun setUp(binaryMessenger: BinaryMessenger, api: ScannerApi?) {
      run {
        val channel = BasicMessageChannel(binaryMessenger, "dev.flutter.pigeon.freya_component_scanner_platform_interface.ScannerApi.start", codec)
        if (api != null) {
          // The reply is held until api.start calls back, which may happen after this handler
          // returns.
          channel.setMessageHandler { _, reply ->
            api.start{ result: Result<DiscountMember> -> ReplyCallback(reply).invoke(result) }
          }
        } else {
          channel.setMessageHandler(null)
        }
      }
      run {
        val channel = BasicMessageChannel(binaryMessenger, "dev.flutter.pigeon.freya_component_scanner_platform_interface.ScannerApi.stop", codec)
        if (api != null) {
          channel.setMessageHandler { _, reply ->

            api.stop()
            reply.reply(wrapResult(null))
          }
        } else {
          channel.setMessageHandler(null)
        }
      }
      run {
        val channel = BasicMessageChannel(binaryMessenger, "dev.flutter.pigeon.freya_component_scanner_platform_interface.ScannerApi.setScanningAreaOfInterest", codec)
        if (api != null) {
          channel.setMessageHandler(SetScanningAreaHandler(api))
        } else {
          channel.setMessageHandler(null)
        }
      }
    }
  }
}
