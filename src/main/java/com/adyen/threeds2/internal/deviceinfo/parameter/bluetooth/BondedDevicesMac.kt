/*
 * Reports the MAC addresses of the phone's bonded Bluetooth devices as a string list, keeping only
 * addresses that pass the inherited isMacAddress check. Without Bluetooth permission it returns
 * MISSING_PERMISSION, and a missing adapter or a null bonded set gives an empty success. The
 * companion init first loads the four char keys through initKeys and then decodes a four-char
 * literal into IDENTIFIER, so decode depends on that order. flowState and flowStep live in the
 * companion, so all instances share them.
 */
package com.adyen.threeds2.internal.deviceinfo.parameter.bluetooth

import android.annotation.SuppressLint
import android.app.Application
import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothDevice

import atd.decoder.PairDecodeState

import com.adyen.threeds2.internal.deviceinfo.parameter.DefaultPermissionChecker
import com.adyen.threeds2.internal.deviceinfo.parameter.DeviceParameterResult
import com.adyen.threeds2.internal.deviceinfo.parameter.PermissionChecker
import com.adyen.threeds2.internal.deviceinfo.parameter.PermissionRequestedChecker
import com.adyen.threeds2.internal.deviceinfo.parameter.settings.secure.EnabledInputMethods

public class BondedDevicesMac(
    application: Application,
    permissionChecker: PermissionChecker = DefaultPermissionChecker(application)
) : BluetoothDeviceParameter(application, permissionChecker) {

    /**
     * Nulls are skipped at three levels: the set, each device and each address. The list therefore
     * holds only non-null, validated addresses, in the set's iteration order.
     */
    override fun getDeviceParameterResult(): DeviceParameterResult {
            if (!isBluetoothPermissionGranted()) {
                return DeviceParameterResult.Failure(DeviceParameterResult.Failure.Reason.MISSING_PERMISSION)
            }
            val macList = ArrayList<String>()
            val bluetoothAdapter = bluetoothAdapter
            // Unlike IsEnabled, a null adapter is not a failure here; it yields an empty list.
            if (bluetoothAdapter != null) {
                val set = bondedDevices(bluetoothAdapter)
                if (set != null) {
                    for (bluetoothDevice in set) {
                        if (bluetoothDevice != null) {
                            val address = bluetoothDevice.address
                            if (address != null) {
                                val step = flowStep + 71
                                flowState = step % 128
                                if (step % 2 != 0) {
                                    isMacAddress(address)
                                    throw NullPointerException()
                                }
                                if (isMacAddress(address)) {
                                    macList.add(address)
                                }
                            }
                        }
                    }
                    flowState = (flowStep + 65) % 128
                }
            }
            return DeviceParameterResult.Success.StringsListValue(macList)
        }

    public companion object {
        private var decodeState: Int = 0
        private var decodeStep: Int = 1
        private var flowState: Int = 0
        /**
         * The four key chars only get their values when initKeys runs, and decode reads all of
         * them in every round.
         */
        private var firstShiftKey: Char = '\u0000'
        private var secondAddKey: Char = '\u0000'
        private var firstAddKey: Char = '\u0000'
        private var secondShiftKey: Char = '\u0000'
        private var flowStep: Int = 1

        @JvmField
        public val IDENTIFIER: String

        init {
            initKeys()
            val elapsedCpuTime = android.os.Process.getElapsedCpuTime()
            // The sign of the elapsed CPU time maps to -1, 0 or 1, plus 3; a positive time gives
            // 4, which matches the four encoded chars.
            val length = (if (elapsedCpuTime < 0L) -1 else if (elapsedCpuTime == 0L) 0 else 1) + 3
            val result = arrayOfNulls<Any>(1)
            decode("\u1eb1\uc77f\u22d0\u4363", length, result)
            IDENTIFIER = (result[0] as String).intern()
            val step = flowState + 53
            flowStep = step % 128
            if (step % 2 == 0) {
                val trap = 26 / 0
            }
        }

        @JvmStatic
        public fun initKeys() {
            firstAddKey = '\u8779'
            firstShiftKey = '\uee0f'
            secondShiftKey = '\u37a5'
            secondAddKey = '\u97b8'
        }

        /**
         * Lint's permission warning is suppressed because getDeviceParameterResult checks
         * isBluetoothPermissionGranted before calling this.
         */
        @SuppressLint("MissingPermission")
        @JvmStatic
        private fun bondedDevices(adapter: BluetoothAdapter): Set<BluetoothDevice?>? {
            val step = flowState + 75
            flowStep = step % 128
            if (step % 2 == 0) {
                adapter.bondedDevices
                throw NullPointerException()
            }
            val bondedDevices = adapter.bondedDevices
            flowState = (flowStep + 9) % 128
            return bondedDevices
        }

        // Decodes the identifier two chars at a time over 16 mixing rounds.
        @JvmStatic
        private fun decode(encoded: String?, length: Int, out: Array<Any?>) {
            val chars: Any?
            if (encoded != null) {
                chars = encoded.toCharArray()
                decodeState = (decodeStep + 11) % 128
            } else {
                chars = encoded
            }
            // encoded must be non-null; otherwise chars stays null and this cast throws.
            val source = chars as CharArray
            val position = PairDecodeState()
            // decoded matches the source length, and String(decoded, 0, length) later keeps only
            // the first length chars.
            val decoded = CharArray(source.size)
            position.index = 0
            val pair = CharArray(2)
            while (true) {
                var index = position.index
                if (index >= source.size) {
                    break
                }
                decodeStep = (decodeState + 99) % 128
                // Chars are read in pairs, so source must have an even length; an odd final char
                // makes source[index] run past the end.
                pair[0] = source[index]
                // Only the local index moves here, so position.index still points at the pair's
                // first char and serves as the write target below.
                index++
                pair[1] = source[index]
                // sum starts at 58224 and drops by 40503 each round, reaching 58224 - 16 * 40503 =
                // -589824 after the last round; it is an Int, so it goes negative instead of
                // wrapping like a char.
                var sum = 58224
                for (round in 0 until 16) {
                    decodeState = (decodeStep + 75) % 128
                    val second = pair[1]
                    val first = pair[0]
                    // Each round first updates the second char from the first, then updates the
                    // first from the new second, so these two assignments must stay in this order.
                    val mixed = PermissionRequestedChecker.mixChar(
                        second,
                        (first.code + sum) xor ((first.code shl 4) +
                                (firstAddKey.code.toLong() xor 0x7ccf099184049c05L).toInt().toChar().code),
                        first.code ushr 5,
                        firstShiftKey
                    )
                    pair[1] = mixed
                    pair[0] = PermissionRequestedChecker.mixChar(
                        pair[0],
                        (mixed.code + sum) xor ((mixed.code shl 4) +
                                (secondAddKey.code.toLong() xor 0x7ccf099184049c05L).toInt().toChar().code),
                        mixed.code ushr 5,
                        secondShiftKey
                    )
                    sum -= 40503
                }
                val target = position.index
                decoded[target] = pair[0]
                decoded[target + 1] = pair[1]
                // The loop ends only once advancePair moves position.index to source.size or
                // beyond.
                EnabledInputMethods.advancePair(position, position)
            }
            out[0] = String(decoded, 0, length)
        }
    }
}
