/*
 * Reports a small integer global setting. decryptString rebuilds the lookup key from companion
 * state that initDecryptState sets up, the raw value is parsed with toPositiveIntOrNull, and only
 * results of at most 15 survive. Counters kept modulo 128 in the companion are shared by all
 * instances and advanced on each call. The parity of some steps decides whether a parsed number is
 * kept, so the outcome for one value can depend on earlier calls. Every path that yields no number
 * ends in a NULL_OR_BLANK failure.
 */
package com.adyen.threeds2.internal.deviceinfo.parameter.settings.global

import android.app.Application
import android.text.TextUtils

import atd.decode.DecodeCursor

import com.adyen.threeds2.internal.api.Request
import com.adyen.threeds2.internal.deviceinfo.parameter.DeviceParameter
import com.adyen.threeds2.internal.deviceinfo.parameter.DeviceParameterResult
import com.adyen.threeds2.internal.deviceinfo.parameter.settings.GlobalSettings
import com.adyen.threeds2.internal.deviceinfo.parameter.settings.Settings
import com.adyen.threeds2.internal.deviceinfo.parameter.settings.system.VibrateOn
import com.adyen.threeds2.internal.deviceinfo.parameter.toPositiveIntOrNull
import com.adyen.threeds2.internal.deviceinfo.parameter.wifi.Is6GhzBandSupported

/**
 * Parameter that contains a global setting as an integer.
 * Only values accepted by toPositiveIntOrNull that are not greater than 15 are reported.
 */
