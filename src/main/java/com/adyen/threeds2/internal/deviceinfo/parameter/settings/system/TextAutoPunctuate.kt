/*
 * Reports a device setting as a boolean. A setting name is rebuilt by a pad-and-cursor decode,
 * read from a Settings source and parsed with toBooleanOrNull. The companion sets key through
 * initKey before its first decode, which produces the public IDENTIFIER when the class loads.
 * Companion fields are shared by every instance.
 */
package com.adyen.threeds2.internal.deviceinfo.parameter.settings.system

import android.app.Application
import android.text.TextUtils
import android.view.ViewConfiguration
import atd.cipher.DecodeCursor
import com.adyen.threeds2.ChallengeResult
import com.adyen.threeds2.advanceCursor
import com.adyen.threeds2.internal.deviceinfo.parameter.DeviceParameter
import com.adyen.threeds2.internal.deviceinfo.parameter.DeviceParameterResult
import com.adyen.threeds2.internal.deviceinfo.parameter.settings.Settings
import com.adyen.threeds2.internal.deviceinfo.parameter.settings.SystemSettings
import com.adyen.threeds2.internal.deviceinfo.parameter.toBooleanOrNull
import helpers.ComposeCache

class TextAutoPunctuate(
    application: Application,
    private val settings: Settings = SystemSettings(application),
) : DeviceParameter() {

    override fun getDeviceParameterResult(): DeviceParameterResult {
            // Class loading sets resultCounter to 70 and nothing changes it afterwards, so
            // resultStep becomes 97 here.
            resultStep = (resultCounter + 27) % 128
            val seed = 1 - TextUtils.getCapsMode("", 0, 0)
            val out = arrayOfNulls<Any>(1)
            decode("",
                seed, out)
            // The decoded name is interned and used as the settings key, and a null value goes to
            // the failure result.
            val value = settings.get((out[0] as String).intern())
            if (value != null) {
                // A present value that toBooleanOrNull rejects also ends in NULL_OR_BLANK.
                val enabled = value.toBooleanOrNull()
                if (enabled != null) {
                    return ComposeCache.toBooleanValue(enabled)
                }
            }
            val failure = DeviceParameterResult.Failure(DeviceParameterResult.Failure.Reason.NULL_OR_BLANK)
            // With resultCounter fixed at 70, step is 89. That is odd, so the even-only branch is
            // skipped and failure is returned.
            val step = resultCounter + 19
            resultStep = step % 128
            if (step % 2 == 0) {
                val crash = 60 / 0
            }
            return failure
        }

    companion object {
        // Counters that only feed the control-flow obfuscation.
        private var decodeCounter = 0
        private var decodeStep = 1
        private var resultStep = 1
        private var resultCounter = 0

        private var key = 0L

        @JvmField
        val IDENTIFIER: String

        init {
            initKey()
            // For any long-press timeout below 65536 ms, the shift by 16 yields 0, so seed is 1.
            val seed = 1 - (ViewConfiguration.getLongPressTimeout() shr 16)
            val out = arrayOfNulls<Any>(1)
            decode("", seed, out)
            IDENTIFIER = (out[0] as String).intern()
            // resultStep still holds 1 at this point, so resultCounter is set to 70, the value the
            // result method later reads.
            resultCounter = (resultStep + 69) % 128
        }

        // Decodes an obfuscated string and stores it in out[0].
        private fun decode(encoded: String?, seed: Int, out: Array<Any?>) {
            var chars: CharArray? = null
            if (encoded != null) {
                decodeStep = (decodeCounter + 31) % 128
                chars = encoded.toCharArray()
            }
            val cursor = DecodeCursor()
            // The first four prepared chars are a repeating pad and the rest is payload, so at
            // least four chars are needed for the final String call.
            val decoded = DecodeCursor.prepare(key xor 0x1e22cd2f140bc253L, chars, seed)
            cursor.position = 4
            decodeStep = (decodeCounter + 83) % 128
            while (true) {
                val position = cursor.position
                if (position >= decoded.size) {
                    break
                }
                decodeStep = (decodeCounter + 95) % 128
                // For example, position 5 gives offset 1, and that char is XORed with pad char 5 %
                // 4 = 1 before decodeChar adds in the offset and key.
                cursor.offset = position - 4
                val offset = cursor.offset
                decoded[position] = ChallengeResult.Cancelled.decodeChar(
                    decoded[position].code xor decoded[position % 4].code, offset, key
                )
                advanceCursor(cursor, cursor)
            }
            // Only the payload past the four pad chars is kept.
            out[0] = String(decoded, 4, decoded.size - 4)
        }

        @JvmStatic
        fun initKey() {
            // key is assigned only here, so this must run before any decode call.
            key = -3309088479400970388L
        }
    }
}
