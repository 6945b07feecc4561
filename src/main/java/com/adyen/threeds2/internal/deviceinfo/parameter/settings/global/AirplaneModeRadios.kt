/*
 * Reports one global setting as a string device parameter, failing with NULL_OR_BLANK only when
 * the lookup returns null. decode produces both the setting key and IDENTIFIER by mapping each
 * input value through an alphabet held in companion state and subtracting a derived key. decode
 * accepts bytes, a string or an int array, and it picks one by the useByteInput and useCharInput
 * flags that initCipherKeys sets. The companion's counters and keys are shared by every call.
 */
package com.adyen.threeds2.internal.deviceinfo.parameter.settings.global

import android.app.Application
import android.text.TextUtils
import android.view.KeyEvent

import atd.cipher.CharCipherState

import com.adyen.threeds2.internal.api.Request
import com.adyen.threeds2.internal.deviceinfo.parameter.DeviceParameter
import com.adyen.threeds2.internal.deviceinfo.parameter.DeviceParameterResult
import com.adyen.threeds2.internal.deviceinfo.parameter.settings.GlobalSettings
import com.adyen.threeds2.internal.deviceinfo.parameter.settings.Settings
import com.adyen.threeds2.internal.deviceinfo.parameter.settings.system.VibrateOn
import com.adyen.threeds2.internal.deviceinfo.parameter.wifi.Is6GhzBandSupported

/**
 * application only builds the default GlobalSettings; any other Settings may be supplied.
 */
internal class AirplaneModeRadios(
    application: Application,
    private val settings: Settings = GlobalSettings(application)
) :
    DeviceParameter() {

    /**
     * A blank but non-null string is still returned as StringValue.
     */
    override fun getDeviceParameterResult(): DeviceParameterResult =
        DeviceParameterResult.Success.StringValue(
            settings.get(settingName)
                ?: return DeviceParameterResult.Failure(DeviceParameterResult.Failure.Reason.NULL_OR_BLANK)
        )

    companion object {
        // Shared across all decode calls; branchState's parity steers only the int-array path.
        private var branchCounter = 0
        private var branchState = 1
        // decode checks useByteInput first, so while both flags are true the byte path always
        // runs.
        private var useByteInput = false
        private var useCharInput = false
        private var charKey = 0
        private var encodedChars: CharArray? = null

        // Sets keys and flags before IDENTIFIER's initializer runs decode, since companion
        // initializers run in source order.
        init {
            initCipherKeys()
        }

        // Decoded once at class initialization, interned, and exposed to Java as a static field.
        @JvmField
        val IDENTIFIER: String = arrayOfNulls<Any>(1).let { result ->
            decode(null, KeyEvent.getDeadChar(0, 0) + 127, null, "", result)
            (result[0] as String).intern()
        }

        // Key of the setting that is read, decoded on every access.
        private val settingName: String
            get() {
                val result = arrayOfNulls<Any>(1)
                decode(null, 127 - TextUtils.indexOf("", ""), null, "", result)
                return (result[0] as String).intern()
            }

        @JvmStatic
        fun initCipherKeys() {
            charKey = -386062108
            useCharInput = true
            useByteInput = true
            encodedChars = charArrayOf()
        }

        // Decodes an encoded string and stores it in out[0].
        @Suppress("PLATFORM_CLASS_MAPPED_TO_KOTLIN")
        private fun decode(ints: IntArray?, offset: Int, chars: String?, bytes: String?, out: Array<Any?>) {
            branchCounter = (branchState + 75) % 128
            val byteInput = if (bytes != null) (bytes as java.lang.String).getBytes("") else null
            var charInput: CharArray? = null
            if (chars != null) {
                branchCounter = (branchState + 21) % 128
                charInput = chars.toCharArray()
            }
            val state = CharCipherState()
            // Each path indexes into this transformed copy of encodedChars, not the stored array.
            var alphabet = encodedChars
            if (alphabet != null) {
                val length = alphabet.size
                val transformed = CharArray(length)
                for (index in 0 until length) {
                    transformed[index] = Is6GhzBandSupported.transformChar(alphabet[index])
                }
                alphabet = transformed
            }
            // Each looked-up character is lowered by this key.
            val key = Request.transformKey(charKey)
            if (useByteInput) {
                state.length = byteInput!!.size
                val decoded = CharArray(state.length)
                // Input is read in reverse: with three input bytes, position 0 uses byteInput[2]
                // plus offset as the alphabet index.
                state.position = 0
                while (true) {
                    val position = state.position
                    var length = state.length
                    if (position >= length) {
                        break
                    }
                    length--
                    decoded[position] = alphabet!![byteInput[length - position] + offset] - key
                    // position changes only here, so the loop ends only once advanceCipher moves
                    // state.position up to state.length.
                    VibrateOn.advanceCipher(state, state)
                }
                out[0] = String(decoded)
                return
            }
            // The same reversed walk, but offset is subtracted from the char code instead of
            // added.
            if (useCharInput) {
                branchCounter = (branchState + 85) % 128
                val counter = branchCounter
                state.length = charInput!!.size
                val decoded = CharArray(state.length)
                state.position = 0
                branchState = (counter + 55) % 128
                while (true) {
                    val position = state.position
                    var length = state.length
                    if (position >= length) {
                        break
                    }
                    length--
                    decoded[position] = alphabet!![charInput[length - position].code - offset] - key
                    VibrateOn.advanceCipher(state, state)
                }
                out[0] = String(decoded)
                return
            }
            // Reached only when both flags are false, and then ints must be non-null.
            state.length = ints!!.size
            val decoded = CharArray(state.length)
            state.position = 0
            while (true) {
                var position = state.position
                var length = state.length
                if (position >= length) {
                    break
                }
                // The parity of branchState + 87 picks between two formulas; the even case reads
                // ints in reverse like the other paths.
                val round = branchState + 87
                branchCounter = round % 128
                if (round % 2 != 0) {
                    decoded[position] = (alphabet!![ints[length * position] / offset].code * key).toChar()
                } else {
                    length--
                    decoded[position] = alphabet!![ints[length - position] - offset] - key
                    position++
                }
                state.position = position
            }
            out[0] = String(decoded)
        }
    }
}
