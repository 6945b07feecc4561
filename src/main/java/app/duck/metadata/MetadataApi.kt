/*
 * Declares the host-side metadata API and connects it to four named message channels that share
 * one codec. setUp names each channel dev.flutter.pigeon.EvteTroMetadataPlugin plus the method
 * name. It attaches a handler class that calls into the api, or clears the handler when api is
 * null. The reply classes send either a wrapped error or a one-element list carrying the value.
 */
package app.duck.metadata

import app.channels.NetworkingMetadataHandler
import app.channels.SetConsentMetadataHandler
import app.theme.MetadataHandler
import io.flutter.plugin.common.BasicMessageChannel
import io.flutter.plugin.common.BinaryMessenger
import io.flutter.plugin.common.MessageCodec
import pigeon.wrapError

internal interface MetadataApi {
    fun setConsentMetadata(
        consentMetadata: ConsentMetadata2,
        callback: (Result<Unit>) -> Unit,
    )

    /**
     * Unlike the other three members, this answers directly with no callback or Result, so a
     * failure can only surface as a thrown exception.
     */
    fun getAppTheme(): AppThemeMetadata

    fun getNetworkingMetadata(callback: (Result<PigeonNetworkingMetadata?>) -> Unit)

    /**
     * The success value may be null, and ConsentMetadataHandler still replies with a one-element
     * list holding that null.
     */
    fun getConsentMetadata(callback: (Result<ConsentMetadata2?>) -> Unit)

    /** Sends the networking metadata, or the wrapped error, as the channel's reply. */
    class NetworkingMetadataReply(private val reply: BasicMessageChannel.Reply<Any?>) : (Result<PigeonNetworkingMetadata?>) -> Unit {
        override fun invoke(result: Result<PigeonNetworkingMetadata?>) {
            // A failed result takes precedence, and getOrNull is read only when no exception is
            // present, so a null success still yields listOf(null).
            val error = result.exceptionOrNull()
            reply.reply(if (error != null) wrapError(error) else listOf(result.getOrNull()))
        }
    }

    /** Sends a void success (a list holding null), or the wrapped error, as the channel's reply. */
    class VoidReply(private val reply: BasicMessageChannel.Reply<Any?>) : (Result<Unit>) -> Unit {
        override fun invoke(result: Result<Unit>) {
            val error = result.exceptionOrNull()
            // Success carries no value, so the list holds null in its single slot.
            reply.reply(if (error != null) wrapError(error) else listOf(null))
        }
    }

    companion object {
        /** The codec used by MetadataApi. */
        val codec: MessageCodec<Any?> by lazy {
            // The lazy delegate returns the same codec object on every access, and all four
            // channels below share it.
            MetadataMessageCodec
        }

        /** Sets up an instance of `MetadataApi` to handle messages through the `binaryMessenger`. */
        fun setUp(
            binaryMessenger: BinaryMessenger,
            api: MetadataApi?,
        ) {
            // Each run block scopes one channel, so the repeated local name channel does not clash
            // between registrations.
            run {
                val channel =
                    BasicMessageChannel(
                        binaryMessenger,
                        "dev.flutter.pigeon.EvteTroMetadataPlugin.getAppTheme",
                        codec,
                        null,
                    )
                if (api != null) {
                    channel.setMessageHandler(MetadataHandler(api))
                } else {
                    // Passing null removes any handler registered earlier under this channel name,
                    // which is how setUp with a null api detaches the API.
                    channel.setMessageHandler(null)
                }
            }

            run {
                val channel =
                    BasicMessageChannel(
                        binaryMessenger,
                        "dev.flutter.pigeon.EvteTroMetadataPlugin.getNetworkingMetadata",
                        codec,
                        null,
                    )
                if (api != null) {
                    channel.setMessageHandler(NetworkingMetadataHandler(api))
                } else {
                    channel.setMessageHandler(null)
                }
            }

            run {
                val channel =
                    BasicMessageChannel(
                        binaryMessenger,
                        "dev.flutter.pigeon.EvteTroMetadataPlugin.setConsentMetadata",
                        codec,
                        null,
                    )
                if (api != null) {
                    channel.setMessageHandler(SetConsentMetadataHandler(api))
                } else {
                    channel.setMessageHandler(null)
                }
            }

            run {
                val channel =
                    BasicMessageChannel(
                        binaryMessenger,
                        "dev.flutter.pigeon.EvteTroMetadataPlugin.getConsentMetadata",
                        codec,
                        null,
                    )
                if (api != null) {
                    channel.setMessageHandler(ConsentMetadataHandler(api))
                } else {
                    channel.setMessageHandler(null)
                }
            }
        }
    }
}
