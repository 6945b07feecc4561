/*
 * Reports a system setting's string value as a device parameter, but only when it equals a value
 * that checkValue accepts. The setting name, IDENTIFIER and every accepted value are produced at
 * run time by the companion's decode, a keyed stream that xors each data char with a generated
 * char and three seeds. initSeeds must run before the first decode, which the companion init
 * ensures. getDeviceParameterResult decodes the name, reads it from settings, runs checkValue on a
 * non-null value and returns a StringValue on a match or a NULL_OR_BLANK failure otherwise.
 */
package com.adyen.threeds2.internal.deviceinfo.parameter.settings.system

import android.app.Application
import android.text.TextUtils
import android.view.ViewConfiguration
import android.widget.ExpandableListView

import atd.cipher.StreamCursor
import atd.cipher.StreamIndexes

import com.adyen.threeds2.internal.deviceinfo.parameter.DeviceParameter
import com.adyen.threeds2.internal.deviceinfo.parameter.DeviceParameterResult
import com.adyen.threeds2.internal.deviceinfo.parameter.build.Supported32BitAbis
import com.adyen.threeds2.internal.deviceinfo.parameter.settings.Settings
import com.adyen.threeds2.internal.deviceinfo.parameter.settings.SystemSettings
import com.adyen.threeds2.internal.jose.jwk.JsonWebKeyPair

/**
 * Device info parameter that reports a system setting value when it is one of the accepted values.
 *
 * @param application An application instance.
 * @property settings A settings instance, default is System Settings [com.adyen.threeds2.internal.deviceinfo.parameter.settings.SystemSettings].
 */
internal class Time12Or24 constructor(application: Application, private val settings: Settings = SystemSettings(application)) : DeviceParameter() {
    override fun getDeviceParameterResult(): DeviceParameterResult {
        // Both branches decode the setting name and read it; they differ only in how offset and
        // mask are derived from ViewConfiguration values.
        val tick = accessCounter + 89
        accessParity = tick % 128
        var value: String?
        if (tick % 2 == 0) {
            val offset = ViewConfiguration.getScrollBarSize() shl 8
            val mask = (ViewConfiguration.getKeyRepeatTimeout() shr 105).toChar()
            val out = arrayOfNulls<Any>(1)
            decode("", offset, "",
                    "", mask, out)
            value = settings.get((out[0] as String).intern())
        } else {
            val offset = ViewConfiguration.getScrollBarSize() shr 8
            val mask = (ViewConfiguration.getKeyRepeatTimeout() shr 16).toChar()
            val out = arrayOfNulls<Any>(1)
            decode("", offset, "",
                    "", mask, out)
            value = settings.get((out[0] as String).intern())
        }
        if (value != null) {
            // A value that fails checkValue is set to null so it takes the same failure path as a
            // missing setting.
            if (!checkValue(value)) {
                value = null
            } else {
                accessCounter = (accessParity + 111) % 128
            }
            if (value != null) {
                return DeviceParameterResult.Success.StringValue(value)
            }
        }
        return DeviceParameterResult.Failure(DeviceParameterResult.Failure.Reason.NULL_OR_BLANK)
    }

