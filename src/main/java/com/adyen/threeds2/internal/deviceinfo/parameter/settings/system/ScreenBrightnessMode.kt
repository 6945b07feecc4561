/*
 * Reads a system setting as a boolean and reports it through ComposeCache.booleanResult. The
 * parity of a shared counter picks the seed that decode receives, and the decoded string is used
 * as the Settings key. decode runs two passes over a SequenceState: the first turns each input
 * char into a long, and the second keeps the low 16 bits of each long as an output char. initKeys
 * sets longKey before the init block's first decode.
 */
package com.adyen.threeds2.internal.deviceinfo.parameter.settings.system

import shared.ComposeCache

import android.app.Application
import android.text.TextUtils
import android.view.Gravity

import atd.codec.SequenceState

import com.adyen.threeds2.internal.api.challenge.model.ChallengeMessageRequest
import com.adyen.threeds2.internal.deviceinfo.parameter.DeviceParameter
import com.adyen.threeds2.internal.deviceinfo.parameter.DeviceParameterResult
import com.adyen.threeds2.internal.deviceinfo.parameter.toBooleanOrNull
import com.adyen.threeds2.internal.deviceinfo.parameter.settings.Settings
import com.adyen.threeds2.internal.deviceinfo.parameter.settings.SystemSettings
import com.adyen.threeds2.internal.deviceinfo.parameter.telephony.SimCarrierIdName

internal class ScreenBrightnessMode(
    application: Application,
    private val settings: Settings = SystemSettings(application)
) : DeviceParameter() {

    override fun getDeviceParameterResult(): DeviceParameterResult {
            // The parity of the stepped counter decides which seed expression is used.
            val i = stateA + 99
            stateFlag = i % 128
            val s: String?
            if (i % 2 == 0) {
                val settings = this.settings
                // Gravity 1 carries no relative-direction bit, so it comes back unchanged, and
                // 64483 % 1 gives a seed of 0.
                val i1 = 64483 % Gravity.getAbsoluteGravity(1, 0)
                val os = arrayOfNulls<Any>(1)
                decode("", i1, os)
                s = settings.get((os[0] as String).intern())
            } else {
                val settings = this.settings
                // Absolute gravity of 0 is 0, so the seed is 64483.
                val i1 = Gravity.getAbsoluteGravity(0, 0) + 64483
                val os = arrayOfNulls<Any>(1)
                decode("", i1, os)
                s = settings.get((os[0] as String).intern())
            }
            if (s != null) {
                val b = s.toBooleanOrNull()
                if (b != null) {
                    // The counter advances only on a successful parse.
                    stateA = (stateFlag + 119) % 128
                    return ComposeCache.booleanResult(b)
                }
            }
            // A null setting, or one that toBooleanOrNull cannot read, ends here.
            return DeviceParameterResult.Failure(DeviceParameterResult.Failure.Reason.NULL_OR_BLANK)
        }

    companion object {
        private var rotatorNext = 0

        private var rotatorIndex = 1

        private var longKey = 0L

        private var stateA = 0

        private var stateFlag = 0

        @JvmField
        val IDENTIFIER: String

        init {
            stateFlag = 1
            initKeys()
            // An index of 0 from TextUtils gives a seed of 54647.
            val i = TextUtils.indexOf("", "", 0, 0) + 54647
            val os = arrayOfNulls<Any>(1)
            decode("", i, os)
            IDENTIFIER = (os[0] as String).intern()
            val i1 = stateA + 101
            stateFlag = i1 % 128
            if (i1 % 2 == 0) {
                throw NullPointerException()
            }
        }

        @JvmStatic
        fun initKeys() {
            longKey = 6268941604841115731L
        }

        // Decodes an obfuscated string and stores it in os[0].
        private fun decode(s: String?, i: Int, os: Array<Any?>) {
            val i1 = rotatorNext + 49
            rotatorIndex = i1 % 128
            val cs: CharArray?
            if (i1 % 2 == 0) {
                1 / 0
                cs = s?.toCharArray()
            } else {
                cs = s?.toCharArray()
            }
            val state = SequenceState()
            // The seed feeds mixSequence, so the same input with a different seed decodes
            // differently.
            state.seed = i
            val length = cs!!.size
            val ls = LongArray(length)
            state.index = 0
            // The loop body never changes state.index, so the loop relies on advanceSequence to
            // move it forward.
            while (true) {
                val index = state.index
                if (index >= cs.size) {
                    break
                }
                rotatorNext = (rotatorIndex + 61) % 128
                // Each char becomes a long built from the sequence state and xored with a value
                // derived from longKey.
                ls[index] = SimCarrierIdName.mixSequence(cs[index], state, state) xor (longKey xor 0x754218d93382158bL)
                ChallengeMessageRequest.advanceSequence(state, state)
            }
            val cs1 = CharArray(length)
            // The second pass resets the index and steps the sequence the same way as the first.
            state.index = 0
            while (true) {
                val index = state.index
                if (index >= cs.size) {
                    break
                }
                // toInt().toChar() keeps only the low 16 bits of each long, so the output has
                // exactly as many chars as s.
                cs1[index] = ls[index].toInt().toChar()
                ChallengeMessageRequest.advanceSequence(state, state)
            }
            os[0] = String(cs1)
        }
    }
}
