/*
 * Looks up one global setting whose key is built at runtime by decode, and reports the stored text
 * as a float result, or as a NULL_OR_BLANK failure when the setting is absent or is not a number.
 * The companion init block calls initKey before decoding IDENTIFIER, so key is in place when that
 * decode runs. decode makes two passes over its input: first it mixes each character with key into
 * a long array, then it narrows each long back to a char. The counter fields shared in the
 * companion change as calls run, and they choose which arithmetic branch each step takes.
 */
package com.adyen.threeds2.internal.deviceinfo.parameter.settings.global

import android.app.Application
import android.text.AndroidCharacter
import android.text.TextUtils

import atd.strings.LongCipherState

import com.adyen.threeds2.internal.api.challenge.model.ChallengeMessageRequest
import com.adyen.threeds2.internal.deviceinfo.parameter.DeviceParameter
import com.adyen.threeds2.internal.deviceinfo.parameter.DeviceParameterResult
import com.adyen.threeds2.internal.deviceinfo.parameter.settings.GlobalSettings
import com.adyen.threeds2.internal.deviceinfo.parameter.settings.Settings
import com.adyen.threeds2.internal.deviceinfo.parameter.telephony.SimCarrierIdName

/**
 * Reads a value from the global settings and reports it as a float.
 */
internal class TransitionAnimationScale(
    application: Application,
    private val settings: Settings = GlobalSettings(application)
) : DeviceParameter() {

    /**
     * The setting name is decoded again on every call instead of being cached, and intern() makes
     * repeated lookups share one canonical String instance.
     */
    override fun getDeviceParameterResult(): DeviceParameterResult {
            val settings = this.settings
            val keyOffset = 10973 - TextUtils.indexOf("", "", 0)
            // A null from settings means no value is stored under that key, and the code falls
            // through to the failure result.
            val value = settings[decode("", keyOffset).intern()]
            if (value != null) {
                flowCounter = (flowSeed + 29) % 128
                // toFloatOrNull returns null for non-numeric text, so a stored value such as "abc"
                // ends in NULL_OR_BLANK instead of throwing, while "1.5" yields FloatValue(1.5).
                val number = value.toFloatOrNull()
                if (number != null) {
                    val branch = flowSeed + 105
                    flowCounter = branch % 128
                    if (branch % 2 != 0) {
                        DeviceParameterResult.Success.FloatValue(number)
                        throw NullPointerException()
                    }
                    return DeviceParameterResult.Success.FloatValue(number)
                }
            }
            // Reached both for a missing setting and for an unparsable one, so the two cases share
            // the NULL_OR_BLANK reason.
            return DeviceParameterResult.Failure(DeviceParameterResult.Failure.Reason.NULL_OR_BLANK)
        }

    companion object {
        private var decodeCounter = 0
        private var decodeSeed = 1
        private var flowSeed = 1
        /**
         * key stays 0 until initKey runs, and decode combines it with every character in its first
         * pass.
         */
        private var key = 0L
        private var flowCounter = 0

        @JvmField
        val IDENTIFIER: String

        init {
            initKey()
            val keyOffset = 3587 - AndroidCharacter.getMirror('0').code
            IDENTIFIER = decode("", keyOffset).intern()
            flowCounter = (flowSeed + 117) % 128
        }

        @JvmStatic
        fun initKey() {
            key = 3686000797194226257L
        }

        /**
         * Decodes an obfuscated string constant.
         */
        private fun decode(input: String, keyOffset: Int): String {
            val chars = input.toCharArray()
            val state = LongCipherState()
            state.seed = keyOffset
            val length = chars.size
            // mixed holds one long per input character, so an empty input gives zero-length arrays
            // and an empty result.
            val mixed = LongArray(length)
            state.index = 0
            while (true) {
                // state.index is moved only by ChallengeMessageRequest.nextIndex at the end of
                // each iteration, so the loop ends once that call carries it past the last
                // character.
                val index = state.index
                if (index >= chars.size) {
                    break
                }
                val branch = decodeSeed + 63
                decodeCounter = branch % 128
                if (branch % 2 != 0) {
                    val scrambled = SimCarrierIdName.Companion.mixChar(chars[index], state, state)
                    mixed[index] = key % 8449343172051604875L + scrambled
                } else {
                    val scrambled = SimCarrierIdName.Companion.mixChar(chars[index], state, state)
                    mixed[index] = key xor 0x754218d93382158bL xor scrambled
                }
                ChallengeMessageRequest.nextIndex(state, state)
            }
            val result = CharArray(length)
            state.index = 0
            while (true) {
                val index = state.index
                if (index >= chars.size) {
                    break
                }
                val branch = decodeSeed + 53
                decodeCounter = branch % 128
                if (branch % 2 != 0) {
                    result[index] = mixed[index].toInt().toChar()
                    ChallengeMessageRequest.nextIndex(state, state)
                    32 / 0
                    continue
                }
                // toInt().toChar() keeps only the low 16 bits of each mixed long as the output
                // character.
                result[index] = mixed[index].toInt().toChar()
                ChallengeMessageRequest.nextIndex(state, state)
            }
            return String(result)
        }
    }
}
