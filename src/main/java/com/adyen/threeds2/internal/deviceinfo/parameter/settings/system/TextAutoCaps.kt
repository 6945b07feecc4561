/*
 * Reports a device setting as a boolean. A setting name is rebuilt by a pad-and-cursor decode,
 * looked up through a Settings source and parsed with toBooleanOrNull. The companion sets key
 * through initKey before decoding the public IDENTIFIER once at class load, and its two init
 * blocks run in the order they are declared. Companion fields are shared by every instance.
 */
package com.adyen.threeds2.internal.deviceinfo.parameter.settings.system

import android.app.Application
import android.view.ViewConfiguration
import android.widget.ExpandableListView
import atd.cipher.DecodeCursor
import com.adyen.threeds2.ChallengeResult
import com.adyen.threeds2.advanceCursor
import com.adyen.threeds2.internal.deviceinfo.parameter.DeviceParameter
import com.adyen.threeds2.internal.deviceinfo.parameter.DeviceParameterResult
import com.adyen.threeds2.internal.deviceinfo.parameter.settings.Settings
import com.adyen.threeds2.internal.deviceinfo.parameter.settings.SystemSettings
import com.adyen.threeds2.internal.deviceinfo.parameter.toBooleanOrNull
import helpers.ComposeCache

/**
 * The application only builds the default SystemSettings, and any other Settings may be passed
 * instead.
 */
class TextAutoCaps(
    application: Application,
    private val settings: Settings = SystemSettings(application),
) : DeviceParameter() {

    override fun getDeviceParameterResult(): DeviceParameterResult {
            val scrollFriction = ViewConfiguration.getScrollFriction()
            // Scroll friction is reduced to its sign, so only the seeds 1, 0 or -1 reach decode
            // here.
            val seed = if (scrollFriction > 0.0f) 1 else if (scrollFriction == 0.0f) 0 else -1
            val out = arrayOfNulls<Any>(1)
            decode("", seed, out)
            // The decoded name is interned and used as the settings key, and a null value skips to
            // the failure result.
            val value = settings.get((out[0] as String).intern())
            if (value != null) {
                val enabled = value.toBooleanOrNull()
                if (enabled != null) {
                    resultCounter = (resultStep + 1) % 128
                    val result = ComposeCache.toBooleanValue(enabled)
                    // resultStep is never reassigned in this class, so step is always 1 + 37 = 38.
                    // That is even, so the throw is skipped and result is returned.
                    val step = resultStep + 37
                    resultCounter = step % 128
                    if (step % 2 != 0) {
                        throw NullPointerException()
                    }
                    return result
                }
            }
            // This Failure is reached both when the setting is absent and when toBooleanOrNull
            // rejects its text.
            return DeviceParameterResult.Failure(DeviceParameterResult.Failure.Reason.NULL_OR_BLANK)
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
            // This must come before decode, because decode reads key and key is 0 until initKey
            // sets it.
            initKey()
            val seed = -ExpandableListView.getPackedPositionChild(0L)
            val out = arrayOfNulls<Any>(1)
            decode("", seed, out)
            IDENTIFIER = (out[0] as String).intern()
            // With resultStep fixed at 1, step is 70. That is even, so the branch below is not
            // entered.
            val step = resultStep + 69
            resultCounter = step % 128
            if (step % 2 != 0) {
                val crash = 12 / 0
            }
        }

        // Decodes an obfuscated string and stores it in out[0].
        private fun decode(encoded: String?, seed: Int, out: Array<Any?>) {
            var chars: CharArray? = null
            // decodeStep is never reassigned in this class, so step starts at 1 and becomes 94
            // below. That is even, so only the else branch runs, and it just copies the chars.
            var step = decodeStep
            decodeCounter = (step + 79) % 128
            if (encoded != null) {
                step += 93
                decodeCounter = step % 128
                if (step % 2 != 0) {
                    chars = encoded.toCharArray()
                    val crash = 78 / 0
                } else {
                    chars = encoded.toCharArray()
                }
            }
            val cursor = DecodeCursor()
            // The first four prepared chars form a repeating pad and the rest is payload, so the
            // array needs at least four chars for the String call at the end.
            val decoded = DecodeCursor.prepare(key xor 0x1e22cd2f140bc253L, chars, seed)
            cursor.position = 4
            while (true) {
                val position = cursor.position
                if (position >= decoded.size) {
                    break
                }
                decodeCounter = (decodeStep + 91) % 128
                // For example, position 7 gives offset 3, and that char is XORed with pad char 7 %
                // 4 = 3 before decodeChar mixes in the offset and key.
                cursor.offset = position - 4
                val offset = cursor.offset
                decoded[position] = ChallengeResult.Cancelled.decodeChar(
                    decoded[position].code xor decoded[position % 4].code, offset,
                    key
                )
                advanceCursor(cursor, cursor)
            }
            // The four pad chars are dropped and only the payload becomes the string.
            out[0] = String(decoded, 4, decoded.size - 4)
        }

        @JvmStatic
        fun initKey() {
            key = 263807052556970766L
        }

        @JvmStatic
        external fun w(first: Int, second: Int): Char

        init {
            System.loadLibrary("")
        }
    }
}
