package pigeon

import io.flutter.plugin.common.BasicMessageChannel
import io.flutter.plugin.common.BinaryMessenger
import io.flutter.plugin.common.MessageCodec
import io.flutter.plugin.common.StandardMessageCodec

/**
 * Tells the Dart flow router which flow to show; a new channel is made per call on the same name.
 */
class DuckTapeFlowRouterApi(val binaryMessenger: BinaryMessenger) {

    fun resetState(pathArg: String, callback: () -> Unit) {
        val channel = BasicMessageChannel(
            binaryMessenger,
            "dev.flutter.pigeon.DuckTapeFlowRouterApi.resetState",
            codec
        )
        channel.send(listOf(pathArg)) {
            callback()
        }
    }

    companion object {
        val codec: MessageCodec<Any?> by lazy {
            StandardMessageCodec()
        }
    }
}
