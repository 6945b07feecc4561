/*
 * Reads a global setting and reports it as a boolean when it parses, or as a NULL_OR_BLANK failure
 * otherwise. The setting's key is produced at call time by a stream-style decrypt. That decrypt
 * takes a seed, key text, an offset and a first key char, and also mixes in the companion's
 * cipherMask, cipherChar and cipherSeed. The companion's init runs initializeCipher before
 * decoding IDENTIFIER, so those fields are set first. The parity of resultFlag decides which of
 * two offset and firstKey computations feeds decrypt.
 */
package com.adyen.threeds2.internal.deviceinfo.parameter.settings.global

import android.app.Application
import android.graphics.Color
import android.media.AudioTrack
import android.view.ViewConfiguration
import atd.cipher.XorCipherSteps
import atd.cipher.XorCipherState
import com.adyen.threeds2.internal.deviceinfo.parameter.DeviceParameter
import com.adyen.threeds2.internal.deviceinfo.parameter.DeviceParameterResult
import com.adyen.threeds2.internal.deviceinfo.parameter.toBooleanOrNull
import com.adyen.threeds2.internal.deviceinfo.parameter.build.Supported32BitAbis
import com.adyen.threeds2.internal.deviceinfo.parameter.settings.GlobalSettings
import com.adyen.threeds2.internal.deviceinfo.parameter.settings.Settings
import com.adyen.threeds2.internal.jose.jwk.JsonWebKeyPair

/**
 * By default settings is a GlobalSettings built from the application; another Settings can be
 * passed to the constructor instead.
 */
internal class AutoTime(
    application: Application,
    private val settings: Settings = GlobalSettings(application)
) : DeviceParameter() {

    override fun getDeviceParameterResult(): DeviceParameterResult {
        // init leaves resultFlag at 19, so step is 20 and the second branch runs. This method
        // writes only resultCounter, so resultFlag stays 19 across calls.
        val step = resultFlag + 1
        resultCounter = step % 128
        val value: String?
        if (step % 2 != 0) {
            val offset = ViewConfiguration.getTapTimeout() % 97 * -923782081
            val firstKey = Color.green(1).toChar()
            val out = arrayOfNulls<Any>(1)
            decrypt("", offset, "", "\u0000\u0000\u0000\u0000", firstKey, out)
            value = settings.get((out[0] as String).intern())
        } else {
            val offset = -923782081 - (ViewConfiguration.getTapTimeout() shr 16)
            val firstKey = Color.green(0).toChar()
            val out = arrayOfNulls<Any>(1)
            decrypt("", offset, "", "\u0000\u0000\u0000\u0000", firstKey, out)
            value = settings.get((out[0] as String).intern())
        }
        // A missing setting, or text that toBooleanOrNull cannot parse, falls through to the
        // failure below.
        if (value != null) {
            val booleanValue = value.toBooleanOrNull()
            if (booleanValue != null) {
                resultCounter = (resultFlag + 77) % 128
                return DeviceParameterResult.Success.BooleanValue(booleanValue)
            }
        }
        val failure = DeviceParameterResult.Failure(
            DeviceParameterResult.Failure.Reason.NULL_OR_BLANK
        )
        resultCounter = (resultFlag + 63) % 128
        return failure
    }

    internal companion object {
        // Control-flow counters
        private var decodeCounter = 0
        private var decodeFlag = 1
        private var resultCounter = 0
        private var resultFlag = 1

        private var cipherMask = 0
        private var cipherChar = '\u0000'
        private var cipherSeed = 0L

        @JvmField
        internal val IDENTIFIER: String

        init {
            initializeCipher()
            // Color.argb(0, 0, 0, 0) is 0. AudioTrack.getMinVolume() is 0.0f, so the sign term is
            // 0 and firstKey is char code 42884.
            val offset = Color.argb(0, 0, 0, 0)
            val minVolume = AudioTrack.getMinVolume()
            val firstKey = (42884 - (if (minVolume > 0.0f) 1 else if (minVolume == 0.0f) 0 else -1)).toChar()
            val out = arrayOfNulls<Any>(1)
            decrypt("", offset, "", "\u0000\u0000\u0000\u0000", firstKey, out)
            IDENTIFIER = (out[0] as String).intern()
            resultFlag = (resultCounter + 19) % 128
        }

        @JvmStatic
        fun initializeCipher() {
            cipherMask = -935725067
            cipherChar = '\u263d'
            cipherSeed = 8434283792442861117L
        }

        // Decodes an obfuscated string into out[0]
        private fun decrypt(seed: String?, offset: Int, data: String?, keyText: String?, firstKey: Char, out: Array<Any?>) {
            val keyChars: CharArray?
            if (keyText != null) {
                val step = decodeCounter + 119
                decodeFlag = step % 128
                if (step % 2 == 0) {
                    keyChars = keyText.toCharArray()
                    80 / 0
                } else {
                    keyChars = keyText.toCharArray()
                }
            } else {
                keyChars = null
            }
            val dataChars = data?.toCharArray()
            val seedChars = seed?.toCharArray()
            val state = XorCipherState()
            val length = seedChars!!.size
            val mixed = CharArray(length)
            val keyLength = keyChars!!.size
            val key = CharArray(keyLength)
            // decrypt works on copies, so the caller's strings are not modified.
            System.arraycopy(seedChars, 0, mixed, 0, length)
            System.arraycopy(keyChars, 0, key, 0, keyLength)
            mixed[0] = (mixed[0].code xor firstKey.code).toChar()
            // offset.toChar() keeps only the low 16 bits of offset before they are added to
            // key[2].
            key[2] = key[2] + offset.toChar().code
            val resultLength = dataChars!!.size
            val result = CharArray(resultLength)
            state.index = 0
            // Each round, mixRound combines the current seed char and a key char into
            // state.output. The key slot chosen by writeSlot is rewritten through mixChar, and the
            // seed slot takes the new output.
            while (state.index < resultLength) {
                decodeFlag = (decodeCounter + 119) % 128
                val readSlot = XorCipherSteps.readSlot(state)
                val writeSlot = Supported32BitAbis.Companion.writeSlot(state)
                DeviceParameterResult.Success.StringsListValue.mixRound(
                    state,
                    mixed[state.index % 4].code * 32718, key[readSlot]
                )
                key[writeSlot] = JsonWebKeyPair.mixChar(mixed[writeSlot].code * 32718, key[readSlot])
                mixed[writeSlot] = state.output
                val mixedChar = mixed[writeSlot]
                val index = state.index
                // Each cipher field is XORed with the same constant before use. The cipherMask
                // term keeps its low 32 bits, and the cipherChar term its low 16 bits.
                val combined = (mixedChar.code xor dataChars[index].code).toLong() xor
                    (cipherSeed xor 0x750c986c2764263dL) xor
                    (cipherMask.toLong() xor 0x750c986c2764263dL).toInt().toLong() xor
                    (cipherChar.code.toLong() xor 0x750c986c2764263dL).toInt().toChar().code.toLong()
                // Only the low 16 bits of combined become the output char.
                result[index] = combined.toInt().toChar()
                state.index = index + 1
                decodeFlag = (decodeCounter + 1) % 128
            }
            out[0] = String(result)
        }
    }

}
