/*
 * Reports the network country ISO code from TelephonyManager as a string parameter, accepting it
 * only when it is exactly two characters long. At class load, initDecodeKeys sets the key fields
 * and decodeString combines a seed text, a state text and a cipher text char by char through a
 * shared CharMixState, writing the interned result to IDENTIFIER. A null manager, a null code or a
 * code of any other length gives a NULL_OR_BLANK failure.
 */
package com.adyen.threeds2.internal.deviceinfo.parameter.telephony

import android.app.Application
import android.widget.ExpandableListView

import cipher.state.CharMixState
import cipher.state.DecodeState

import com.adyen.threeds2.internal.deviceinfo.parameter.DeviceParameterResult
import com.adyen.threeds2.internal.deviceinfo.parameter.build.Supported32BitAbis
import com.adyen.threeds2.internal.jose.jwk.JsonWebKeyPair

class NetworkCountryIso(application: Application) : TelephonyDeviceParameter(application) {

    companion object {
        private var decodeCounter = 0
        private var decodeCursor = 1
        private var charKey = '\u0000'
        private var intKey = 0
        private var longKey = 0L
        private var flowCounter = 1

        @JvmField
        val IDENTIFIER: String

        private var flowState = 0

        init {
            initDecodeKeys()
            val packedPositionGroup = ExpandableListView.getPackedPositionGroup(0L)
            val seedXor = (46606 - ExpandableListView.getPackedPositionChild(0L)).toChar()
            val out = arrayOfNulls<Any>(1)
            decodeString("\u9233\ud2c5\u0f00\u1db6", packedPositionGroup, "\ucf64\ufcdf\u1adf\u0898", "\u0000\u0000\u0000\u0000", seedXor, out)
            IDENTIFIER = (out[0] as String).intern()
            flowState = (flowCounter + 97) % 128
        }

        // Decodes an obfuscated string and stores it in out[0].
        private fun decodeString(seedText: String?, keyAdjust: Int, cipherText: String?, stateText: String?, seedXor: Char, out: Array<Any?>) {
            val stateChars: CharArray?
            if (stateText != null) {
                val step = decodeCursor + 3
                decodeCounter = step % 128
                if (step % 2 != 0) {
                    stateText.toCharArray()
                    throw NullPointerException()
                }
                stateChars = stateText.toCharArray()
            } else {
                stateChars = null
            }
            val cipher: CharArray?
            if (cipherText != null) {
                decodeCursor = (decodeCounter + 119) % 128
                cipher = cipherText.toCharArray()
            } else {
                cipher = null
            }
            val seedChars: CharArray?
            if (seedText != null) {
                seedChars = seedText.toCharArray()
                decodeCounter = (decodeCursor + 121) % 128
            } else {
                seedChars = null
            }
            val mixState = CharMixState()
            // The !! calls mean a null seed, state or cipher text throws rather than producing an
            // empty result.
            val seedLength = seedChars!!.size
            val seed = CharArray(seedLength)
            val stateLength = stateChars!!.size
            val state = CharArray(stateLength)
            // seed and state are copied because the loop overwrites their entries.
            System.arraycopy(seedChars, 0, seed, 0, seedLength)
            System.arraycopy(stateChars, 0, state, 0, stateLength)
            // Only seed[0] and state[2] are adjusted, so the seed needs at least one char and the
            // state at least three.
            seed[0] = (seed[0].code xor seedXor.code).toChar()
            state[2] = (state[2].code + keyAdjust.toChar().code).toChar()
            val cipherLength = cipher!!.size
            val result = CharArray(cipherLength)
            mixState.index = 0
            // Each step derives a key position and a mix position from mixState, mixes a seed char
            // with a state char, stores the mixed char back into both seed and state at the mix
            // position, and XORs it with the cipher char, so later chars depend on earlier steps.
            while (mixState.index < cipherLength) {
                decodeCursor = (decodeCounter + 19) % 128
                val keyPosition = DecodeState.keyIndex(mixState)
                val mixPosition = Supported32BitAbis.Companion.mixIndex(mixState)
                // seed[index % 4] cycles over the first four seed chars, so a cipher longer than
                // three chars needs a seed of at least four.
                DeviceParameterResult.Success.StringsListValue.mixChar(mixState, seed[mixState.index % 4].code * 32718, state[keyPosition])
                state[mixPosition] = JsonWebKeyPair.rotateChar(seed[mixPosition].code * 32718, state[keyPosition])
                val mixed = mixState.result
                seed[mixPosition] = mixed
                val index = mixState.index
                // The output char is the low 16 bits of the mixed char XOR the cipher char XOR the
                // three key fields, each key first XORed with the same constant.
                result[index] = ((mixed.code xor cipher[index].code).toLong() xor
                        (longKey xor 0x750c986c2764263dL) xor
                        (intKey.toLong() xor 0x750c986c2764263dL).toInt().toLong() xor
                        (charKey.code.toLong() xor 0x750c986c2764263dL).toInt().toChar().code.toLong()).toInt().toChar()
                mixState.index = index + 1
            }
            out[0] = String(result)
        }

        @JvmStatic
        fun initDecodeKeys() {
            intKey = 660874813
            charKey = '\u1746'
            longKey = 8434283792442861117L
        }
    }

    override fun getDeviceParameterResult(): DeviceParameterResult {
        flowState = (flowCounter + 111) % 128
        return getTelephonyManager()?.let { telephonyManager ->
            telephonyManager.getNetworkCountryIso()?.let { networkCountryIso ->
                flowCounter = (flowState + 13) % 128
                // For example "us" passes, while "" or "usa" becomes null and so ends as
                // NULL_OR_BLANK.
                networkCountryIso.takeIf { it.length == 2 }?.also { flowState = (flowCounter + 45) % 128 }
            }
        }
            ?.let { networkCountryIso ->
                DeviceParameterResult.Success.StringValue(networkCountryIso)
            }
            ?: DeviceParameterResult.Failure(DeviceParameterResult.Failure.Reason.NULL_OR_BLANK)
    }
}
