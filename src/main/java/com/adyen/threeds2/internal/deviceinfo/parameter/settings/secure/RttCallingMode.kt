/*
 * Reports whether real-time text calling is on by reading a secure setting and parsing it as a
 * boolean. On older SDK levels it returns UNSUPPORTED_OR_DEPRECATED instead of reading. The
 * setting name and IDENTIFIER come from the companion's decode. decode treats the encoded text as
 * two-char blocks, runs 16 mixing rounds on each block with four key chars set by initKeys, and
 * then cuts the output to a requested length. The companion init calls initKeys before decoding
 * IDENTIFIER, and that order must hold.
 */
package com.adyen.threeds2.internal.deviceinfo.parameter.settings.secure

import android.app.Application
import android.os.Build
import android.view.ViewConfiguration

import conversion.BooleanResults
import decoding.support.PairDecodeState

import com.adyen.threeds2.internal.deviceinfo.parameter.DeviceParameter
import com.adyen.threeds2.internal.deviceinfo.parameter.DeviceParameterResult
import com.adyen.threeds2.internal.deviceinfo.parameter.PermissionRequestedChecker
import com.adyen.threeds2.internal.deviceinfo.parameter.toBooleanOrNull
import com.adyen.threeds2.internal.deviceinfo.parameter.settings.SecureSettings
import com.adyen.threeds2.internal.deviceinfo.parameter.settings.Settings

/**
 * Indicates whether Real Time Text(RTT) is turned on.
 */
class RttCallingMode(
    application: Application,
    private val settings: Settings = SecureSettings(application)
) : DeviceParameter() {

    override fun getDeviceParameterResult(): DeviceParameterResult {
        val step = resultTicks + 37
        resultTurns = step % 128
        if (if (step % 2 != 0) Build.VERSION.SDK_INT < 114 else Build.VERSION.SDK_INT < 28) {
            // Older SDK levels get a fixed failure, so the settings read below is never attempted
            // there.
            val failure = DeviceParameterResult.Failure(DeviceParameterResult.Failure.Reason.UNSUPPORTED_OR_DEPRECATED)
            val nextStep = resultTurns + 13
            resultTicks = nextStep % 128
            if (nextStep % 2 == 0) {
                throw NullPointerException()
            }
            return failure
        }

        // Shifting the fade duration right by 16 bits leaves 0 for any duration under 65536 ms, so
        // the length is 16 in that range.
        val length = 16 - (ViewConfiguration.getScrollBarFadeDuration() shr 16)
        val value = settings.get(decode("", length).intern())
        if (value != null) {
            // A null setting and one that toBooleanOrNull cannot parse both fall through to
            // NULL_OR_BLANK.
            val enabled = value.toBooleanOrNull()
            if (enabled != null) {
                resultTurns = (resultTicks + 107) % 128
                return BooleanResults.toResult(enabled)
            }
        }
        return DeviceParameterResult.Failure(DeviceParameterResult.Failure.Reason.NULL_OR_BLANK)
    }

    companion object {
        private var decodeTicks = 0
        private var decodeTurns = 1
        private var upperMixKey = '\u0000'
        private var lowerAddKey = '\u0000'
        private var upperAddKey = '\u0000'
        private var resultTurns = 0
        private var lowerMixKey = '\u0000'

        @JvmField
        val IDENTIFIER: String

        private var resultTicks = 1

        init {
            initKeys()
            val zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout()
            // The timeout's sign, mapped to -1, 0 or 1, plus three gives a length of 2, 3 or 4.
            val length = (if (zoomControlsTimeout < 0L) -1 else if (zoomControlsTimeout == 0L) 0 else 1) + 3
            IDENTIFIER = decode("", length).intern()
            val step = resultTurns + 13
            resultTicks = step % 128
            if (step % 2 == 0) {
                throw NullPointerException()
            }
        }

        @JvmStatic
        fun initKeys() {
            upperAddKey = '\u758d'
            upperMixKey = '\u4c4d'
            lowerMixKey = '\u3df4'
            lowerAddKey = '\uc58a'
        }

        // Decodes an obfuscated string pair by pair, with 16 mixing rounds per pair.
        private fun decode(encoded: String, length: Int): String {
            decodeTicks = (decodeTurns + 37) % 128
            val source = encoded.toCharArray()
            val state = PairDecodeState()
            val result = CharArray(source.size)
            state.index = 0
            val pair = CharArray(2)
            // Each block reads two chars, so the encoded text must have an even length or
            // source[index + 1] goes out of bounds.
            while (state.index < source.size) {
                val index = state.index
                pair[0] = source[index]
                pair[1] = source[index + 1]
                // sum starts at 58224 and drops by 40503 each round, ending at -589824 after the
                // 16 rounds.
                var sum = 58224
                for (round in 0 until 16) {
                    decodeTurns = (decodeTicks + 27) % 128
                    val high = pair[1]
                    val low = pair[0]
                    // Each round first updates the high char from the low char, then updates the
                    // low char from the new high char. Each call adds a key char to the input
                    // shifted left 4, and passes the input shifted right 5 along with the other
                    // key char. Only the low 16 bits of each add key survive the XOR and
                    // narrowing.
                    val mixedHigh = PermissionRequestedChecker.teaRound(
                        high,
                        (low.code + sum) xor ((low.code shl 4) + (upperAddKey.code.toLong() xor 0x7ccf099184049c05L).toInt().toChar().code),
                        low.code ushr 5,
                        upperMixKey
                    )
                    pair[1] = mixedHigh
                    pair[0] = PermissionRequestedChecker.teaRound(
                        pair[0],
                        (mixedHigh.code + sum) xor ((mixedHigh.code shl 4) + (lowerAddKey.code.toLong() xor 0x7ccf099184049c05L).toInt().toChar().code),
                        mixedHigh.code ushr 5,
                        lowerMixKey
                    )
                    sum -= 40503
                }
                val target = state.index
                result[target] = pair[0]
                result[target + 1] = pair[1]
                // The loop depends on advancePairState to move state.index forward.
                EnabledInputMethods.advancePairState(state, state)
            }
            // Only the first length chars are returned. A length larger than the encoded size
            // makes this constructor throw.
            return String(result, 0, length)
        }
    }
}
