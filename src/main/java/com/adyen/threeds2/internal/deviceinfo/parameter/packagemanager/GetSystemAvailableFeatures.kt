/*
 * Counts the system features that the Android package manager lists and returns that count as an
 * integer device parameter result. When the class loads, the companion sets a 64-bit key and then
 * decodes a four-char string into IDENTIFIER. decode makes two passes over a PasswordState index.
 * The first pass turns each char into a long through SimCarrierIdName's decodeChar, and the second
 * pass narrows each long to a char. The key and counters belong to the companion, so every
 * instance shares them, and initCipherKey must run before decode.
 */
package com.adyen.threeds2.internal.deviceinfo.parameter.packagemanager

import android.app.Application
import android.graphics.Color

import atd.decoding.PasswordState

import com.adyen.threeds2.internal.api.challenge.model.ChallengeMessageRequest
import com.adyen.threeds2.internal.deviceinfo.parameter.DeviceParameter
import com.adyen.threeds2.internal.deviceinfo.parameter.DeviceParameterResult
import com.adyen.threeds2.internal.deviceinfo.parameter.telephony.SimCarrierIdName

class GetSystemAvailableFeatures(
    private val application: Application
) : DeviceParameter() {

    /**
     * Returns the length of the systemAvailableFeatures array, so an empty list gives zero.
     */
    override fun getDeviceParameterResult(): DeviceParameterResult.Success.IntValue {
        // Control-flow counters are updated on every call
        val step = resultCounter + 19
        resultGuard = step % 128
        if (step % 2 != 0) {
            DeviceParameterResult.Success.IntValue(application.packageManager.systemAvailableFeatures.size)
            throw NullPointerException()
        }
        val systemAvailableFeatureCount =
            DeviceParameterResult.Success.IntValue(application.packageManager.systemAvailableFeatures.size)
        // resultGuard already holds resultCounter plus 19, so each call adds 8 modulo 128 to
        // resultCounter: 29, then 37, then 45. It stays odd.
        resultCounter = (resultGuard + 117) % 128
        return systemAvailableFeatureCount
    }

    companion object {
        private var decodeStep = 0
        private var decodeBranch = 1
        /**
         * Holds zero until initCipherKey runs, and decode XORs every char with it, so init sets it
         * before decoding.
         */
        private var cipherKey = 0L
        private var resultGuard = 0
        private var resultCounter = 1

        @JvmField
        val IDENTIFIER: String

        init {
            initCipherKey()
            // Color.alpha returns the top byte of the int, which is 0 for 0, so seed is 17159.
            val seed = Color.alpha(0) + 17159
            val out = arrayOfNulls<Any>(1)
            decode("\u5770\u1407\ud10d\u9e13", seed, out)
            IDENTIFIER = (out[0] as String).intern()
            // resultGuard is still 0 here, so resultCounter starts at 29 before the first call.
            resultCounter = (resultGuard + 29) % 128
        }

        @JvmStatic
        fun initCipherKey() {
            cipherKey = 755002701524779706L
        }

        // Decodes an obfuscated string and stores the result in out[0]
        private fun decode(encoded: String, seed: Int, out: Array<Any?>) {
            decodeStep = (decodeBranch + 41) % 128
            val chars = encoded.toCharArray()
            val state = PasswordState()
            state.seed = seed
            val length = chars.size
            val values = LongArray(length)
            // Both passes step through state.index with advancePasswordIndex instead of a local
            // counter.
            state.index = 0
            while (true) {
                val index = state.index
                if (index >= chars.size) {
                    break
                }
                // cipherKey is XORed with a fixed constant, so every char is XORed with the same
                // effective key.
                values[index] = SimCarrierIdName.Companion.decodeChar(chars[index], state, state) xor
                    (cipherKey xor 0x754218d93382158bL)
                ChallengeMessageRequest.advancePasswordIndex(state, state)
            }
            val decoded = CharArray(length)
            state.index = 0
            while (true) {
                val index = state.index
                if (index >= chars.size) {
                    break
                }
                val step = decodeStep + 25
                decodeBranch = step % 128
                if (step % 2 == 0) {
                    decoded[index] = values[index].toInt().toChar()
                    ChallengeMessageRequest.advancePasswordIndex(state, state)
                    throw NullPointerException()
                }
                // Narrowing to Int and then Char keeps only the low 16 bits of each long.
                decoded[index] = values[index].toInt().toChar()
                ChallengeMessageRequest.advancePasswordIndex(state, state)
            }
            out[0] = String(decoded)
        }
    }
}
