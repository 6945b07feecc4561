/*
 * Reads a secure setting keyed by a string that decode builds from an alphabet table, and returns
 * the value as a positive integer or a NULL_OR_BLANK failure. decode has three modes chosen by
 * companion flags: bytes from byteSource when decodeBytes is set, otherwise characters from
 * charSource when decodeChars is set, otherwise the codes array. Each mode walks its input from
 * the end, looks up an offset entry in the alphabet and adjusts it by
 * Request.deriveOffset(keyOffset). initKeys sets those flags, keyOffset and the alphabet, so init
 * calls it before IDENTIFIER is decoded.
 */
package com.adyen.threeds2.internal.deviceinfo.parameter.settings.secure

import android.app.Application
import android.text.TextUtils
import android.view.ViewConfiguration
import atd.a.DecodeCursor
import com.adyen.threeds2.internal.api.Request
import com.adyen.threeds2.internal.deviceinfo.parameter.DeviceParameter
import com.adyen.threeds2.internal.deviceinfo.parameter.DeviceParameterResult
import com.adyen.threeds2.internal.deviceinfo.parameter.toPositiveIntOrNull
import com.adyen.threeds2.internal.deviceinfo.parameter.settings.SecureSettings
import com.adyen.threeds2.internal.deviceinfo.parameter.settings.Settings
import com.adyen.threeds2.internal.deviceinfo.parameter.settings.system.VibrateOn
import com.adyen.threeds2.internal.deviceinfo.parameter.wifi.Is6GhzBandSupported

/**
 * Device parameter that reads a secure setting as a positive integer.
 */
