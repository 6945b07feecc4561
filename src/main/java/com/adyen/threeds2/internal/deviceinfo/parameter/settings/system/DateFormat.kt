/*
 * Reports a date-format system setting as a string device parameter, or as
 * UNSUPPORTED_OR_DEPRECATED on API level 31 (S) and above. On older levels decode rebuilds two
 * strings: the setting key and a validation pattern. decode turns each character into a long
 * through mixChar, combines it with decodeKey and narrows it back to a char. isValid needs the
 * stored value to match the decoded pattern as a whole, and only then is a StringValue returned.
 * The companion init sets decodeKey before decoding IDENTIFIER, because decode reads it.
 */
package com.adyen.threeds2.internal.deviceinfo.parameter.settings.system

import android.app.Application
import android.os.Build
import android.text.TextUtils
import android.view.KeyEvent
import android.view.ViewConfiguration

import atd.decoding.LongMixState

import com.adyen.threeds2.internal.api.challenge.model.ChallengeMessageRequest
import com.adyen.threeds2.internal.deviceinfo.parameter.DeviceParameter
import com.adyen.threeds2.internal.deviceinfo.parameter.DeviceParameterResult
import com.adyen.threeds2.internal.deviceinfo.parameter.settings.Settings
import com.adyen.threeds2.internal.deviceinfo.parameter.settings.SystemSettings
import com.adyen.threeds2.internal.deviceinfo.parameter.telephony.SimCarrierIdName

internal class DateFormat constructor(
    application: Application,
    private val settings: Settings = SystemSettings(application)
) : DeviceParameter() {

    /**
     * A null from settings.get and a value rejected by isValid both end in the NULL_OR_BLANK
     * Failure through the elvis.
     */
    override fun getDeviceParameterResult(): DeviceParameterResult {
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            DeviceParameterResult.Failure(DeviceParameterResult.Failure.Reason.UNSUPPORTED_OR_DEPRECATED).also {
                flowCounterMirror = (flowCounter + 81) % 128
            }
        } else {
            val seed = (ViewConfiguration.getMinimumFlingVelocity() shr 16) + 16139
            val result = arrayOfNulls<Any>(1)
            // decode takes its seed through state.seed. This call, the one in init and the one in
            // isValid differ only in the seed they pass.
            decode("", seed, result)
            settings.get((result[0] as String).intern())?.let {
                if (isValid(it)) it else null
            }?.let { dateFormat ->
                val step = flowCounter + 123
                flowCounterMirror = step % 128
                val value = DeviceParameterResult.Success.StringValue(dateFormat)
                if (step % 2 != 0) {
                    throw NullPointerException()
                }
                value
            } ?: DeviceParameterResult.Failure(DeviceParameterResult.Failure.Reason.NULL_OR_BLANK)
        }
    }

    companion object {
        // Counters driving the string protection's opaque predicates.
        private var decodeCounter = 0
        private var decodeCounterMirror = 1
        private var decodeKey = 0L
        private var flowCounterMirror = 0
        private var flowCounter = 0

        @JvmField
        val IDENTIFIER: String

        init {
            flowCounter = 1
            // initDecodeKey must run before decode, which reads decodeKey for every character.
            initDecodeKey()
            ViewConfiguration.getMaximumDrawingCacheSize()
            KeyEvent.getDeadChar(0, 0)
            TextUtils.lastIndexOf("", '0', 0)
            val seed = KeyEvent.normalizeMetaState(0) + 4327
            val result = arrayOfNulls<Any>(1)
            decode("", seed, result)
            IDENTIFIER = (result[0] as String).intern()
            flowCounter = (flowCounterMirror + 115) % 128
        }

        @JvmStatic
        fun initDecodeKey() {
            decodeKey = 5869162395243408079L
        }

        // Decodes a protected string literal into result[0].
        private fun decode(encoded: String?, seed: Int, result: Array<Any?>) {
            val chars: CharArray? = if (encoded != null) {
                decodeCounterMirror = (decodeCounter + 83) % 128
                encoded.toCharArray()
            } else {
                null
            }
            val state = LongMixState()
            state.seed = seed
            // A null encoded fails at this !!. An empty encoded skips both loops and yields an
            // empty string.
            val length = chars!!.size
            val mixed = LongArray(length)
            state.index = 0
            while (true) {
                val index = state.index
                if (index >= chars.size) {
                    break
                }
                val step = decodeCounter + 97
                decodeCounterMirror = step % 128
                if (step % 2 == 0) {
                    mixed[index] = SimCarrierIdName.Companion.mixChar(chars[index], state, state) /
                        (decodeKey - 8449343172051604875L)
                } else {
                    val value = SimCarrierIdName.Companion.mixChar(chars[index], state, state)
                    mixed[index] = decodeKey xor 0x754218d93382158bL xor value
                }
                // Each loop ends only because nextIndex advances state.index towards chars.size.
                ChallengeMessageRequest.nextIndex(state, state)
            }
            val decoded = CharArray(length)
            state.index = 0
            while (true) {
                val index = state.index
                if (index >= chars.size) {
                    break
                }
                // toInt().toChar() keeps only the low 16 bits, so 0x10041L becomes 'A'.
                decoded[index] = mixed[index].toInt().toChar()
                ChallengeMessageRequest.nextIndex(state, state)
                decodeCounterMirror = (decodeCounter + 11) % 128
            }
            result[0] = String(decoded)
        }

        /**
         * The pattern is decoded and compiled on every call. Regex.matches requires the whole
         * dateFormat to match, not just part of it.
         */
        private fun isValid(dateFormat: String): Boolean {
            val seed = 54437 - (ViewConfiguration.getTouchSlop() shr 8)
            val result = arrayOfNulls<Any>(1)
            decode("", seed, result)
            val pattern = (result[0] as String).intern()
            val matches = Regex(pattern).matches(dateFormat)
            flowCounterMirror = (flowCounter + 67) % 128
            return matches
        }
    }
}