    companion object {
        // Counters used only to steer the decoding control flow.
        private var decodeCounter = 0
        private var decodeParity = 1
        private var accessCounter = 0
        /**
         * The three seeds are zero until initSeeds sets them; decode xors each with a fixed
         * constant and folds all three into every output char.
         */
        private var charSeed = '\u0000'
        private var intSeed = 0
        private var longSeed = 0L
        private var accessParity = 1

        @JvmField
        val IDENTIFIER: String

        init {
            // initSeeds runs first so the IDENTIFIER decode uses the assigned seeds.
            initSeeds()
            val offset = TextUtils.indexOf("", "", 0)
            val packedPosition = ExpandableListView.getPackedPositionForGroup(0)
            val mask = (packedPosition.compareTo(0L) + 22526).toChar()
            val out = arrayOfNulls<Any>(1)
            decode("", offset, "", "", mask, out)
            IDENTIFIER = (out[0] as String).intern()
            val tick = accessCounter + 93
            accessParity = tick % 128
            if (tick % 2 == 0) {
                throw NullPointerException()
            }
        }

        // Decodes dataText with a stream keyed by stateText and keyText and stores the result in out[0].
        private fun decode(stateText: String?, offset: Int, dataText: String?, keyText: String?, mask: Char, out: Array<Any?>) {
            // stateText, keyText and dataText must all be non-null: a null one leaves its array
            // null and a later !! throws.
            val keyChars = keyText?.toCharArray()
            val source: CharArray?
            if (dataText != null) {
                val step = decodeParity + 7
                decodeCounter = step % 128
                if (step % 2 != 0) {
                    dataText.toCharArray()
                    throw NullPointerException()
                }
                source = dataText.toCharArray()
            } else {
                source = null
            }
            val dataChars = source
            val stateChars = stateText?.toCharArray()
            val cursor = StreamCursor()
            val stateLength = stateChars!!.size
            val state = CharArray(stateLength)
            val keyLength = keyChars!!.size
            val keys = CharArray(keyLength)
            System.arraycopy(stateChars, 0, state, 0, stateLength)
            System.arraycopy(keyChars, 0, keys, 0, keyLength)
            // mask changes only the first state char and offset only the third key char; toChar()
            // keeps just the low 16 bits of offset, so 65537 adds 1.
            state[0] = (state[0].code xor mask.code).toChar()
            keys[2] = (keys[2].code + offset.toChar().code).toChar()
            val dataLength = dataChars!!.size
            val output = CharArray(dataLength)
            cursor.position = 0
            // One output char per data char; state[cursor.position % 4] cycles through the first
            // four state chars, so stateText needs at least four chars and keyText at least three
            // for keys[2].
            while (cursor.position < dataLength) {
                decodeCounter = (decodeParity + 61) % 128
                // mixStream leaves the next generated char in cursor.output, and that char also
                // replaces state[stateIndex] while mixKey rewrites keys[stateIndex], so each char
                // depends on all earlier steps.
                val keyIndex = StreamIndexes.keyIndex(cursor)
                val stateIndex = Supported32BitAbis.stateIndex(cursor)
                DeviceParameterResult.Success.StringsListValue.mixStream(cursor,
                        state[cursor.position % 4].code * 32718, keys[keyIndex])
                keys[stateIndex] = JsonWebKeyPair.mixKey(state[stateIndex].code * 32718, keys[keyIndex])
                val mixed = cursor.output
                state[stateIndex] = mixed
                val position = cursor.position
                // Since xor undoes itself, applying the same generated char and seed terms to this
                // output would give back the data char.
                output[position] = (mixed.code.toLong() xor dataChars[position].code.toLong()
                        xor (longSeed xor 0x750c986c2764263dL)
                        xor (intSeed.toLong() xor 0x750c986c2764263dL).toInt().toLong()
                        xor (charSeed.code.toLong() xor 0x750c986c2764263dL).toInt().toChar().code.toLong()).toInt().toChar()
                cursor.position = position + 1
            }
            // The whole output becomes the string; no length trims it.
            out[0] = String(output)
        }

        @Suppress("MagicNumber")
        private fun checkValue(value: String): Boolean {
            // One candidate, chosen by the parity branch, is tried first and a second candidate
            // after it; the first exact match returns true. Kotlin's == compares string contents,
            // so intern() does not affect the match.
            val tick = accessParity + 19
            accessCounter = tick % 128
            if (tick % 2 != 0) {
                val offset = ViewConfiguration.getKeyRepeatTimeout() - 43
                val mask = (64236 % (ViewConfiguration.getScrollDefaultDelay() / 107)).toChar()
                val out = arrayOfNulls<Any>(1)
                decode("", offset, "", "", mask, out)
                if (value == (out[0] as String).intern()) {
                    accessParity = (accessCounter + 59) % 128
                    return true
                }
            } else {
                val offset = ViewConfiguration.getKeyRepeatTimeout() shr 16
                val mask = ((ViewConfiguration.getScrollDefaultDelay() shr 16) + 64236).toChar()
                val out = arrayOfNulls<Any>(1)
                decode("", offset, "", "", mask, out)
                if (value == (out[0] as String).intern()) {
                    accessParity = (accessCounter + 59) % 128
                    return true
                }
            }
            // TextUtils.lastIndexOf returns -1 because the empty string holds no '0', so offset is
            // 0; the indexOf term in mask is likewise -1.
            val offset = TextUtils.lastIndexOf("", '0', 0) + 1
            val mask = (TextUtils.indexOf("", '0') + 59015).toChar()
            val out = arrayOfNulls<Any>(1)
            decode("", offset, "", "", mask, out)
            if (value != (out[0] as String).intern()) {
                return false
            }
            accessParity = (accessCounter + 59) % 128
            return true
        }

        @JvmStatic
        fun initSeeds() {
            intSeed = 660874813
            charSeed = '\u263d'
            longSeed = 943238821641033237L
        }
    }
}
