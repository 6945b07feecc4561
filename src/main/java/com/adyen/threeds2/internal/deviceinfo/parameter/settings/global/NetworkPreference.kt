/*
 * Reports another global setting as a string, looked up by a key name that decryptString builds by
 * XORing input chars with a character key stream. The companion holds three key constants set by
 * initKeys, plus counters kept modulo 128 that all instances share. The static init block calls
 * initKeys, decodes IDENTIFIER, then advances the counters. getDeviceParameterResult decodes its
 * own key name on each call, maps a null setting to a NULL_OR_BLANK failure and reports anything
 * else as a StringValue.
 */
package com.adyen.threeds2.internal.deviceinfo.parameter.settings.global

import android.app.Application
import android.media.AudioTrack
import android.view.View
import android.view.ViewConfiguration

import atd.decode.StreamIndexes
import atd.decode.StreamState

import com.adyen.threeds2.internal.deviceinfo.parameter.DeviceParameter
import com.adyen.threeds2.internal.deviceinfo.parameter.DeviceParameterResult
import com.adyen.threeds2.internal.deviceinfo.parameter.build.Supported32BitAbis
import com.adyen.threeds2.internal.deviceinfo.parameter.settings.GlobalSettings
import com.adyen.threeds2.internal.deviceinfo.parameter.settings.Settings
import com.adyen.threeds2.internal.jose.jwk.JsonWebKeyPair

/**
 * Parameter that contains the string value of a global setting.
 */
internal class NetworkPreference(
    application: Application,
    private val settings: Settings = GlobalSettings(application)
) : DeviceParameter() {

    override fun getDeviceParameterResult(): DeviceParameterResult {
            resultSeed = (resultCursor + 117) % 128
            // View.getDefaultSize returns the given size when the measure spec is 0 (UNSPECIFIED),
            // so this is 0.
            val initCancel = View.getDefaultSize(0, 0)
            val minVolume = AudioTrack.getMinVolume()
            // The mask is 34800 minus the sign of the minimum volume: 34800 for 0.0, 34799 for a
            // positive value and 34801 for a negative one.
            val keyOffset = (34800 - (if (minVolume > 0.0f) 1 else if (minVolume == 0.0f) 0 else -1)).toChar()
            val decrypted = arrayOfNulls<Any>(1)
            decryptString(
                "",
                initCancel,
                "",
                "\u0000\u0000\u0000\u0000",
                keyOffset,
                decrypted
            )
            val str = (decrypted[0] as String).intern()
            return when (val result = settings.get(str)) {
                null -> {
                    DeviceParameterResult.Failure(DeviceParameterResult.Failure.Reason.NULL_OR_BLANK).also {
                        resultCursor = (resultSeed + 119) % 128
                    }
                }

                else -> {
                    DeviceParameterResult.Success.StringValue(result)
                }
            }
        }

    companion object {
        @JvmField
        val IDENTIFIER: String

        private var mutationCursor = 0
        private var mutationSeed = 1
        private var resultSeed = 1
        /**
         * These are set only by initKeys. decryptString XORs each with the same 64-bit constant
         * before mixing it into every output char.
         */
        private var keyLong: Long = 0
        private var keyChar = '\u0000'
        private var keyInt = 0
        private var resultCursor = 0

        @JvmStatic
        fun initKeys() {
            keyInt = 660874813
            keyChar = '\u7644'
            keyLong = 8434283792442861117L
        }

        /** Decodes an obfuscated string with a key stream and stores it in out[0]. */
        private fun decryptString(
            source: String?,
            offset: Int,
            charSource: String?,
            seedSource: String?,
            mask: Char,
            out: Array<Any?>
        ) {
            // Only a non-null seed source advances the mutation counters here. Both writes read
            // mutationCursor, so the second replaces the first.
            var seedChars: CharArray? = null
            if (seedSource != null) {
                mutationSeed = (mutationCursor + 75) % 128
                seedChars = seedSource.toCharArray()
                mutationSeed = (mutationCursor + 61) % 128
            }
            val chars = charSource?.toCharArray()
            val sourceChars = source?.toCharArray()
            val state = StreamState()
            // Copies keep the caller's strings intact while the loop rewrites both keys. All three
            // inputs must be non-null, since !! throws otherwise. The key needs at least four
            // chars because it is indexed by position % 4, and the seed copy needs at least three
            // because index 2 is adjusted.
            val key = sourceChars!!.copyOf()
            val key2 = seedChars!!.copyOf()
            // Before the stream starts, only the first key char takes the mask and only the third
            // seed char takes the offset.
            key[0] = (key[0].code xor mask.code).toChar()
            key2[2] = (key2[2].code + offset).toChar()
            val result = CharArray(chars!!.size)
            state.position = 0
            while (state.position < chars.size) {
                mutationSeed = (mutationCursor + 17) % 128
                // Each step picks read and write slots from the stream state. It then mixes the
                // state with the key char at position % 4 (scaled by 32718) and a seed char, and
                // writes new values into both keys, so later positions depend on earlier ones.
                val readIndex = StreamIndexes.readIndex(state)
                val writeIndex = Supported32BitAbis.writeIndex(state)
                DeviceParameterResult.Success.StringsListValue.mixState(
                    state,
                    key[state.position % 4].code * 32718,
                    key2[readIndex]
                )
                key2[writeIndex] = JsonWebKeyPair.mixKey(key[writeIndex].code * 32718, key2[readIndex])
                key[writeIndex] = state.currentChar
                val currentChar = key[writeIndex]
                val position = state.position
                // Each output char is the input char XORed with the current key char and with
                // three terms from keyLong, keyInt and keyChar, each first XORed with the shared
                // constant. The last two terms are narrowed to Int and Char, so only their low
                // bits count.
                result[position] = ((currentChar.code xor chars[position].code).toLong() xor
                        (keyLong xor 0x750c986c2764263dL) xor
                        (keyInt.toLong() xor 0x750c986c2764263dL).toInt().toLong() xor
                        (keyChar.code.toLong() xor 0x750c986c2764263dL).toInt().toChar().code.toLong()).toInt().toChar()
                state.position = position + 1
            }
            out[0] = String(result)
        }

        init {
            // initKeys must run first because decryptString reads its three constants.
            initKeys()
            val decrypted = arrayOfNulls<Any>(1)
            decryptString(
                "",
                (android.os.Process.getThreadPriority(0) + 20) shr 6,
                "",
                "\u0000\u0000\u0000\u0000",
                ((ViewConfiguration.getWindowTouchSlop() shr 8) + 48114).toChar(),
                decrypted
            )
            IDENTIFIER = (decrypted[0] as String).intern()
            val step = resultSeed + 19
            resultCursor = step % 128
            if (step % 2 != 0) {
                throw NullPointerException()
            }
        }
    }
}
