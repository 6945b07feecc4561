/*
 * Reads one secure setting whose key is built at runtime by decode, and reports the value as a
 * positive integer or as a NULL_OR_BLANK failure. getDeviceParameterResult fills a one-slot array
 * through decode, interns the string as the settings key, then passes the stored value through
 * toPositiveIntOrNull. The companion's init block calls initKeys before its own decode call,
 * because decode reads keyInt, keyChar and keyLong for every character. IDENTIFIER is produced the
 * same way. All counters and key fields live in the companion, so instances share them.
 */
package com.adyen.threeds2.internal.deviceinfo.parameter.settings.secure

import android.app.Application
import android.view.View
import android.view.ViewConfiguration
import atd.a.CipherCursor
import atd.a.CursorStep
import com.adyen.threeds2.internal.deviceinfo.parameter.DeviceParameter
import com.adyen.threeds2.internal.deviceinfo.parameter.DeviceParameterResult
import com.adyen.threeds2.internal.deviceinfo.parameter.toPositiveIntOrNull
import com.adyen.threeds2.internal.deviceinfo.parameter.build.Supported32BitAbis
import com.adyen.threeds2.internal.deviceinfo.parameter.settings.SecureSettings
import com.adyen.threeds2.internal.deviceinfo.parameter.settings.Settings
import com.adyen.threeds2.internal.jose.jwk.JsonWebKeyPair

/**
 * Device parameter that reads a secure setting as a positive integer.
 */
internal class TtsDefaultPitch(
    application: Application,
    private val settings: Settings = SecureSettings(application)
) : DeviceParameter() {
    /**
     * Returns IntValue only when settings.get gives a non-null value and toPositiveIntOrNull turns
     * it into a number; either null leads to the same NULL_OR_BLANK failure.
     */
    override fun getDeviceParameterResult(): DeviceParameterResult {
        // decode hands back its string through this one-slot array, and the cast of key[0] to
        // String below depends on decode having filled it.
        val key = arrayOfNulls<Any>(1)
        decode(
            "",
            (ViewConfiguration.getFadingEdgeLength() shr 16) - 1522334162,
            "",
            "",
            ((ViewConfiguration.getScrollDefaultDelay() shr 16) + 59470).toChar(),
            key
        )
        // Interning gives the decoded key one shared String instance before it is used for the
        // lookup.
        val pitch = settings.get((key[0] as String).intern())
        if (pitch != null) {
            // These counters stay within 0..127 through the % 128 and have no bearing on which
            // result is returned.
            resultState = (resultSeed + 81) % 128
            val number = pitch.toPositiveIntOrNull()
            if (number != null) {
                val value = DeviceParameterResult.Success.IntValue(number)
                resultSeed = (resultState + 107) % 128
                return value
            }
        }
        return DeviceParameterResult.Failure(DeviceParameterResult.Failure.Reason.NULL_OR_BLANK)
    }

    /**
     * Companion state is shared by every TtsDefaultPitch instance: the key fields and counters
     * read and written by decode and getDeviceParameterResult, plus IDENTIFIER.
     */
    companion object {
        private var decodeState = 0
        private var decodeSeed = 1
        private var keyChar = '\u0000'
        private var keyInt = 0
        private var keyLong = 0L
        private var resultSeed = 1
        private var resultState = 0

        @JvmField
        val IDENTIFIER: String

        /**
         * initKeys has to run before decode here, because decode mixes keyLong, keyInt and keyChar
         * into each output character.
         */
        init {
            initKeys()
            val out = arrayOfNulls<Any>(1)
            // compareTo(0L) returns -1, 0 or 1, so the shift passed here is -2, -1 or 0.
            decode(
                "",
                android.os.Process.getElapsedCpuTime().compareTo(0L) - 1,
                "",
                "",
                (View.MeasureSpec.getSize(0) + 9398).toChar(),
                out
            )
            IDENTIFIER = (out[0] as String).intern()
            resultState = (resultSeed + 69) % 128
        }

        @JvmStatic
        fun initKeys() {
            keyInt = 660874813
            keyChar = '\u263d'
            keyLong = -2415148625820742635L
        }

        // Decodes the data characters with the key and state characters and stores the result in out[0].
        private fun decode(key: String?, shift: Int, data: String?, state: String?, mask: Char, out: Array<Any?>) {
            decodeState = (decodeSeed + 31) % 128
            val stateChars = state?.toCharArray()
            val dataChars = if (data != null) {
                val chars = data.toCharArray()
                decodeSeed = (decodeState + 71) % 128
                chars
            } else {
                null
            }
            val keyChars = if (key != null) {
                decodeSeed = (decodeState + 69) % 128
                key.toCharArray()
            } else {
                null
            }
            val cursor = CipherCursor()
            // The !! on key, state and data means decode requires all three. Copies are made so
            // the loop can rewrite key and state characters without changing the arrays built from
            // the caller's strings.
            val keyLength = keyChars!!.size
            val keyCopy = CharArray(keyLength)
            val stateLength = stateChars!!.size
            val stateCopy = CharArray(stateLength)
            System.arraycopy(keyChars, 0, keyCopy, 0, keyLength)
            System.arraycopy(stateChars, 0, stateCopy, 0, stateLength)
            // Only the first key character is XORed with mask, and only the third state character
            // is moved by shift, so state must hold at least three characters.
            keyCopy[0] = (keyCopy[0].code xor mask.code).toChar()
            stateCopy[2] = (stateCopy[2].code + shift).toChar()
            val dataLength = dataChars!!.size
            val result = CharArray(dataLength)
            cursor.index = 0
            while (cursor.index < dataLength) {
                val stateIndex = CursorStep.stateIndex(cursor)
                val keyIndex = Supported32BitAbis.Companion.keyIndex(cursor)
                // keyCopy[cursor.index % 4] cycles over the first four key slots, so key needs at
                // least four characters. For example, index 5 reads slot 1.
                DeviceParameterResult.Success.StringsListValue.mixCursor(
                    cursor,
                    keyCopy[cursor.index % 4].code * 32718,
                    stateCopy[stateIndex]
                )
                // The state slot at keyIndex is rebuilt from the key slot's old value before the
                // next step overwrites that key slot with cursor.value, so swapping the two steps
                // changes every later character.
                stateCopy[keyIndex] = JsonWebKeyPair.mixState(keyCopy[keyIndex].code * 32718, stateCopy[stateIndex])
                keyCopy[keyIndex] = cursor.value
                val keyValue = keyCopy[keyIndex]
                val index = cursor.index
                // The three terms built from keyLong, keyInt and keyChar do not depend on the
                // index, so they form one fixed XOR mask per call. Only the low 16 bits of the
                // result survive the toChar conversion.
                val mixed = (keyValue.code xor dataChars[index].code).toLong() xor
                    (keyLong xor 0x750c986c2764263dL) xor
                    (keyInt.toLong() xor 0x750c986c2764263dL).toInt().toLong() xor
                    (keyChar.code.toLong() xor 0x750c986c2764263dL).toInt().toChar().code.toLong()
                result[index] = mixed.toInt().toChar()
                cursor.index = index + 1
            }
            out[0] = String(result)
        }
    }
}