internal class TtsDefaultSynth(
    application: Application,
    private val settings: Settings = SecureSettings(application)
) : DeviceParameter() {

    override fun getDeviceParameterResult(): DeviceParameterResult {
        val out = arrayOfNulls<Any>(1)
        // With decodeBytes set by initKeys, decode reads only the fourth argument, as ISO-8859-1
        // bytes, so the null codes and charSource are not touched.
        decode(null, (ViewConfiguration.getScrollBarFadeDuration() shr 16) + 127, null, "", out)
        val synth = settings.get((out[0] as String).intern())
        if (synth != null) {
            // After init, resultState is 94, so the counter is 135; that is odd, so the else
            // branch converts the value and resultSeed becomes 7 on success.
            val counter = resultState + 41
            resultSeed = counter % 128
            if (counter % 2 == 0) {
                val number = synth.toPositiveIntOrNull()
                val trap = 48 / 0
                if (number != null) {
                    val value = DeviceParameterResult.Success.IntValue(number)
                    resultSeed = (resultState + 125) % 128
                    return value
                }
            } else {
                val number = synth.toPositiveIntOrNull()
                if (number != null) {
                    val value = DeviceParameterResult.Success.IntValue(number)
                    resultSeed = (resultState + 125) % 128
                    return value
                }
            }
        }
        return DeviceParameterResult.Failure(DeviceParameterResult.Failure.Reason.NULL_OR_BLANK)
    }

    /**
     * Companion state is shared by all instances. keyOffset, decodeChars, decodeBytes and alphabet
     * decide how decode works and are set only by initKeys.
     */
    companion object {
        private var decodeState = 0
        private var decodeSeed = 1
        private var keyOffset = 0
        private var decodeChars = false
        private var decodeBytes = false
        private var alphabet: CharArray? = null
        private var resultSeed = 1
        private var resultState = 0

        @JvmField
        val IDENTIFIER: String

        init {
            initKeys()
            val out = arrayOfNulls<Any>(1)
            decode(null, 126 - TextUtils.indexOf("", '0', 0, 0), null, "", out)
            IDENTIFIER = (out[0] as String).intern()
            // 1 + 93 makes resultState 94, the starting point for the parity check in
            // getDeviceParameterResult.
            val counter = resultSeed + 93
            resultState = counter % 128
            if (counter % 2 != 0) {
                val trap = 56 / 0
            }
        }

        // Maps the encoded bytes, characters or codes through the alphabet and stores the result in out[0].
        private fun decode(codes: IntArray?, offset: Int, charSource: String?, byteSource: String?, out: Array<Any?>) {
            val counter = decodeState + 67
            decodeSeed = counter % 128
            var bytes: ByteArray? = null
            if (counter % 2 == 0) {
                val trap = 69 / 0
                if (byteSource != null) {
                    bytes = byteSource.toByteArray(Charsets.ISO_8859_1)
                }
            } else if (byteSource != null) {
                // ISO-8859-1 gives one byte per character, and Kotlin bytes are signed, so a
                // character code of 200 becomes -56 when used as a table index below.
                bytes = byteSource.toByteArray(Charsets.ISO_8859_1)
            }
            var chars: CharArray? = null
            if (charSource != null) {
                decodeSeed = (decodeState + 63) % 128
                chars = charSource.toCharArray()
            }
            val cursor = DecodeCursor()
            // Each entry passes through Is6GhzBandSupported.transformChar into a new array,
            // leaving alphabet itself unchanged; a null alphabet leaves table null.
            var table = alphabet
            if (table != null) {
                val length = table.size
                val transformed = CharArray(length)
                for (i in 0 until length) {
                    transformed[i] = Is6GhzBandSupported.Companion.transformChar(table[i])
                }
                table = transformed
            }
            // The shift is derived from keyOffset once per call and applies to every output
            // character.
            val shift = Request.deriveOffset(keyOffset)
            // Byte mode takes precedence over decodeChars when both flags are set.
            if (decodeBytes) {
                val seed = decodeSeed
                decodeState = (seed + 121) % 128
                val size = bytes!!.size
                cursor.length = size
                val result = CharArray(size)
                cursor.index = 0
                decodeState = (seed + 5) % 128
                while (true) {
                    val index = cursor.index
                    var end = cursor.length
                    if (index >= end) {
                        break
                    }
                    // end - 1 - index reads the input back to front: with three bytes, index 0
                    // reads bytes[2] and index 2 reads bytes[0]. The table entry at byte + offset
                    // is then lowered by shift.
                    end--
                    result[index] = (table!![bytes[end - index].toInt() + offset].code - shift).toChar()
                    // advanceDecodeCursor is what moves cursor.index, as the loop has no increment
                    // of its own.
                    VibrateOn.Companion.advanceDecodeCursor(cursor, cursor)
                }
                out[0] = String(result)
                return
            }
            if (decodeChars) {
                val size = chars!!.size
                cursor.length = size
                val result = CharArray(size)
                cursor.index = 0
                while (true) {
                    val index = cursor.index
                    var end = cursor.length
                    if (index >= end) {
                        break
                    }
                    // decodeSeed is not written inside this loop, so every character takes the
                    // same one of the two branches.
                    val step = decodeSeed + 51
                    decodeState = step % 128
                    if (step % 2 != 0) {
                        result[index] = (table!![chars[end - index].code / offset].code + shift).toChar()
                    } else {
                        // Like byte mode, this branch reads back to front, subtracts offset from
                        // the character code to index table, and lowers the entry by shift.
                        end--
                        result[index] = (table!![chars[end - index].code - offset].code - shift).toChar()
                    }
                    VibrateOn.Companion.advanceDecodeCursor(cursor, cursor)
                }
                out[0] = String(result)
                return
            }
            // Reached only when both flags are false; codes must then be non-null.
            val size = codes!!.size
            cursor.length = size
            val result = CharArray(size)
            cursor.index = 0
            while (true) {
                var index = cursor.index
                var end = cursor.length
                if (index >= end) {
                    break
                }
                decodeSeed = (decodeState + 73) % 128
                end--
                result[index] = (table!![codes[end - index] - offset].code - shift).toChar()
                // Unlike the other two modes, this loop advances cursor.index itself.
                index++
                cursor.index = index
            }
            val decoded = String(result)
            decodeSeed = (decodeState + 19) % 128
            out[0] = decoded
        }

        /**
         * Sets both mode flags, so decode takes its byte path, and installs the alphabet; init
         * calls this before its first decode.
         */
        @JvmStatic
        fun initKeys() {
            keyOffset = -386062289
            decodeChars = true
            decodeBytes = true
            alphabet = charArrayOf()
        }
    }
}
