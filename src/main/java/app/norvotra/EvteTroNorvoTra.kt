/*
 * Bridges three Dart calls to a Kotlin handler over Flutter platform channels: routing, closing
 * and toggling the swipe-to-dismiss gesture. setUp registers one BasicMessageChannel per method,
 * and all three share a single lazily built StandardMessageCodec. Each handler casts the decoded
 * message, calls the matching EvteTroNorvoTra method and passes it a reply callback. That callback
 * turns the Result into the channel reply: a one-element list holding null on success, or
 * wrapError's reply on failure. Calling setUp with a null api removes all three handlers.
 */
package app.norvotra

import pigeon.wrapError
import io.flutter.plugin.common.BasicMessageChannel
import io.flutter.plugin.common.BinaryMessenger
import io.flutter.plugin.common.MessageCodec
import io.flutter.plugin.common.StandardMessageCodec

/**
 * Each method answers through its callback rather than a return value, so an implementation may
 * finish asynchronously; the Dart caller gets its reply only when the callback is invoked.
 */
interface EvteTroNorvoTra {
    fun routeTo(route: Map<*, *>, callback: (Result<Unit>) -> Unit)
    fun close(callback: (Result<Unit>) -> Unit)
    fun toggleSwipeToDismissGesture(config: Map<*, *>?, callback: (Result<Unit>) -> Unit)

    companion object NorvoTraSetup {
        // Created on first use and then reused by all three channels, so every channel encodes and
        // decodes the same way.
        private val codecLazy: kotlin.Lazy<MessageCodec<Any?>> = lazy { StandardMessageCodec() }

        // The channel names must match the Dart side exactly; calling this again on the same
        // messenger replaces the earlier handlers for these names.
        fun setUp(binaryMessenger: BinaryMessenger, api: EvteTroNorvoTra?) {
            kotlin.run {
                val channel = BasicMessageChannel(binaryMessenger, "dev.flutter.pigeon.EvteTroNorvoTraPlugin.routeTo", codecLazy.value, null)
                if (api != null) {
                    kotlin.run {
                        channel.setMessageHandler({ msg, replyCallback ->
                            val argument: Any? = msg
                            // The Dart side must send a non-null map; anything else makes this
                            // cast throw before routeTo is reached.
                            val routeArg = argument as Map<*, *>
                            kotlin.run {
                                api.routeTo(routeArg, RouteReplyCallback(replyCallback))
                            }
                        })
                        Unit
                    }
                } else {
                    channel.setMessageHandler(null)
                    Unit
                }
            }
            kotlin.run {
                val channel = BasicMessageChannel(binaryMessenger, "dev.flutter.pigeon.EvteTroNorvoTraPlugin.close", codecLazy.value, null)
                if (api != null) {
                    kotlin.run {
                        // The incoming message is ignored because close takes no arguments.
                        channel.setMessageHandler({ _, replyCallback ->
                            kotlin.run {
                                api.close(CloseReplyCallback(replyCallback))
                            }
                        })
                        Unit
                    }
                } else {
                    channel.setMessageHandler(null)
                    Unit
                }
            }
            kotlin.run {
                val channel = BasicMessageChannel(binaryMessenger, "dev.flutter.pigeon.EvteTroNorvoTraPlugin.toggleSwipeToDismissGesture", codecLazy.value, null)
                if (api != null) {
                    kotlin.run {
                        channel.setMessageHandler({ msg, replyCallback ->
                            val argument: Any? = msg
                            // The nullable cast lets Dart send null for config, which reaches the
                            // api as null; a non-null value that is not a map still makes the cast
                            // throw.
                            val configArg = argument as Map<*, *>?
                            kotlin.run {
                                api.toggleSwipeToDismissGesture(configArg, ToggleReplyCallback(replyCallback))
                            }
                        })
                        Unit
                    }
                } else {
                    channel.setMessageHandler(null)
                    Unit
                }
            }
        }
        private class RouteReplyCallback(private val reply: BasicMessageChannel.Reply<Any?>) : (Result<Unit>) -> Unit {
            override fun invoke(result: Result<Unit>) {
                val error = result.exceptionOrNull()
                if (error != null) {
                    // Failures are handed to wrapError to build the error reply instead of a
                    // one-element list.
                    reply.reply(wrapError(error))
                } else {
                    // Success is encoded as a list whose single element is null, the reply shape
                    // used here for a Unit result.
                    reply.reply(listOf(null))
                }
            }
        }
        private class CloseReplyCallback(private val reply: BasicMessageChannel.Reply<Any?>) : (Result<Unit>) -> Unit {
            override fun invoke(result: Result<Unit>) {
                val error = result.exceptionOrNull()
                if (error != null) {
                    reply.reply(wrapError(error))
                } else {
                    reply.reply(listOf(null))
                }
            }
        }
        // Uses the same reply logic as the two callbacks above; each of the three channels gets
        // its own callback class.
        class ToggleReplyCallback(private val reply: BasicMessageChannel.Reply<Any?>) : (Result<Unit>) -> Unit {
            override fun invoke(result: Result<Unit>) {
                val error = result.exceptionOrNull()
                if (error != null) {
                    reply.reply(wrapError(error))
                } else {
                    reply.reply(listOf(null))
                }
            }
        }
    }
}
