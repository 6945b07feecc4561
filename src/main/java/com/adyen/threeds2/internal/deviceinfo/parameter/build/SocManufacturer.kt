/*
 * Reports the device's system-on-chip manufacturer from android.os.Build as a device parameter,
 * and builds this parameter's IDENTIFIER string from an encoded literal when the class loads. The
 * companion init sets the key first and then decodes, because decode reads key.
 * getDeviceParameterResult returns an UNSUPPORTED_OR_DEPRECATED Failure on older API levels and a
 * string Success otherwise. The companion counters are shared mutable state: every call updates
 * them, and their parity picks branches.
 */
package com.adyen.threeds2.internal.deviceinfo.parameter.build

import android.os.Build
import android.view.View

import atd.cipher.KeyedCharCipher

import com.adyen.threeds2.ChallengeResult
import com.adyen.threeds2.advanceCipher
import com.adyen.threeds2.internal.deviceinfo.parameter.DeviceParameter
import com.adyen.threeds2.internal.deviceinfo.parameter.DeviceParameterResult

// [ANDROID] android.os.Build SOC_MANUFACTURER
class SocManufacturer : DeviceParameter() {
    companion object {
        // Counters driving the decoder's control flow
        private var decodeParity = 0
        private var decodeTicker = 1
        /**
         * Decoding key. It is zero until initKey runs. decode XORs it with a constant before
         * preparing the chars and passes it unchanged to decodeChar.
         */
        private var key = 0L
        // Counters driving the control flow of the other members
        private var flowParity = 0
        private var flowTicker = 0

        @JvmField
        val IDENTIFIER: String

        init {
            flowTicker = 1
            // This must run before decode, because decode reads key.
            initKey()
            // getSize(0) yields 0, so the decode offset here is 0.
            val offset = View.MeasureSpec.getSize(0)
            // A one-element array that serves as decode's out-parameter.
            val result = arrayOfNulls<Any>(1)
            decode("\u7b79\u7b38\ub9a3\u78b4\u5b0a\u0d70\u1145\u4598", offset, result)
            IDENTIFIER = (result[0] as String).intern()
            // flowParity starts at 0, so next is 1, which is odd, and class loading finishes
            // normally.
            val next = flowParity + 1
            flowTicker = next % 128
            if (next % 2 == 0) {
                throw NullPointerException()
            }
        }

        // Decodes an encoded literal and stores the text in result[0]
        private fun decode(encoded: String?, offset: Int, result: Array<Any?>) {
            var chars: CharArray? = null
            if (encoded != null) {
                val next = decodeTicker + 39
                decodeParity = next % 128
                if (next % 2 != 0) {
                    encoded.toCharArray()
                    throw NullPointerException()
                }
                chars = encoded.toCharArray()
            }
            val cipher = KeyedCharCipher()
            // The first four chars of the prepared array act as a repeating key. Every later char
            // is XORed with the key char at index % 4, and those four chars are left out of the
            // output.
            val decoded = KeyedCharCipher.prepare(key xor 0x1e22cd2f140bc253L, chars, offset)
            cipher.index = 4
            while (true) {
                val index = cipher.index
                if (index >= decoded.size) {
                    break
                }
                // position counts from 0 for the first output char, which sits at index 4.
                val position = index - 4
                cipher.position = position
                // For example, index 6 is XORed with decoded[2] and decoded with position 2.
                decoded[index] = ChallengeResult.Cancelled.decodeChar(decoded[index].code xor decoded[index % 4].code, position, key)
                // The loop relies on advanceCipher raising cipher.index; otherwise it never ends.
                advanceCipher(cipher, cipher)
            }
            // Drops the four leading key chars.
            val text = String(decoded, 4, decoded.size - 4)
            decodeParity = (decodeTicker + 1) % 128
            result[0] = text
        }

        @JvmStatic
        fun initKey() {
            key = 5157349967750592177L
        }
    }

    override fun getDeviceParameterResult(): DeviceParameterResult {
        val next = flowTicker + 89
        flowParity = next % 128
        // Build.VERSION_CODES.S is API 31. Build.SOC_MANUFACTURER does not exist on earlier
        // releases.
        if (if (next % 2 != 0) Build.VERSION.SDK_INT < 89 else Build.VERSION.SDK_INT < Build.VERSION_CODES.S) {
            val failure = DeviceParameterResult.Failure(DeviceParameterResult.Failure.Reason.UNSUPPORTED_OR_DEPRECATED)
            flowParity = (flowTicker + 5) % 128
            return failure
        }
        val value: DeviceParameterResult = DeviceParameterResult.Success.StringValue(Build.SOC_MANUFACTURER)
        val after = flowParity + 27
        flowTicker = after % 128
        if (after % 2 == 0) {
            throw NullPointerException()
        }
        return value
    }
}
