/*
 * Reports the network id of the current Wi-Fi connection as an int result. It fails when the
 * permission is missing, when there is no manager, or when there is no connection info. The
 * identifier is built once at class load. initValues sets three int keys and a four-byte table.
 * decodeString then derives a length and a start position from those values. It builds each char
 * from the previous one plus a table byte that has been adjusted by shift and mask, reading the
 * table backwards.
 */
package com.adyen.threeds2.internal.deviceinfo.parameter.wifi

import android.app.Application
import android.net.wifi.WifiInfo
import android.text.TextUtils
import android.view.KeyEvent
import android.view.View
import android.view.ViewConfiguration

import atd.cipher.ByteChainState

import com.adyen.threeds2.internal.SdkIdentifier
import com.adyen.threeds2.internal.deviceinfo.parameter.DefaultPermissionChecker
import com.adyen.threeds2.internal.deviceinfo.parameter.DeviceParameterResult
import com.adyen.threeds2.internal.deviceinfo.parameter.PermissionChecker
import com.adyen.threeds2.internal.security.checker.MaliciousApps

/**
 * This device parameter aims to expose the method [WifiInfo.getNetworkId].
 */
class NetworkId(
    application: Application,
    permissionChecker: PermissionChecker = DefaultPermissionChecker(application)
) : WifiDeviceParameter(application, permissionChecker) {

    /**
     * There are three outcomes: MISSING_PERMISSION, an IntValue, or NULL_OR_BLANK.
     */
    override fun getDeviceParameterResult(): DeviceParameterResult {
        if (!isWifiStatePermissionGranted()) {
            return DeviceParameterResult.Failure(DeviceParameterResult.Failure.Reason.MISSING_PERMISSION)
        }

        val wifiManager = wifiManager
        if (wifiManager != null) {
            val step = cursorC + 3
            cursorD = step % 128
            if (step % 2 == 0) {
                wifiManager.connectionInfo
                throw NullPointerException()
            }
            // A null connection info falls through to the same NULL_OR_BLANK failure as a missing
            // manager.
            val connectionInfo = wifiManager.connectionInfo
            if (connectionInfo != null) {
                // The id is passed through unchanged. The platform reports -1 when no network is
                // connected, and that is still returned as a success.
                return DeviceParameterResult.Success.IntValue(connectionInfo.networkId)
            }
        }
        val failure = DeviceParameterResult.Failure(DeviceParameterResult.Failure.Reason.NULL_OR_BLANK)
        val step = cursorD + 95
        cursorC = step % 128
        if (step % 2 != 0) {
            val ignored = 94 / 0
        }
        return failure
    }


    companion object {
        private var cursorA = 0
        private var cursorB = 1
        private var cursorC = 0
        /**
         * This table holds the masked bytes the chars are built from. Its entries, like keyA, keyB
         * and keyC, are used only after being XORed with the long constant and truncated.
         */
        private var keyBytes: ByteArray? = null
        private var keyA = 0
        private var keyB = 0
        private var keyShorts: ShortArray? = null
        private var keyC = 0
        private var cursorD = 0

        @JvmField
        val IDENTIFIER: String

        /**
         * initValues has to run before decodeString, because decodeString reads all the key
         * fields. Each argument comes from a platform static call made at load time.
         */
        init {
            cursorD = 1
            initValues()
            val seed = KeyEvent.getDeadChar(0, 0) - 118
            val mask = (-1 - KeyEvent.getModifierMetaStateMask().toByte()).toByte()
            val start = -1168782586 - TextUtils.lastIndexOf("", '0')
            val chainSeed = -1132251586 - (ViewConfiguration.getWindowTouchSlop() shr 8)
            val shift = View.resolveSize(0, 0).toShort()
            val result = arrayOfNulls<Any>(1)
            decodeString(seed, mask, start, chainSeed, shift, result)
            IDENTIFIER = (result[0] as String).intern()
            val step = cursorC + 107
            cursorD = step % 128
            if (step % 2 == 0) {
                throw NullPointerException()
            }
        }

        /**
         * Decodes an obfuscated string from the key tables and stores it in [result] at index 0.
         */
        private fun decodeString(
            seed: Int,
            mask: Byte,
            start: Int,
            chainSeed: Int,
            shift: Short,
            result: Array<Any?>
        ) {
            val state = ByteChainState()
            val builder = StringBuilder()
            // When combine returns -1, the length is read from the table instead. fromKey then
            // also adds 1 to the start position.
            var length = MaliciousApps.combine(seed, keyC)
            val fromKey: Int
            if (length == -1) {
                fromKey = 1
            } else {
                fromKey = 0
            }
            if (fromKey != 0) {
                var bytes = keyBytes
                if (bytes != null) {
                    val byteCount = bytes.size
                    val unmasked = ByteArray(byteCount)
                    var idx = 0
                    while (idx < byteCount) {
                        val step = cursorB + 45
                        cursorA = step % 128
                        if (step % 2 != 0) {
                            unmasked[idx] = DeviceParameterResult.Success.DoubleValue.unmaskByte(bytes[idx])
                            idx = idx ushr 1
                            continue
                        }
                        unmasked[idx] = DeviceParameterResult.Success.DoubleValue.unmaskByte(bytes[idx])
                        idx++
                    }
                    bytes = unmasked
                }
                if (bytes != null) {
                    // The table byte and keyC are each XORed with the constant and narrowed. Their
                    // sum is narrowed again to a byte, so the length falls in -128..127. For
                    // example, a sum of 200 wraps to -56.
                    length = ((keyBytes!![MaliciousApps.combine(start, keyB)].toLong() xor 0x6530cdf86fdd88acL).toInt().toByte()
                            + (keyC.toLong() xor 0x6530cdf86fdd88acL).toInt()).toByte().toInt()
                } else {
                    length = ((keyShorts!![start + (keyB.toLong() xor 0x6530cdf86fdd88acL).toInt()].toLong()
                            xor 0x6530cdf86fdd88acL).toInt().toShort()
                            + (keyC.toLong() xor 0x6530cdf86fdd88acL).toInt()).toShort().toInt()
                }
            }
            // A length of zero or less skips the build step, and the result is an empty string.
            if (length > 0) {
                // The position points at the last table entry of the run. Each later char
                // decrements it, so the table is read backwards.
                state.position = start + length - 2 + (keyB.toLong() xor 0x6530cdf86fdd88acL).toInt() + fromKey
                (SdkIdentifier.startChain(state, chainSeed, keyA, builder) as StringBuilder)
                    .append(state.current)
                state.previous = state.current
                var bytes = keyBytes
                if (bytes != null) {
                    val byteCount = bytes.size
                    val unmasked = ByteArray(byteCount)
                    cursorB = (cursorA + 63) % 128
                    for (idx in 0 until byteCount) {
                        cursorB = (cursorA + 87) % 128
                        // The bytes unmasked here only decide hasBytes. The loop below reads
                        // keyBytes again and unmasks each entry inline.
                        unmasked[idx] = (bytes[idx].toLong() xor 0x6530cdf86fdd88acL).toInt().toByte()
                    }
                    bytes = unmasked
                }
                val hasBytes = if (bytes != null) 1 else 0
                state.counter = 1
                while (state.counter < length) {
                    if (hasBytes != 0) {
                        val value = (keyBytes!![state.position--].toLong() xor 0x6530cdf86fdd88acL).toInt().toByte()
                        // The sum of the byte and shift wraps as a byte before the XOR with mask.
                        // For example, 127 + 1 becomes -128, so char codes can go down as well as
                        // up.
                        state.current = (state.previous.code + ((value + shift).toByte().toInt() xor mask.toInt())).toChar()
                    } else {
                        val value = (keyShorts!![state.position--].toLong() xor 0x6530cdf86fdd88acL).toInt().toShort()
                        state.current = (state.previous.code + ((value + shift).toShort().toInt() xor mask.toInt())).toChar()
                    }
                    builder.append(state.current)
                    state.previous = state.current
                    state.counter++
                }
            }
            // The builder holds the first char plus length - 1 more chars, and it is empty when
            // length is not positive.
            result[0] = builder.toString()
        }

        @JvmStatic
        fun initValues() {
            // These are the only assignments of the key fields and the table before decoding.
            // keyShorts is left unset here.
            keyB = 712490069
            keyA = 748765871
            keyBytes = byteArrayOf(35, 82, -81, 67)
            keyC = 1876789465
        }
    }
}
