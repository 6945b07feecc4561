/*
 * Reports one global device setting as a string. Each instance reads through a Settings object
 * (GlobalSettings by default), using a key name that decryptString rebuilds from state the
 * companion sets up once. The companion's counters are static, so all instances, each lookup and
 * the static initializer advance the same values modulo 128, and the parity of some steps picks
 * branches. initDecryptState must run before the first decryptString call, and the init block does
 * this before IDENTIFIER is set.
 */
package com.adyen.threeds2.internal.deviceinfo.parameter.settings.global

import android.app.Application
import android.text.TextUtils
import android.view.ViewConfiguration

import atd.decode.DecodeCursor

import com.adyen.threeds2.internal.api.Request
import com.adyen.threeds2.internal.deviceinfo.parameter.DeviceParameter
import com.adyen.threeds2.internal.deviceinfo.parameter.DeviceParameterResult
import com.adyen.threeds2.internal.deviceinfo.parameter.settings.GlobalSettings
import com.adyen.threeds2.internal.deviceinfo.parameter.settings.Settings
import com.adyen.threeds2.internal.deviceinfo.parameter.settings.system.VibrateOn
import com.adyen.threeds2.internal.deviceinfo.parameter.wifi.Is6GhzBandSupported

/**
 * Parameter that contains the string value of a global setting.
 */
internal class HttpProxy(
    application: Application,
    private val settings: Settings = GlobalSettings(application)
) : DeviceParameter() {

    override fun getDeviceParameterResult(): DeviceParameterResult {
            // The parity of this counter step chooses between two offset expressions. The offset
            // shifts every key index in decryptString, so the other branch would read different
            // key characters.
            val step = resultCursor + 21
            resultSeed = step % 128
            val offset = if (step % 2 == 0) {
                116 ushr TextUtils.getOffsetBefore("", 0)
            } else {
                TextUtils.getOffsetBefore("", 0) + 127
            }
            // decryptString returns its result through a one-slot array. That slot is cast to
            // String, so the call must fill it.
            val decrypted = arrayOfNulls<Any>(1)
            decryptString(null, offset, null, "", decrypted)
            val str = (decrypted[0] as String).intern()
            // A missing setting maps to a NULL_OR_BLANK failure. Any non-null value, even a blank
            // one, is reported unchanged as a StringValue.
            return when (val result = settings.get(str)) {
                null -> {
                    DeviceParameterResult.Failure(DeviceParameterResult.Failure.Reason.NULL_OR_BLANK)
                }

                else -> {
                    resultCursor = (resultSeed + 23) % 128
                    DeviceParameterResult.Success.StringValue(result).also {
                        resultSeed = (resultCursor + 15) % 128
                    }
                }
            }
        }

    companion object {
        @JvmField
        val IDENTIFIER: String

        /**
         * The counters come in pairs kept modulo 128 and shared by all instances. Each update
         * reads one member of a pair and writes the other.
         */
        private var mutationCursor = 0
        private var mutationSeed = 1
        /**
         * These are the source selectors read by decryptString. useByteSource is tested first, so
         * when initDecryptState sets both to true the byte path wins.
         */
        private var useByteSource = false
        private var keyChars: CharArray = CharArray(0)
        private var useCharSource = false
        private var requestSeed = 0
        private var resultSeed = 1
        private var resultCursor = 0

        /** Decodes an obfuscated string and stores it in out[0]. */
        private fun decryptString(
            source: IntArray?,
            offset: Int,
            charSource: String?,
            byteSource: String?,
            out: Array<Any?>
        ) {
            val step = mutationSeed + 43
            mutationCursor = step % 128
            if (step % 2 != 0) {
                throw ArithmeticException("/ by zero")
            }
            // The byte source is encoded as ISO-8859-1, so each char up to U+00FF becomes one
            // byte. Bytes are signed: U+00C8 (200) becomes -56 before offset is added.
            val bytes = byteSource?.toByteArray(Charsets.ISO_8859_1)
            val chars = charSource?.let {
                val charStep = mutationCursor + 81
                mutationSeed = charStep % 128
                val converted = it.toCharArray()
                if (charStep % 2 == 0) {
                    throw ArithmeticException("/ by zero")
                }
                converted
            }
            val state = DecodeCursor()
            // Each key character passes through transformKeyChar into a new array, so keyChars
            // itself is not changed here.
            val keys = keyChars.map { Is6GhzBandSupported.transformKeyChar(it) }.toCharArray()
            // The salt is derived once from requestSeed and subtracted from every looked-up key
            // character.
            val salt = Request.decodeShift(requestSeed)
            when {
                useByteSource -> {
                    state.length = bytes!!.size
                    val result = CharArray(state.length)
                    state.index = 0
                    // Input is read back to front: for a length of 3, output slot 0 takes input
                    // index 2 and slot 2 takes index 0. The loop ends only when state.index
                    // reaches state.length, and here only VibrateOn.advanceCursor changes
                    // state.index.
                    while (state.index < state.length) {
                        val index = state.length - 1 - state.index
                        result[state.index] =
                            (keys[bytes[index] + offset].code - salt).toChar()
                        VibrateOn.advanceCursor(state, state)
                    }
                    out[0] = String(result)
                }

                useCharSource -> {
                    mutationCursor = (mutationSeed + 93) % 128
                    state.length = chars!!.size
                    val result = CharArray(state.length)
                    state.index = 0
                    while (state.index < state.length) {
                        result[state.index] =
                            (keys[chars[state.length - 1 - state.index].code - offset].code - salt).toChar()
                        VibrateOn.advanceCursor(state, state)
                    }
                    out[0] = String(result)
                }

                else -> {
                    state.length = source!!.size
                    val result = CharArray(state.length)
                    state.index = 0
                    while (state.index < state.length) {
                        result[state.index] =
                            (keys[source[state.length - 1 - state.index] - offset].code - salt).toChar()
                        // This path advances the index directly instead of calling advanceCursor.
                        state.index++
                    }
                    out[0] = String(result)
                }
            }
        }

        @JvmStatic
        fun initDecryptState() {
            // Sets the seed, both selectors and an empty key table. decryptString reads all four,
            // so calling it before this gives a different result.
            requestSeed = -386062258
            useCharSource = true
            useByteSource = true
            keyChars = CharArray(0)
        }

        init {
            // The decode state has to be set up first, because IDENTIFIER is decoded right away
            // and, as a val, is assigned only once.
            initDecryptState()
            val decrypted = arrayOfNulls<Any>(1)
            decryptString(
                null,
                (ViewConfiguration.getPressedStateDuration() shr 16) + 127,
                null,
                "",
                decrypted
            )
            // Interning makes equal decoded strings share one instance.
            IDENTIFIER = (decrypted[0] as String).intern()
            resultCursor = (resultSeed + 13) % 128
        }
    }
}
