/*
 * Collects the aliases of the Bluetooth devices bonded to the phone and reports them as a string
 * list, after checking the Bluetooth permission and the API level. The companion's static init
 * builds IDENTIFIER once per class load: it sets decodeKey and then runs decode on a short
 * literal, so initDecodeKey has to run before decode. bondedDevices and deviceAlias wrap the
 * adapter call and the device call. flowState and flowStep are counters in the companion that each
 * call path updates modulo 128, so every instance shares them.
 */
package com.adyen.threeds2.internal.deviceinfo.parameter.bluetooth

import android.annotation.SuppressLint
import android.app.Application
import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothDevice
import android.os.Build
import android.os.SystemClock
import android.view.KeyEvent
import android.view.View

import atd.decoder.ShiftDecodeState

import com.adyen.threeds2.exception.InvalidInputException
import com.adyen.threeds2.internal.deviceinfo.parameter.DefaultPermissionChecker
import com.adyen.threeds2.internal.deviceinfo.parameter.DeviceParameterResult
import com.adyen.threeds2.internal.deviceinfo.parameter.PermissionChecker
import com.adyen.threeds2.internal.event.RuntimeErrorEventImpl

public class BondedDevicesAlias(
    application: Application,
    permissionChecker: PermissionChecker = DefaultPermissionChecker(application)
) : BluetoothDeviceParameter(application, permissionChecker) {

    /**
     * Returns MISSING_PERMISSION when the permission is absent. It returns an empty list when
     * there is no adapter or the bonded set is null. Otherwise it returns one entry for each
     * non-null device that has a non-null alias, in the set's iteration order. Devices without an
     * alias are dropped rather than recorded as blanks.
     */
    override fun getDeviceParameterResult(): DeviceParameterResult {
            val step = flowStep + 117
            flowState = step % 128
            // API level 30 is where BluetoothDevice.getAlias first exists on Android; when this
            // condition fails, the method falls through to UNSUPPORTED_OR_DEPRECATED at the end.
            if (step % 2 == 0 || Build.VERSION.SDK_INT >= 30) {
                if (!isBluetoothPermissionGranted()) {
                    return DeviceParameterResult.Failure(DeviceParameterResult.Failure.Reason.MISSING_PERMISSION)
                }
                val aliases = ArrayList<String>()
                // Copying the inherited property to a local lets the null check and the later
                // calls use the same adapter value.
                val bluetoothAdapter = bluetoothAdapter
                if (bluetoothAdapter != null) {
                    val adapterStep = flowState + 91
                    flowStep = adapterStep % 128
                    val set: Set<BluetoothDevice?>?
                    if (adapterStep % 2 != 0) {
                        set = bondedDevices(bluetoothAdapter)
                        val trap = 67 / 0
                        if (set == null) {
                            return DeviceParameterResult.Success.StringsListValue(aliases)
                        }
                    } else {
                        set = bondedDevices(bluetoothAdapter)
                        // A null set from the adapter counts as no bonded devices, so the result
                        // is an empty success rather than a failure.
                        if (set == null) {
                            return DeviceParameterResult.Success.StringsListValue(aliases)
                        }
                    }
                    for (bluetoothDevice in set) {
                        if (bluetoothDevice != null) {
                            val deviceStep = flowStep + 55
                            flowState = deviceStep % 128
                            if (deviceStep % 2 == 0) {
                                deviceAlias(bluetoothDevice)
                                throw NullPointerException()
                            }
                            val alias = deviceAlias(bluetoothDevice)
                            // A null alias is skipped, so the list can be shorter than the number
                            // of bonded devices.
                            if (alias != null) {
                                aliases.add(alias)
                            }
                        }
                    }
                }
                return DeviceParameterResult.Success.StringsListValue(aliases)
            }
            return DeviceParameterResult.Failure(DeviceParameterResult.Failure.Reason.UNSUPPORTED_OR_DEPRECATED)
        }

    public companion object {
        private var decodeState: Int = 0
        private var decodeStep: Int = 1
        private var decodeKey: Int = 0
        private var flowState: Int = 1
        private var flowStep: Int = 0

        @JvmField
        public val IDENTIFIER: String

        init {
            initDecodeKey()
            // offset is added to every encoded char code before shiftChar is applied with
            // decodeKey.
            val offset = 235 - KeyEvent.keyCodeFromString("")
            // combineMeasuredStates ORs its two arguments, so this is 1 - 0 = 1 and decode rotates
            // the chars left by one place.
            val rotation = 1 - View.combineMeasuredStates(0, 0)
            val threadTime = SystemClock.currentThreadTimeMillis()
            // The sign of the thread time maps to -1, 0 or 1, which is subtracted from 5; a
            // positive time gives 4, the number of chars in the encoded literal passed below.
            val length = 5 - (if (threadTime < -1L) -1 else if (threadTime == -1L) 0 else 1)
            val result = arrayOfNulls<Any>(1)
            decode(offset, rotation, "\n\u0002\ufffd\ufffa", true, length, result)
            // intern returns the JVM's canonical instance of the decoded text, so equal strings
            // elsewhere share one object.
            IDENTIFIER = (result[0] as String).intern()
            flowStep = (flowState + 99) % 128
        }

        @JvmStatic
        public fun initDecodeKey() {
            decodeKey = 1599387561
        }

        /**
         * Lint's permission warning is suppressed because the only caller runs
         * isBluetoothPermissionGranted first.
         */
        @SuppressLint("MissingPermission")
        @JvmStatic
        private fun bondedDevices(adapter: BluetoothAdapter): Set<BluetoothDevice?>? {
            flowStep = (flowState + 3) % 128
            val bondedDevices = adapter.bondedDevices
            flowState = (flowStep + 45) % 128
            return bondedDevices
        }

        @SuppressLint("MissingPermission")
        @JvmStatic
        private fun deviceAlias(device: BluetoothDevice): String? {
            flowStep = (flowState + 109) % 128
            val alias = device.alias
            flowState = (flowStep + 49) % 128
            return alias
        }

        // Decodes the identifier by shifting each char, then optionally rotating and reversing the result.
        @JvmStatic
        private fun decode(
            offset: Int,
            rotation: Int,
            encoded: String?,
            reverse: Boolean,
            length: Int,
            out: Array<Any?>
        ) {
            var chars: Any? = encoded
            val step = decodeStep + 91
            decodeState = step % 128
            if (step % 2 != 0) {
                val trap = 52 / 0
                if (encoded != null) {
                    chars = encoded.toCharArray()
                }
            } else if (encoded != null) {
                chars = encoded.toCharArray()
            }
            // encoded must be non-null: a null leaves chars null, and this cast then throws.
            val source = chars as CharArray
            val state = ShiftDecodeState()
            // decoded is sized by length, not by the source, so length must not exceed the encoded
            // char count or source[index] goes out of bounds.
            var decoded = CharArray(length)
            state.index = 0
            while (true) {
                val index = state.index
                if (index >= length) {
                    break
                }
                state.current = source[index].code
                decoded[index] = (state.current + offset).toChar()
                decoded[index] = InvalidInputException.shiftChar(decoded[index], decodeKey)
                RuntimeErrorEventImpl.advanceIndex(state, state)
                decodeState = (decodeStep + 25) % 128
            }
            // Rotates left by rotation places: the first rotation chars of copy go to the end and
            // the rest shift to the front, so abcd with rotation 1 becomes bcda.
            if (rotation > 0) {
                state.rotation = rotation
                val copy = CharArray(length)
                System.arraycopy(decoded, 0, copy, 0, length)
                val tail = state.rotation
                System.arraycopy(copy, 0, decoded, length - tail, tail)
                val head = state.rotation
                System.arraycopy(copy, head, decoded, 0, length - head)
            }
            // Reversal runs after rotation, so with both enabled abcd becomes bcda and then adcb.
            if (reverse) {
                val reversed = CharArray(length)
                state.index = 0
                decodeStep = (decodeState + 117) % 128
                while (true) {
                    val index = state.index
                    if (index >= length) {
                        break
                    }
                    reversed[index] = decoded[length - index - 1]
                    RuntimeErrorEventImpl.advanceIndex(state, state)
                }
                decoded = reversed
            }
            // The result is handed back through out[0] instead of being returned, and the caller
            // casts it to String.
            out[0] = String(decoded)
        }
    }
}
