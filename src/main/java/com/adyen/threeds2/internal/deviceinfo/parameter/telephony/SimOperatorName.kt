/*
 * Reports the SIM operator name as a device parameter and builds the IDENTIFIER string once, when
 * the companion is loaded. getDeviceParameterResult asks the inherited getTelephonyManager for a
 * manager and wraps its simOperatorName as a string success, or returns a NULL_OR_BLANK failure
 * when either is null. The companion's init block first calls initDecodeKeys to set decodeKey and
 * encodedChars, then derives a key, length and offset from framework calls and passes them to
 * decodeString.
 */
package com.adyen.threeds2.internal.deviceinfo.parameter.telephony

import android.app.Application
import android.graphics.Color
import android.text.AndroidCharacter
import android.view.KeyEvent

import atd.decode.DecodeCursor

import com.adyen.threeds2.internal.api.challenge.input.CancelledChallengeInput
import com.adyen.threeds2.internal.api.challenge.input.NoEntryChallengeInput
import com.adyen.threeds2.internal.deviceinfo.parameter.DeviceParameterResult
import com.adyen.threeds2.internal.deviceinfo.parameter.packagemanager.GetInstallerPackageName

/**
 * Representation of the name of the SIM operator.
 */
internal class SimOperatorName(application: Application) :
    TelephonyDeviceParameter(application) {

    override fun getDeviceParameterResult(): DeviceParameterResult {
            val telephonyManager = getTelephonyManager()

            val simOperatorName = telephonyManager?.simOperatorName

            // Only a null name leads to the failure branch; no blank check is made here before
            // wrapping the value.
            return simOperatorName?.let { DeviceParameterResult.Success.StringValue(it) }
                ?: DeviceParameterResult.Failure(DeviceParameterResult.Failure.Reason.NULL_OR_BLANK)
        }

    companion object {

        private var decodeKey: Long = 0L
        private var encodedChars: CharArray = CharArray(0)

        @JvmField
        val IDENTIFIER: String

        init {
            // Must run before decodeString, which reads decodeKey and encodedChars; the property
            // initializers above only give them zero and empty defaults.
            initDecodeKeys()
            val key = (-1 - KeyEvent.getModifierMetaStateMask().toByte()).toChar()
            val length = Color.red(0) + 4
            val offset = 48 - AndroidCharacter.getMirror('0').code
            // intern() returns the pooled instance, so equal identifiers share one String object.
            IDENTIFIER = decodeString(key, length, offset).intern()
        }

        @JvmStatic
        fun initDecodeKeys() {
            // Sets the state that decodeString reads; being public and @JvmStatic, it can also be
            // called again to reset these fields.
            decodeKey = 4963221984587777098L
            encodedChars = charArrayOf()
        }

        /**
         * Decodes an obfuscated string constant.
         */
        private fun decodeString(key: Char, length: Int, offset: Int): String {
            // Both loops are driven by the cursor's index, which advanceCursor moves forward when
            // given the same cursor twice; there is no local counter.
            val cursor = DecodeCursor()
            val decoded = LongArray(length)
            cursor.index = 0
            while (cursor.index < length) {
                val index = cursor.index
                // Reads each character at offset + index in encodedChars, widens it to Long, and
                // decodes it together with its position, decodeKey and key.
                decoded[index] = GetInstallerPackageName.Companion.decodeChar(
                    NoEntryChallengeInput.charToLong(encodedChars[offset + index]),
                    cursor.index,
                    decodeKey,
                    key
                )
                CancelledChallengeInput.advanceCursor(cursor, cursor)
            }
            val chars = CharArray(length)
            // This second pass narrows each decoded Long to Int and then to Char, which keeps only
            // the low 16 bits.
            cursor.index = 0
            while (cursor.index < length) {
                val index = cursor.index
                chars[index] = decoded[index].toInt().toChar()
                CancelledChallengeInput.advanceCursor(cursor, cursor)
            }
            return String(chars)
        }
    }
}
