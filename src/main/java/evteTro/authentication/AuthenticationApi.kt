/*
 * Binds the three authentication channel names on a BinaryMessenger to handlers that forward to an
 * AuthenticationApi. setUp creates one BasicMessageChannel per name, all sharing one
 * StandardMessageCodec, and installs a handler that wraps the given api. Passing null clears the
 * handler on all three channels instead, so the same call both registers and unregisters. The Dart
 * side must send on exactly these names.
 */
package evteTro.authentication

import builder.InvalidTokenHandler
import io.flutter.plugin.common.BasicMessageChannel
import io.flutter.plugin.common.BinaryMessenger
import io.flutter.plugin.common.MessageCodec
import io.flutter.plugin.common.StandardMessageCodec

interface AuthenticationApi {
    fun getAccessToken(callback: (Result<String?>) -> Unit)
    fun isLoggedIn(callback: (Result<Boolean>) -> Unit)
    fun handleInvalidAccessToken(accessToken: String, callback: (Result<Unit>) -> Unit)

    companion object {
        // Created on first use and shared by all three channels set up below.
        private val messageCodec: MessageCodec<Any?> by lazy { StandardMessageCodec() }

        fun setUp(
            binaryMessenger: BinaryMessenger,
            api: AuthenticationApi?,
        ) {
            run {
                val channel = BasicMessageChannel(
                    binaryMessenger,
                    "dev.flutter.pigeon.EvteTroAuthenticationPlugin.getAccessToken",
                    messageCodec
                )
                if (api != null) {
                    channel.setMessageHandler(
                        AccessTokenHandler(api)
                    )
                } else {
                    // Removing the handler detaches the api from this channel until setUp is
                    // called again with a non-null api.
                    channel.setMessageHandler(null)
                }
            }
            run {
                val channel = BasicMessageChannel(
                    binaryMessenger,
                    "dev.flutter.pigeon.EvteTroAuthenticationPlugin.isLoggedIn",
                    messageCodec
                )
                if (api != null) {
                    channel.setMessageHandler(
                        LoggedInHandler(api)
                    )
                } else {
                    channel.setMessageHandler(null)
                }
            }
            run {
                val channel = BasicMessageChannel(
                    binaryMessenger,
                    "dev.flutter.pigeon.EvteTroAuthenticationPlugin.handleInvalidAccessToken",
                    messageCodec
                )
                if (api != null) {
                    channel.setMessageHandler(
                        InvalidTokenHandler(api)
                    )
                } else {
                    channel.setMessageHandler(null)
                }
            }
        }
    }
}