internal class StayOnWhilePluggedIn(
    application: Application,
    private val settings: Settings = GlobalSettings(application)
) : DeviceParameter() {

    override fun getDeviceParameterResult(): DeviceParameterResult {
            // The counter advanced here feeds the parity checks below, so calls made earlier in
            // the process affect this one.
            resultSeed = (resultCursor + 101) % 128
            val keyOffset = (126 - TextUtils.indexOf("", '0'))
            val decrypted = arrayOfNulls<Any>(1)
            decryptString(
                null,
                keyOffset,
                null,
                "",
                decrypted
            )
            val str = (decrypted[0] as String).intern()
            // A null setting, an unparseable value and a number above 15 all fall through to the
            // single failure at the end.
            val result = settings.get(str)
            if (result != null) {
                var number: Int? = result.toPositiveIntOrNull()
                if (number != null) {
                    resultCursor = (resultSeed + 123) % 128
                    // Worked example: with resultSeed 5, resultCursor becomes (5 + 123) % 128 = 0
                    // and step is 67, which is odd, so a value such as 3 is kept. Had step been
                    // even, 3 would be dropped even though it is in range. A value of 20 is always
                    // dropped.
                    if (number <= 15) {
                        val step = resultCursor + 67
                        resultSeed = step % 128
                        if (step % 2 == 0) {
                            number = null
                        }
                    } else {
                        number = null
                    }
                    if (number != null) {
                        val step = resultCursor + 63
                        resultSeed = step % 128
                        if (step % 2 == 0) {
                            DeviceParameterResult.Success.IntValue(number)
                            throw NullPointerException()
                        }
                        return DeviceParameterResult.Success.IntValue(number)
                    }
                }
            }
            // Every rejected case returns this same reason, so a caller cannot tell a missing
            // setting from an out-of-range one.
            return DeviceParameterResult.Failure(DeviceParameterResult.Failure.Reason.NULL_OR_BLANK)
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
        private var useCharSource = false
        private var useByteSource = false
        private var resultCursor = 0
        private var requestSeed = 0
        /**
         * This stays empty until initDecryptState runs, and only that function replaces it.
         * decryptString works on a transformed copy.
         */
        private var keyChars: CharArray = CharArray(0)
        private var resultSeed = 1

        /** Decodes an obfuscated string and stores it in out[0]. */
        private fun decryptString(
            source: IntArray?,
            offset: Int,
            charSource: String?,
            byteSource: String?,
            out: Array<Any?>
        ) {
            val bytes = byteSource?.toByteArray(charset(""))
            val chars = charSource?.toCharArray()
            val state = DecodeCursor()
            // keys starts as the stored table and is replaced by a new array of transformed
            // characters, so keyChars itself is left unchanged.
            var keys = keyChars
            val step = (mutationSeed + 121) % 128
            mutationCursor = step
            val mapped = CharArray(keys.size)
            mutationSeed = (step + 97) % 128
            var i = 0
            while (i < keys.size) {
                val loopStep = mutationCursor + 87
                mutationSeed = loopStep % 128
                if (loopStep % 2 == 0) {
                    mapped[i] = Is6GhzBandSupported.transformKeyChar(keys[i])
                    i = i shl 1
                    continue
                }
                mapped[i] = Is6GhzBandSupported.transformKeyChar(keys[i])
                i++
            }
            keys = mapped
            // The salt is derived once from requestSeed and subtracted from each looked-up key
            // character on the byte path, the odd-step char path and the int path.
            val salt = Request.decodeShift(requestSeed)
            when {
                // useByteSource is tested before useCharSource, so the byte path runs whenever
                // both are set, as initDecryptState leaves them.
                useByteSource -> {
                    state.length = bytes!!.size
                    val result = CharArray(state.length)
                    state.index = 0
                    while (state.index < state.length) {
                        // Bytes are read from the end, so output slot i comes from input index
                        // length - 1 - i. The signed byte plus offset indexes the key table, and
                        // salt is subtracted from the key char found there.
                        val index = state.length - 1 - state.index
                        result[state.index] = (keys[bytes[index] + offset].code - salt).toChar()
                        VibrateOn.advanceCursor(state, state)
                    }
                    out[0] = String(result)
                }

                useCharSource -> {
                    state.length = chars!!.size
                    val result = CharArray(state.length)
                    state.index = 0
                    while (state.index < state.length) {
                        val charStep = mutationCursor + 117
                        mutationSeed = charStep % 128
                        if (charStep % 2 == 0) {
                            result[state.index] = (
                                    keys[chars[state.length shr state.index].code ushr offset].code / salt).toChar()
                        } else {
                            // On odd steps, chars are read back to front and offset is subtracted
                            // from each char code, so every char must be at least offset.
                            val index = state.length - 1 - state.index
                            result[state.index] = (
                                    keys[chars[index].code - offset].code - salt).toChar()
                        }
                        VibrateOn.advanceCursor(state, state)
                    }
                    out[0] = String(result)
                }

                else -> {
                    state.length = source!!.size
                    val result = CharArray(state.length)
                    state.index = 0
                    // The int path subtracts offset from each value and advances its index
                    // directly rather than through advanceCursor.
                    mutationCursor = (mutationSeed + 29) % 128
                    while (state.index < state.length) {
                        val index = state.length - 1 - state.index
                        result[state.index] = (keys[source[index] - offset].code - salt).toChar()
                        state.index++
                    }
                    out[0] = String(result)
                }
            }
        }

        @JvmStatic
        fun initDecryptState() {
            // Sets the salt seed, both selectors and an empty key table, all of which
            // decryptString reads.
            requestSeed = -386062268
            useCharSource = true
            useByteSource = true
            keyChars = CharArray(0)
        }

        init {
            // Setup has to precede decoding, because the static IDENTIFIER is decoded right away.
            initDecryptState()
            val decrypted = arrayOfNulls<Any>(1)
            decryptString(
                null,
                TextUtils.getOffsetBefore("", 0) + 127,
                null,
                "",
                decrypted
            )
            // Interning makes equal decoded strings share one instance.
            IDENTIFIER = (decrypted[0] as String).intern()
            val step = resultCursor + 13
            resultSeed = step % 128
            if (step % 2 == 0) {
                throw ArithmeticException("/ by zero")
            }
        }
    }
}
