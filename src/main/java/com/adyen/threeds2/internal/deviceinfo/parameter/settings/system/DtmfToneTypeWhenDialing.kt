/*
 * Reports a system setting as a Boolean device parameter on API level 23 (M) and above, and as
 * UNSUPPORTED_OR_DEPRECATED below it. decode rebuilds the setting key as a keystream. It seeds
 * copies of encoded and key with seedChar and offset. For each data character it then updates a
 * KeyStreamState through helpers in other classes. The resulting stream char is XORed with the
 * data char and with masks from the values initDecodeKeys sets. A missing setting, or a value
 * toBooleanOrNull rejects, gives a NULL_OR_BLANK Failure; otherwise BooleanResults.valueOf
 * supplies the result.
 */
package com.adyen.threeds2.internal.deviceinfo.parameter.settings.system

import results.BooleanResults

import android.app.Application
import android.os.Build
import android.os.SystemClock
import android.text.TextUtils
import android.view.ViewConfiguration
import android.widget.ExpandableListView

import atd.decoding.KeyStreamIndex
import atd.decoding.KeyStreamState

import com.adyen.threeds2.internal.deviceinfo.parameter.DeviceParameter
import com.adyen.threeds2.internal.deviceinfo.parameter.DeviceParameterResult
import com.adyen.threeds2.internal.deviceinfo.parameter.build.Supported32BitAbis
import com.adyen.threeds2.internal.deviceinfo.parameter.settings.Settings
import com.adyen.threeds2.internal.deviceinfo.parameter.settings.SystemSettings
import com.adyen.threeds2.internal.deviceinfo.parameter.toBooleanOrNull
import com.adyen.threeds2.internal.jose.jwk.JsonWebKeyPair

internal class DtmfToneTypeWhenDialing constructor(
    application: Application,
    private val settings: Settings = SystemSettings(application)
) : DeviceParameter() {

    override fun getDeviceParameterResult(): DeviceParameterResult {
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            val uptimeMillis = SystemClock.uptimeMillis()
            // offset is 1 minus the sign of uptimeMillis: 0 for the usual positive uptime, 1 when
            // it is 0, and 2 if it were negative.
            val offset = 1 - (if (uptimeMillis < 0L) -1 else if (uptimeMillis == 0L) 0 else 1)
            // The sum is narrowed to a Char, which keeps only its low 16 bits.
            val seedChar = ((ViewConfiguration.getScrollBarFadeDuration() shr 16) + 20291).toChar()
            val result = arrayOfNulls<Any>(1)
            decode("", offset, "", "", seedChar, result)
            // Each counter update runs only on its branch: here only when the setting exists, and
            // in the two .also blocks below only on success or on failure.
            settings.get((result[0] as String).intern())?.let {
                flowCounter = (flowCounterMirror + 107) % 128
                it.toBooleanOrNull()
            }?.let { isDtmfToneTypeWhenDialing ->
                BooleanResults.valueOf(isDtmfToneTypeWhenDialing).also {
                    flowCounterMirror = (flowCounter + 65) % 128
                }
            } ?: DeviceParameterResult.Failure(DeviceParameterResult.Failure.Reason.NULL_OR_BLANK).also {
                flowCounter = (flowCounterMirror + 49) % 128
            }
        } else {
            DeviceParameterResult.Failure(DeviceParameterResult.Failure.Reason.UNSUPPORTED_OR_DEPRECATED)
        }
    }

    companion object {
        // Counters driving the string protection's opaque predicates.
        private var decodeCounter = 0
        private var decodeCounterMirror = 1
        private var decodeKey = 0L
        private var flowCounterMirror = 0
        private var decodeMaskChar = '\u0000'
        private var decodeMask = 0
        private var flowCounter = 0

        @JvmField
        val IDENTIFIER: String

        init {
            flowCounter = 1
            initDecodeKeys()
            val positionType = ExpandableListView.getPackedPositionType(0L)
            val seedChar = (56925 - TextUtils.lastIndexOf("", '0', 0, 0)).toChar()
            val result = arrayOfNulls<Any>(1)
            decode("", positionType, "", "", seedChar, result)
            IDENTIFIER = (result[0] as String).intern()
            flowCounter = (flowCounterMirror + 53) % 128
        }

        @JvmStatic
        fun initDecodeKeys() {
            // All three values feed the XOR masks in decode, so init calls this before its first
            // decode.
            decodeMask = 660874813
            decodeMaskChar = '\u263d'
            decodeKey = -3722233001084985088L
        }

        // Decodes a protected string literal into result[0].
        private fun decode(encoded: String?, offset: Int, data: String?, key: String?, seedChar: Char, result: Array<Any?>) {
            val keyChars = key?.toCharArray()
            val dataChars: CharArray? = if (data != null) {
                val step = decodeCounter + 29
                decodeCounterMirror = step % 128
                if (step % 2 == 0) {
                    data.toCharArray()
                    throw NullPointerException()
                }
                data.toCharArray()
            } else {
                null
            }
            val encodedChars: CharArray? = if (encoded != null) {
                decodeCounter = (decodeCounterMirror + 13) % 128
                encoded.toCharArray()
            } else {
                null
            }
            val state = KeyStreamState()
            // encoded and key must be non-null because of the !! here and below. Because stream[0]
            // and keyStream[2] are written next, encoded needs at least one char and key at least
            // three.
            val length = encodedChars!!.size
            val stream = CharArray(length)
            val keyLength = keyChars!!.size
            val keyStream = CharArray(keyLength)
            System.arraycopy(encodedChars, 0, stream, 0, length)
            System.arraycopy(keyChars, 0, keyStream, 0, keyLength)
            // These two writes are the only places where seedChar and offset enter the
            // computation.
            stream[0] = (stream[0].code xor seedChar.code).toChar()
            keyStream[2] = keyStream[2] + offset.toChar().code
            val dataLength = dataChars!!.size
            val decoded = CharArray(dataLength)
            state.index = 0
            // Each step reads stream[state.index % 4], so encoded needs as many chars as the
            // highest index reached below 4.
            while (state.index < dataLength) {
                decodeCounterMirror = (decodeCounter + 101) % 128
                val sourceIndex = KeyStreamIndex.sourceIndex(state)
                val targetIndex = Supported32BitAbis.Companion.targetIndex(state)
                DeviceParameterResult.Success.StringsListValue.mixInto(
                    state,
                    stream[state.index % 4].code * 32718, keyStream[sourceIndex]
                )
                // mixInto must run first, because its state.output is read on the next line. Both
                // stream and keyStream at targetIndex are replaced on each step.
                keyStream[targetIndex] = JsonWebKeyPair.combineKey(stream[targetIndex].code * 32718, keyStream[sourceIndex])
                stream[targetIndex] = state.output
                val current = stream[targetIndex]
                val index = state.index
                // The output char is the stream char XOR the data char XOR three masks, each mask
                // being one key value XORed with the same constant. The narrowings keep 32 bits of
                // the second mask and 16 bits of the third, and the final toInt().toChar() keeps
                // the low 16 bits of the total.
                decoded[index] = ((current.code xor dataChars[index].code).toLong()
                    xor (decodeKey xor 0x750c986c2764263dL)
                    xor (decodeMask.toLong() xor 0x750c986c2764263dL).toInt().toLong()
                    xor (decodeMaskChar.code.toLong() xor 0x750c986c2764263dL).toInt().toChar().code.toLong()).toInt().toChar()
                // The index advances here by exactly one, so each data char is consumed once.
                state.index = index + 1
                decodeCounter = (decodeCounterMirror + 57) % 128
            }
            result[0] = String(decoded)
        }
    }
}
