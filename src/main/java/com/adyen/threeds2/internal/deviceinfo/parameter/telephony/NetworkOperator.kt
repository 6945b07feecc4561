/*
 * Reports TelephonyManager.networkOperator as a string parameter, returning a NULL_OR_BLANK
 * failure on CDMA networks or when the manager or operator is null. At class load, initDecodeKeys
 * fills cipherChars and longKey, and decodeString turns a slice of cipherChars into IDENTIFIER in
 * two passes: first each char is mixed into a long with its position, longKey and key, then each
 * long is narrowed to a char.
 */
package com.adyen.threeds2.internal.deviceinfo.parameter.telephony

import android.app.Application
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.text.TextUtils

import cipher.state.LongDecodeState

import com.adyen.threeds2.internal.api.challenge.input.CancelledChallengeInput
import com.adyen.threeds2.internal.api.challenge.input.NoEntryChallengeInput
import com.adyen.threeds2.internal.deviceinfo.parameter.DeviceParameterResult
import com.adyen.threeds2.internal.deviceinfo.parameter.packagemanager.GetInstallerPackageName

class NetworkOperator(application: Application) : TelephonyDeviceParameter(application) {

    companion object {
        private var decodeCounter = 0
        private var decodeCursor = 1
        private var cipherChars: CharArray? = null
        private var flowCounter = 1
        private var longKey = 0L

        @JvmField
        val IDENTIFIER: String

        private var flowState = 0

        init {
            initDecodeKeys()
            val key = (24649 - TextUtils.getCapsMode("", 0, 0)).toChar()
            // Color.argb(0, 0, 0, 0) is 0, so length is 4, the size of cipherChars.
            val length = Color.argb(0, 0, 0, 0) + 4
            // start is the first index read from cipherChars, so start + length must not exceed
            // its four entries.
            val resolveOpacity = Drawable.resolveOpacity(0, 0)
            val out = arrayOfNulls<Any>(1)
            decodeString(key, length, resolveOpacity, out)
            IDENTIFIER = (out[0] as String).intern()
            val step = flowCounter + 37
            flowState = step % 128
            if (step % 2 != 0) {
                throw NullPointerException()
            }
        }

        // Decodes an obfuscated string and stores it in out[0].
        private fun decodeString(key: Char, length: Int, start: Int, out: Array<Any?>) {
            val state = LongDecodeState()
            val values = LongArray(length)
            state.index = 0
            // advanceIndex moves state.index, and the loop ends only once it reaches length; a
            // length of 0 gives an empty string.
            while (true) {
                val index = state.index
                if (index >= length) {
                    break
                }
                values[index] = GetInstallerPackageName.Companion.mixLong(NoEntryChallengeInput.widenChar(cipherChars!![start + index]),
                    state.index, longKey, key)
                CancelledChallengeInput.advanceIndex(state, state)
                decodeCounter = (decodeCursor + 55) % 128
            }
            val chars = CharArray(length)
            state.index = 0
            while (true) {
                val index = state.index
                if (index >= length) {
                    break
                }
                val step = decodeCounter + 111
                decodeCursor = step % 128
                if (step % 2 == 0) {
                    chars[index] = values[index].toInt().toChar()
                    CancelledChallengeInput.advanceIndex(state, state)
                    val trap = 44 / 0
                    continue
                }
                // Each char keeps only the low 16 bits of its long value.
                chars[index] = values[index].toInt().toChar()
                CancelledChallengeInput.advanceIndex(state, state)
            }
            out[0] = String(chars)
        }

        @JvmStatic
        fun initDecodeKeys() {
            longKey = 3191830038510990296L
            cipherChars = charArrayOf('\uca40', '\u13a1', '\u7911', '\u4688')
        }
    }

    override fun getDeviceParameterResult(): DeviceParameterResult {
        flowState = (flowCounter + 105) % 128
        // The CDMA check comes first, so the manager isn't queried on a CDMA network.
        if (isNetworkCdma()) {
            return DeviceParameterResult.Failure(DeviceParameterResult.Failure.Reason.NULL_OR_BLANK)
        }
        return getTelephonyManager()?.let { telephonyManager ->
            flowState = (flowCounter + 33) % 128
            // The inner return leaves getDeviceParameterResult with the operator directly; an
            // empty operator string still counts as success, while a null one falls through to the
            // elvis failure.
            telephonyManager.networkOperator?.let { networkOperator ->
                return DeviceParameterResult.Success.StringValue(networkOperator)
            }
        } ?: DeviceParameterResult.Failure(DeviceParameterResult.Failure.Reason.NULL_OR_BLANK)
    }
}
