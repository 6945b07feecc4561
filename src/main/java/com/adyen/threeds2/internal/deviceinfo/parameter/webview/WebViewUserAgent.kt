/*
 * Reports the default WebView user agent string as a device parameter. The companion object
 * decodes IDENTIFIER once, when the class loads. initDecodeKey must set decodeKey before decode
 * runs, because every decoded character is mixed with it. Decoding makes two passes over one
 * StreamDecoderState: the first produces a long per character, and the second narrows each long to
 * a Char.
 */
package com.adyen.threeds2.internal.deviceinfo.parameter.webview

import android.app.Application
import android.text.TextUtils
import android.webkit.WebSettings
import atd.decoding.StreamDecoderState
import com.adyen.threeds2.internal.api.challenge.model.ChallengeMessageRequest
import com.adyen.threeds2.internal.deviceinfo.parameter.DeviceParameter
import com.adyen.threeds2.internal.deviceinfo.parameter.DeviceParameterResult
import com.adyen.threeds2.internal.deviceinfo.parameter.telephony.SimCarrierIdName

internal class WebViewUserAgent(private val application: Application) : DeviceParameter() {

    /**
     * The user agent comes from WebSettings.getDefaultUserAgent with the stored Application and is
     * wrapped unchanged in a StringValue.
     */
    override fun getDeviceParameterResult(): DeviceParameterResult.Success.StringValue {
        val sum = callPhase + 25
        callCount = sum % 128
        if (sum % 2 != 0) {
            val userAgent: String = WebSettings.getDefaultUserAgent(application)
            DeviceParameterResult.Success.StringValue(userAgent)
            throw NullPointerException()
        }
        val userAgent: String = WebSettings.getDefaultUserAgent(application)
        return DeviceParameterResult.Success.StringValue(userAgent)
    }

    companion object {

        private var decoderStep = 0
        private var decoderPhase = 1
        private var decodeKey = 0L
        private var callCount = 0
        private var callPhase = 1

        @JvmField
        val IDENTIFIER: String

        init {
            initDecodeKey()
            val seed = TextUtils.getTrimmedLength("") + 3089
            val out = arrayOfNulls<Any>(1)
            decode("", seed, out)
            IDENTIFIER = (out[0] as String).intern()
            val check = callCount + 71
            callPhase = check % 128
            if (check % 2 == 0) {
                throw NullPointerException()
            }
        }

        @JvmStatic
        fun initDecodeKey() {
            decodeKey = 7644636986290148600L
        }

        // Decodes an obfuscated string by mixing each char with a keyed stream value
        @JvmStatic
        private fun decode(encoded: String?, seed: Int, out: Array<Any?>) {
            var chars: Any? = encoded
            var step = (decoderStep + 11) % 128
            decoderPhase = step
            if (encoded != null) {
                step += 3
                decoderStep = step % 128
                if (step % 2 != 0) {
                    encoded.toCharArray()
                    throw NullPointerException()
                }
                chars = encoded.toCharArray()
            }
            val source = chars as CharArray
            val state = StreamDecoderState()
            state.seed = seed
            val length = source.size
            val mixed = LongArray(length)
            state.index = 0
            decoderPhase = (decoderStep + 107) % 128
            // First pass: each char goes through SimCarrierIdName.mixChar with the shared state
            // and is then XORed with decodeKey combined with a fixed constant. Nothing else
            // changes state.index, so the loop can end only because advanceIndex moves it forward.
            while (true) {
                val index = state.index
                if (index >= source.size) {
                    break
                }
                mixed[index] = SimCarrierIdName.mixChar(source[index], state, state) xor (decodeKey xor 0x754218d93382158bL)
                ChallengeMessageRequest.advanceIndex(state, state)
            }
            val result = CharArray(length)
            // The index must be reset here because the first pass left it at the end of the input.
            state.index = 0
            decoderPhase = (decoderStep + 111) % 128
            while (true) {
                val index = state.index
                if (index >= source.size) {
                    break
                }
                decoderPhase = (decoderStep + 73) % 128
                // Only the low 16 bits of each long survive the narrowing, so a value such as
                // 0x100000041 becomes the char 'A' (0x41).
                result[index] = mixed[index].toInt().toChar()
                ChallengeMessageRequest.advanceIndex(state, state)
            }
            val decoded = String(result)
            val check = decoderPhase + 91
            decoderStep = check % 128
            if (check % 2 != 0) {
                throw NullPointerException()
            }
            out[0] = decoded
        }
    }
}
