/*
 * Reads one setting through a Settings store, which defaults to GlobalSettings built from the
 * given Application, and reports it as a device parameter. The lookup key and the public
 * IDENTIFIER are both built at runtime by the companion's decode routine. That routine copies
 * characters from keyChars, so initDecoderKeys must run first, and the companion init block calls
 * it before computing IDENTIFIER. The stored text is turned into a Boolean and then a
 * DeviceParameterResult. A null from the lookup or from either conversion becomes a Failure with
 * reason NULL_OR_BLANK.
 */
package com.adyen.threeds2.internal.deviceinfo.parameter.settings.global

import android.app.Application
import atd.decoding.DecryptState
import com.adyen.threeds2.internal.api.Response
import com.adyen.threeds2.internal.deviceinfo.parameter.DeviceParameter
import com.adyen.threeds2.internal.deviceinfo.parameter.DeviceParameterResult
import com.adyen.threeds2.internal.deviceinfo.parameter.settings.GlobalSettings
import com.adyen.threeds2.internal.deviceinfo.parameter.settings.Settings
import com.adyen.threeds2.internal.deviceinfo.parameter.settings.system.TextAutoCaps
import com.adyen.threeds2.internal.deviceinfo.parameter.toBooleanOrNull
import com.adyen.threeds2.internal.event.CompletionEventImpl
import com.adyen.threeds2.internal.parameters.AuthenticationRequestParametersImpl
import results.toDeviceParameterResult

class DataRoaming(
    application: Application,
    private val settings: Settings = GlobalSettings(application)
) : DeviceParameter() {

    override fun getDeviceParameterResult(): DeviceParameterResult {
        // The key is decoded again on every call rather than taken from IDENTIFIER, and intern
        // returns the canonical String instance for it.
        return settings.get(decode("", false, intArrayOf()).intern())?.toBooleanOrNull()?.toDeviceParameterResult()
            ?: DeviceParameterResult.Failure(DeviceParameterResult.Failure.Reason.NULL_OR_BLANK)
    }

    companion object {
        /**
         * Stays null until initDecoderKeys assigns it. While it is null, decode has no alphabet to
         * copy from.
         */
        private var keyChars: CharArray? = null

        @JvmField
        val IDENTIFIER: String

        init {
            initDecoderKeys()
            // This must follow initDecoderKeys, because decode reads keyChars.
            IDENTIFIER = decode("", false, intArrayOf()).intern()
        }

        @JvmStatic
        fun initDecoderKeys() {
            keyChars = charArrayOf()
        }

        // Decodes an obfuscated string constant from the key alphabet.
        private fun decode(data: String?, reverse: Boolean, params: IntArray): String {
            // One flag byte per output position. When data is null the flag pass below is skipped.
            val bytes = data?.toByteArray(charset(""))
            val state = DecryptState()
            // params must hold at least four entries in this order: offset, length, shift,
            // rotation.
            val offset = params[0]
            val length = params[1]
            val shift = params[2]
            val rotation = params[3]
            var alphabet = keyChars
            if (alphabet != null) {
                // Unmasked characters go into a new array, so keyChars itself is never changed.
                val unmasked = CharArray(alphabet.size)
                for (i in alphabet.indices) {
                    unmasked[i] = Response.Builder.unmaskChar(alphabet[i])
                }
                alphabet = unmasked
            }
            var chars = CharArray(length)
            // offset plus length must stay within the alphabet, or arraycopy throws.
            System.arraycopy(alphabet, offset, chars, 0, length)
            if (bytes != null) {
                val decoded = CharArray(length)
                state.index = 0
                var previous = '\u0000'
                // Each character is decoded with the previously decoded one as input, so positions
                // must be handled in order. A flag byte of exactly 1 selects the first helper.
                while (state.index < length) {
                    val index = state.index
                    if (bytes[index] == 1.toByte()) {
                        decoded[index] = TextAutoCaps.Companion.decodeFlaggedChar(chars[index], previous)
                    } else {
                        decoded[index] = AuthenticationRequestParametersImpl.decodePlainChar(chars[index], previous)
                    }
                    previous = decoded[state.index]
                    CompletionEventImpl.advanceIndex(state, state)
                }
                chars = decoded
            }
            // Left rotation: with length 5 and rotation 2, "abcde" becomes "cdeab". rotation must
            // not exceed length.
            if (rotation > 0) {
                val copy = CharArray(length)
                System.arraycopy(chars, 0, copy, 0, length)
                val split = length - rotation
                System.arraycopy(copy, 0, chars, split, rotation)
                System.arraycopy(copy, rotation, chars, 0, split)
            }
            if (reverse) {
                val reversed = CharArray(length)
                state.index = 0
                while (state.index < length) {
                    val index = state.index
                    reversed[index] = chars[length - index - 1]
                    state.index = index + 1
                }
                chars = reversed
            }
            // Subtracts shift from every character code, so with shift 3 'd' becomes 'a'. This
            // runs after any rotation and reversal.
            if (shift > 0) {
                state.index = 0
                while (state.index < length) {
                    val index = state.index
                    chars[index] = chars[index] - shift
                    state.index = index + 1
                }
            }
            return String(chars)
        }
    }
}
