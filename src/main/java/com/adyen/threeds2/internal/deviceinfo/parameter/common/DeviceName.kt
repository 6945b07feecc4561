/*
 * Reports the Bluetooth adapter's name as a device parameter. It fails with MISSING_PERMISSION
 * when the Bluetooth permission check inherited from BluetoothDeviceParameter fails, and with
 * NULL_OR_BLANK when no adapter or name is available. The companion decodes the parameter
 * identifier once, when the class loads. Decoding shifts each encoded char by an offset, passes it
 * with the cipher key to a per-char decoder, and then optionally rotates the result left and
 * reverses it.
 */
package com.adyen.threeds2.internal.deviceinfo.parameter.common

import android.annotation.SuppressLint
import android.app.Application
import android.text.AndroidCharacter
import android.view.ViewConfiguration
import android.widget.ExpandableListView
import atd.decoder.ShiftDecoderState
import com.adyen.threeds2.exception.InvalidInputException
import com.adyen.threeds2.internal.deviceinfo.parameter.DefaultPermissionChecker
import com.adyen.threeds2.internal.deviceinfo.parameter.DeviceParameterResult
import com.adyen.threeds2.internal.deviceinfo.parameter.PermissionChecker
import com.adyen.threeds2.internal.deviceinfo.parameter.bluetooth.BluetoothDeviceParameter
import com.adyen.threeds2.internal.event.RuntimeErrorEventImpl

internal class DeviceName(
    application: Application,
    permissionChecker: PermissionChecker = DefaultPermissionChecker(application)
) : BluetoothDeviceParameter(application, permissionChecker) {

    /**
     * The suppression relies on the permission check at the top of this method running before the
     * adapter is read.
     */
    @SuppressLint("MissingPermission")
    override fun getDeviceParameterResult(): DeviceParameterResult {
        if (isBluetoothPermissionGranted().not()) return DeviceParameterResult.Failure(
            reason = DeviceParameterResult.Failure.Reason.MISSING_PERMISSION
        )

        // A null adapter and a null name both end in the same NULL_OR_BLANK failure.
        val adapterName = getBluetoothAdapter()?.name
            ?: return DeviceParameterResult.Failure(reason = DeviceParameterResult.Failure.Reason.NULL_OR_BLANK)

        return DeviceParameterResult.Success.StringValue(adapterName)
    }

    companion object {

        private const val CIPHER_KEY = 1599387571

        @JvmField
        val IDENTIFIER: String = decode(
            AndroidCharacter.getMirror('0').code + 181,
            ExpandableListView.getPackedPositionType(0L) + 1,
            "",
            true,
            (ViewConfiguration.getPressedStateDuration() shr 16) + 4
        ).intern()

        // Decodes an encoded string constant by shifting each char, then optionally rotating and reversing the result.
        private fun decode(offset: Int, rotation: Int, encoded: String, reverse: Boolean, length: Int): String {
            val chars = encoded.toCharArray()
            val state = ShiftDecoderState()
            var decoded = CharArray(length)
            state.position = 0
            while (state.position < length) {
                val position = state.position
                state.current = chars[position]
                // Each char is moved by the offset first and then decoded with the cipher key;
                // only the first length chars of encoded are read.
                decoded[position] = (state.current.code + offset).toChar()
                decoded[position] = InvalidInputException.shiftDecodeChar(decoded[position], CIPHER_KEY)
                RuntimeErrorEventImpl.nextShiftPosition(state, state)
            }
            // Rotates left by rotation places, e.g. length 5 and rotation 2 turn abcde into cdeab;
            // the copy keeps the original order, so the two arraycopy calls never read chars they
            // have already overwritten.
            if (rotation > 0) {
                state.rotation = rotation
                val copy = CharArray(length)
                System.arraycopy(decoded, 0, copy, 0, length)
                // The leading rotation chars go to the tail, and the next call moves the rest to
                // the front.
                System.arraycopy(copy, 0, decoded, length - state.rotation, state.rotation)
                System.arraycopy(copy, state.rotation, decoded, 0, length - state.rotation)
            }
            // Reversal runs after rotation, so the example above ends as baedc.
            if (reverse) {
                val reversed = CharArray(length)
                state.position = 0
                // The loop depends on nextShiftPosition advancing state.position, which is reset
                // to 0 here after the first loop.
                while (state.position < length) {
                    val position = state.position
                    reversed[position] = decoded[length - position - 1]
                    RuntimeErrorEventImpl.nextShiftPosition(state, state)
                }
                decoded = reversed
            }
            return String(decoded)
        }
    }
}
