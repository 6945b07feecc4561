/*
 * Reports whether the device has an ICC card as a device parameter. getDeviceParameterResult asks
 * the inherited telephonyManager through hasIccCard and wraps the answer in a BooleanValue. When
 * there is no manager, it returns a NULL_OR_BLANK failure instead. The companion builds IDENTIFIER
 * once at class load: init sets decodeKey, then decode turns a fixed char string and a seed into
 * the string. The companion counters are shared by every instance and change on each call.
 */
package com.adyen.threeds2.internal.deviceinfo.parameter.telephony

import android.app.Application
import android.view.ViewConfiguration

import atd.cipher.CharCipherState

import com.adyen.threeds2.internal.api.challenge.model.ChallengeMessageRequest
import com.adyen.threeds2.internal.deviceinfo.parameter.DeviceParameterResult

internal class HasIccCard(application: Application) : TelephonyDeviceParameter(application) {

    override fun getDeviceParameterResult(): DeviceParameterResult {
            val check = guardFlag + 107
            guardCounter = check % 128
            if (check % 2 == 0) {
                telephonyManager
                throw NullPointerException()
            }
            // A null telephonyManager makes the safe call yield null, so the elvis returns Failure
            // with NULL_OR_BLANK; hasIccCard is only called on a non-null manager.
            return telephonyManager?.let {
                val value = DeviceParameterResult.Success.BooleanValue(it.hasIccCard())
                guardFlag = (guardCounter + 25) % 128
                value
            } ?: DeviceParameterResult.Failure(DeviceParameterResult.Failure.Reason.NULL_OR_BLANK)
        }

    companion object {

        // Counters driving the integrity checks of the decoder and of the result getter.
        private var decodeParity = 0
        private var decodeCounter = 1
        private var decodeKey = 0L
        private var guardCounter = 1
        private var guardFlag = 0

        @kotlin.jvm.JvmField
        val IDENTIFIER: String

        /**
         * initDecodeKey has to run before decode, because decode XORs every value with decodeKey,
         * which is 0 until set.
         */
        init {
            initDecodeKey()
            // For any double-tap timeout below 65536 the right shift by 16 gives 0, so the seed is
            // then 5953.
            val seed = 5953 - (ViewConfiguration.getDoubleTapTimeout() shr 16)
            val out = arrayOfNulls<Any>(1)
            decode("\u07aa\u109a\u295b\u4219", seed, out)
            // intern makes IDENTIFIER the canonical pooled instance of the decoded text.
            IDENTIFIER = (out[0] as String).intern()
            val check = guardCounter + 87
            guardFlag = check % 128
            if (check % 2 != 0) {
                throw NullPointerException()
            }
        }

        // Decodes an obfuscated string with the given seed and stores the result in out[0].
        private fun decode(encoded: String?, seed: Int, out: Array<Any?>) {
            var source: Any? = encoded
            val check = decodeCounter + 45
            decodeParity = check % 128
            if (check % 2 != 0) {
                val quotient = 8 / 0
                if (encoded != null) {
                    source = encoded.toCharArray()
                }
            } else if (encoded != null) {
                source = encoded.toCharArray()
            }
            // decode works in two passes that share one CharCipherState. The first pass stores
            // each transformChar result XORed with decodeKey and the constant. The second pass
            // turns each stored long into a char.
            val chars = source as CharArray
            val state = CharCipherState()
            state.seed = seed
            val length = chars.size
            val values = LongArray(length)
            state.index = 0
            decodeCounter = (decodeParity + 41) % 128
            while (true) {
                val index = state.index
                // The loop index is read back from state rather than kept locally, so it moves
                // only through advanceIndex.
                if (index >= chars.size) break
                values[index] = SimCarrierIdName.Companion.transformChar(chars[index], state, state) xor
                    (decodeKey xor 0x754218d93382158bL)
                ChallengeMessageRequest.advanceIndex(state, state)
            }
            val result = CharArray(length)
            state.index = 0
            while (true) {
                val index = state.index
                if (index >= chars.size) break
                val loopCheck = decodeCounter + 121
                decodeParity = loopCheck % 128
                if (loopCheck % 2 != 0) {
                    result[index] = values[index].toInt().toChar()
                    ChallengeMessageRequest.advanceIndex(state, state)
                    throw NullPointerException()
                }
                // toInt().toChar() keeps only the low 16 bits, so a value of 0x10041 becomes char
                // 0x0041.
                result[index] = values[index].toInt().toChar()
                ChallengeMessageRequest.advanceIndex(state, state)
            }
            out[0] = String(result)
        }

        @JvmStatic
        fun initDecodeKey() {
            // Reassigning the key gives the same value on every call.
            decodeKey = -3017142758286486944L
        }
    }
}
