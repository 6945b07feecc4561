/*
 * Reports the SIM serial number through the telephony manager. A missing manager or a null value
 * maps to NULL_OR_BLANK, and a SecurityException maps to MISSING_PERMISSION. The read sits in
 * readSimSerialNumber so that the lint suppressions cover only that call. The companion's init
 * sets shiftKey through initDecodeKeys and then builds IDENTIFIER with decodeString, which shifts
 * each character and then optionally rotates and reverses the array.
 */
package com.adyen.threeds2.internal.deviceinfo.parameter.telephony

import android.annotation.SuppressLint
import android.app.Application
import android.telephony.TelephonyManager
import android.text.TextUtils
import android.view.View

import atd.decode.ShiftDecodeState

import com.adyen.threeds2.exception.InvalidInputException
import com.adyen.threeds2.internal.deviceinfo.parameter.DeviceParameterResult
import com.adyen.threeds2.internal.event.RuntimeErrorEventImpl

/**
 * Representation of the serial number (ICCID) of the SIM.
 */
internal class SimSerialNumber(application: Application) :
    TelephonyDeviceParameter(application) {

    /**
     * Get the general device parameter.
     */
    override fun getDeviceParameterResult(): DeviceParameterResult = try {
            // A null from either getTelephonyManager or the serial number short-circuits the chain
            // to the failure value.
            getTelephonyManager()
                ?.let { readSimSerialNumber(it) }
                ?.let { DeviceParameterResult.Success.StringValue(it) }
                ?: DeviceParameterResult.Failure(DeviceParameterResult.Failure.Reason.NULL_OR_BLANK)
        } catch (e: SecurityException) {
            // Only SecurityException is caught; any other exception from the telephony call
            // reaches the caller.
            DeviceParameterResult.Failure(DeviceParameterResult.Failure.Reason.MISSING_PERMISSION)
        }

    /**
     * Silences lint for the permission and hardware-identifier checks; at runtime, a denied
     * permission is handled by the caller's catch.
     */
    @SuppressLint("MissingPermission", "HardwareIds")
    private fun readSimSerialNumber(telephonyManager: TelephonyManager): String? {
        return telephonyManager.simSerialNumber
    }

    internal companion object {

        private var shiftKey: Int = 0

        @JvmField
        val IDENTIFIER: String

        init {
            initDecodeKeys()
            // MeasureSpec.getSize of a zero spec is 0, so shift is 187; both TextUtils searches on
            // an empty string return -1, so rotation and length are each 4.
            val shift = 187 - View.MeasureSpec.getSize(0)
            val rotation = TextUtils.lastIndexOf("", '0', 0, 0) + 5
            val length = TextUtils.indexOf("", '0') + 5
            IDENTIFIER = decodeString(shift, rotation, "", true, length).intern()
        }

        @JvmStatic
        fun initDecodeKeys() {
            shiftKey = 1599387544
        }

        /**
         * Decodes an obfuscated string constant.
         */
        private fun decodeString(shift: Int, rotation: Int, encoded: String, reverse: Boolean, length: Int): String {
            val source = encoded.toCharArray()
            val state = ShiftDecodeState()
            var chars = CharArray(length)
            state.index = 0
            while (state.index < length) {
                val index = state.index
                state.current = source[index]
                // Offsets each character by shift, with Char arithmetic wrapping within 16 bits,
                // then passes it through shiftChar with shiftKey.
                chars[index] = state.current + shift
                chars[index] = InvalidInputException.shiftChar(chars[index], shiftKey)
                RuntimeErrorEventImpl.advanceShiftState(state, state)
            }
            // Rotates left: the first rotation characters move to the end and the rest move to the
            // front, so abcd with rotation 1 becomes bcda. rotation must not exceed length, or
            // arraycopy receives a negative length and throws.
            if (rotation > 0) {
                state.rotation = rotation
                val copy = CharArray(length)
                System.arraycopy(chars, 0, copy, 0, length)
                System.arraycopy(copy, 0, chars, length - state.rotation, state.rotation)
                System.arraycopy(copy, state.rotation, chars, 0, length - state.rotation)
            }
            // Reversal acts on the already rotated array, so bcda from the example above becomes
            // adcb.
            if (reverse) {
                val reversed = CharArray(length)
                state.index = 0
                while (state.index < length) {
                    val index = state.index
                    reversed[index] = chars[length - index - 1]
                    RuntimeErrorEventImpl.advanceShiftState(state, state)
                }
                chars = reversed
            }
            return String(chars)
        }
    }
}
