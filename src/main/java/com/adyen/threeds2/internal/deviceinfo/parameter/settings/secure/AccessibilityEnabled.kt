/*
 * Reads a secure-settings flag and reports it as a boolean device parameter. decode rebuilds the
 * settings key from a source text and an integer seed, once into IDENTIFIER at class
 * initialisation and again on each lookup. The Settings answer is parsed by toBooleanOrNull, and a
 * parsed flag goes to ComposeCache.toBooleanValue; anything else yields a NULL_OR_BLANK failure.
 * decode keeps its loop position and seed in a CipherState that SimCarrierIdName.mixChar and
 * ChallengeMessageRequest.advance both receive.
 */
package com.adyen.threeds2.internal.deviceinfo.parameter.settings.secure

import android.app.Application
import android.os.SystemClock
import android.view.ViewConfiguration
import atd.state.CipherState
import com.adyen.threeds2.internal.api.challenge.model.ChallengeMessageRequest
import com.adyen.threeds2.internal.deviceinfo.parameter.DeviceParameter
import com.adyen.threeds2.internal.deviceinfo.parameter.DeviceParameterResult
import com.adyen.threeds2.internal.deviceinfo.parameter.settings.SecureSettings
import com.adyen.threeds2.internal.deviceinfo.parameter.settings.Settings
import com.adyen.threeds2.internal.deviceinfo.parameter.telephony.SimCarrierIdName
import com.adyen.threeds2.internal.deviceinfo.parameter.toBooleanOrNull
import util.ComposeCache

/**
 * settings defaults to a SecureSettings for the application, and any other Settings implementation
 * can be supplied in its place.
 */
internal class AccessibilityEnabled(
    application: Application,
    private val settings: Settings = SecureSettings(application)
) : DeviceParameter() {

    override fun getDeviceParameterResult(): DeviceParameterResult {
            flowParity = (flowCounter + 1) % 128
            // The static getTouchSlop shifted right by 8 is 0 for any slop under 256, so the seed
            // is 18859.
            val value = settings.get(
                decode("", (ViewConfiguration.getTouchSlop() shr 8) + 18859).intern()
            )
            // Both null and an unparsable value end at the NULL_OR_BLANK failure after this block.
            if (value != null) {
                val flag = value.toBooleanOrNull()
                if (flag != null) {
                    val result = ComposeCache.toBooleanValue(flag)
                    val step = flowCounter + 27
                    flowParity = step % 128
                    if (step % 2 == 0) {
                        throw NullPointerException()
                    }
                    return result
                }
            }
            return DeviceParameterResult.Failure(DeviceParameterResult.Failure.Reason.NULL_OR_BLANK)
        }

    companion object {

        // Counters that drive the opaque branches around the string decoding.
        private var decodeCounter = 0
        private var decodeParity = 1
        private var flowParity = 1
        /**
         * Mixed into every decoded character. It stays 0 until initKey assigns it.
         */
        private var keySeed = 0L

        @JvmField
        val IDENTIFIER: String

        private var flowCounter = 0

        init {
            // initKey runs before decode, since decode reads keySeed.
            initKey()
            val uptimeMillis = SystemClock.uptimeMillis()
            // uptimeMillis counts from boot, so whenever it is positive the sign term is 1 and the
            // seed is 40351.
            IDENTIFIER = decode(
                "",
                (if (uptimeMillis < 0L) -1 else if (uptimeMillis == 0L) 0 else 1) + 40350
            ).intern()
            val step = flowParity + 3
            flowCounter = step % 128
            if (step % 2 != 0) {
                throw NullPointerException()
            }
        }

        // Restores an encoded string constant.
        private fun decode(text: String?, seed: Int): String {
            var source: Any? = text
            if (text != null) {
                val step = decodeCounter + 31
                decodeParity = step % 128
                if (step % 2 == 0) {
                    source = text.toCharArray()
                    val unused = 71 / 0
                } else {
                    source = text.toCharArray()
                }
            }
            val chars = source as CharArray
            val state = CipherState()
            // The seed goes into the state before the first mixChar call, because mixChar reads
            // the state it is given.
            state.seed = seed
            val length = chars.size
            val values = LongArray(length)
            state.index = 0
            while (true) {
                val index = state.index
                if (index >= chars.size) {
                    break
                }
                val step = decodeParity + 33
                decodeCounter = step % 128
                // Which formula applies to a character depends on the parity of the shared counter
                // at that moment, so the counter values on entry affect the result.
                if (step % 2 != 0) {
                    // keySeed is -1481603571383680713, smaller in magnitude than the divisor. The
                    // remainder is therefore keySeed itself, and each value is the mixed char
                    // modulo keySeed.
                    values[index] = SimCarrierIdName.Companion.mixChar(chars[index], state, state) %
                        (keySeed % 8449343172051604875L)
                } else {
                    val mixed = SimCarrierIdName.Companion.mixChar(chars[index], state, state)
                    values[index] = keySeed xor 0x754218d93382158bL xor mixed
                }
                // advance moves state.index forward; the loop ends only once it reaches
                // chars.size.
                ChallengeMessageRequest.advance(state, state)
                decodeParity = (decodeCounter + 123) % 128
            }
            val decoded = CharArray(length)
            state.index = 0
            while (true) {
                val index = state.index
                if (index >= chars.size) {
                    break
                }
                // Only the low 16 bits of each long survive the conversion to Char.
                decoded[index] = values[index].toInt().toChar()
                ChallengeMessageRequest.advance(state, state)
            }
            return String(decoded)
        }

        @JvmStatic
        fun initKey() {
            keySeed = -1481603571383680713L
        }
    }
}
