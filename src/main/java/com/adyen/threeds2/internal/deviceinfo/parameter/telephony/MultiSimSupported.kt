/*
 * Reports whether the device supports multiple SIMs, as the integer that
 * TelephonyManager.isMultiSimSupported returns, and builds the class's IDENTIFIER string once when
 * the class loads. The companion's init block first calls initDecodeKeys to fill the shared key
 * fields, then passes platform-derived arguments to decodeString, which writes its result into
 * out[0]. getDeviceParameterResult checks the API level, then the permission, and accepts only
 * results in 0..2 as Success.IntValue. The counter fields are shared by every instance and
 * advanced modulo 128, so they stay within 0..127.
 */
package com.adyen.threeds2.internal.deviceinfo.parameter.telephony

import android.annotation.SuppressLint
import android.app.Application
import android.graphics.drawable.Drawable
import android.os.Build
import android.telephony.TelephonyManager
import android.text.AndroidCharacter
import android.view.KeyEvent
import android.view.ViewConfiguration

import cipher.state.DecodeState

import com.adyen.threeds2.internal.SdkIdentifier
import com.adyen.threeds2.internal.deviceinfo.parameter.DefaultPermissionChecker
import com.adyen.threeds2.internal.deviceinfo.parameter.DeviceParameterResult
import com.adyen.threeds2.internal.deviceinfo.parameter.PermissionChecker
import com.adyen.threeds2.internal.security.checker.MaliciousApps

/**
 * The permission checker defaults to one built from the same application, so a caller only passes
 * one to replace the permission logic.
 */
class MultiSimSupported(
    application: Application,
    permissionChecker: PermissionChecker = DefaultPermissionChecker(application)
) : TelephonyDeviceParameter(application, permissionChecker) {

    /**
     * initDecodeKeys must run before decodeString, since decodeString reads cipherBytes,
     * lengthKey, keyOffset and cipherSeed; the init block keeps that order.
     */
    companion object {
        private var decodeCounter = 0
        private var decodeCursor = 1
        private var cipherShorts: ShortArray? = null
        private var keyOffset = 0
        private var cipherSeed = 0
        private var flowCounter = 1
        private var lengthKey = 0
        private var cipherBytes: ByteArray? = null
        private var flowState = 0

        @JvmField
        val IDENTIFIER: String

        init {
            initDecodeKeys()
            val lengthSeed = KeyEvent.getModifierMetaStateMask().toByte() - 41
            val xorKey = (AndroidCharacter.getMirror('0').code - 48).toByte()
            val offset = -1929077030 + android.os.Process.getGidForName("")
            val scrollFriction = ViewConfiguration.getScrollFriction()
            // The sign of the scroll friction becomes 1, 0 or -1 and is subtracted, so a positive
            // friction gives a seed of -670175635.
            val seed = -670175634 - (if (scrollFriction > 0.0f) 1 else if (scrollFriction == 0.0f) 0 else -1)
            val addKey = (22 - Drawable.resolveOpacity(0, 0)).toShort()
            val out = arrayOfNulls<Any>(1)
            decodeString(lengthSeed, xorKey, offset, seed, addKey, out)
            // Interning makes equal identifier strings share one instance.
            IDENTIFIER = (out[0] as String).intern()
            flowState = (flowCounter + 15) % 128
        }

        /**
         * The lint warning is suppressed because getDeviceParameterResult checks READ_PHONE_STATE
         * or carrier privileges before this is called.
         */
        @SuppressLint("MissingPermission")
        private fun queryMultiSimSupport(telephonyManager: TelephonyManager): Int {
            val step = flowState + 109
            flowCounter = step % 128
            if (step % 2 == 0) {
                telephonyManager.isMultiSimSupported()
                throw NullPointerException()
            }
            return telephonyManager.isMultiSimSupported()
        }

        // Decodes an obfuscated string and stores it in out[0].
        private fun decodeString(lengthSeed: Int, xorKey: Byte, offset: Int, seed: Int, addKey: Short, out: Array<Any?>) {
            val state = DecodeState()
            val builder = StringBuilder()
            var length = MaliciousApps.combineKey(lengthSeed, lengthKey)
            val fromTable: Int
            // A combined value of -1 selects the table path: the length is then read from
            // cipherBytes or cipherShorts, and fromTable = 1 later moves the start offset one
            // further.
            if (length == -1) {
                decodeCursor = (decodeCounter + 31) % 128
                fromTable = 1
            } else {
                decodeCounter = (decodeCursor + 35) % 128
                fromTable = 0
            }
            if (fromTable == 1) {
                var bytes = cipherBytes
                if (bytes != null) {
                    val size = bytes.size
                    val unmasked = ByteArray(size)
                    var index = 0
                    while (index < size) {
                        val step = decodeCursor + 85
                        decodeCounter = step % 128
                        if (step % 2 != 0) {
                            unmasked[index] = DeviceParameterResult.Success.DoubleValue.unmaskByte(bytes[index])
                            continue
                        }
                        unmasked[index] = DeviceParameterResult.Success.DoubleValue.unmaskByte(bytes[index])
                        index++
                    }
                    bytes = unmasked
                }
                // bytes is non-null only when cipherBytes is set, so the length then comes from
                // one byte of cipherBytes; otherwise cipherShorts must be set or the !! throws.
                if (bytes != null) {
                    decodeCounter = (decodeCursor + 125) % 128
                    length = ((cipherBytes!![MaliciousApps.combineKey(offset, keyOffset)].toLong() xor 0x6530cdf86fdd88acL).toInt().toByte() +
                            (lengthKey.toLong() xor 0x6530cdf86fdd88acL).toInt()).toByte().toInt()
                } else {
                    length = ((cipherShorts!![offset + (keyOffset.toLong() xor 0x6530cdf86fdd88acL).toInt()].toLong() xor 0x6530cdf86fdd88acL).toInt().toShort() +
                            (lengthKey.toLong() xor 0x6530cdf86fdd88acL).toInt()).toShort().toInt()
                }
            }
            // A length of zero or less skips decoding, leaving an empty string in out[0].
            if (length > 0) {
                // Decoding reads the table backwards from this offset, as state.offset is
                // decremented after each read.
                state.offset = offset + length - 2 + (keyOffset.toLong() xor 0x6530cdf86fdd88acL).toInt() + fromTable
                (SdkIdentifier.Companion.seedDecode(state, seed, cipherSeed, builder) as StringBuilder).append(state.current)
                state.previous = state.current
                var bytes = cipherBytes
                if (bytes != null) {
                    val size = bytes.size
                    val unmasked = ByteArray(size)
                    for (index in 0 until size) {
                        unmasked[index] = (bytes[index].toLong() xor 0x6530cdf86fdd88acL).toInt().toByte()
                    }
                    bytes = unmasked
                }
                val useBytes = if (bytes != null) 1 else 0
                state.index = 1
                // Each further char is the previous char plus the table entry after adding addKey
                // and XOR with xorKey, so every char depends on the one before it; a length of 1
                // yields only the char from seedDecode.
                while (state.index < length) {
                    if (useBytes != 0) {
                        decodeCounter = (decodeCursor + 91) % 128
                        val cipherByte = (cipherBytes!![state.offset--].toLong() xor 0x6530cdf86fdd88acL).toInt().toByte()
                        state.current = state.previous + ((cipherByte + addKey).toByte().toInt() xor xorKey.toInt())
                    } else {
                        val cipherShort = (cipherShorts!![state.offset--].toLong() xor 0x6530cdf86fdd88acL).toInt().toShort()
                        state.current = state.previous + ((cipherShort + addKey).toShort().toInt() xor xorKey.toInt())
                    }
                    builder.append(state.current)
                    state.previous = state.current
                    state.index++
                }
            }
            out[0] = builder.toString()
        }

        @JvmStatic
        fun initDecodeKeys() {
            // Assigns the fixed keys that decodeString reads; calling it again restores the same
            // values.
            keyOffset = 489089419
            cipherSeed = 1211079032
            cipherBytes = byteArrayOf(69, 65, 118, -84)
            lengthKey = 1876789378
        }
    }

    override fun getDeviceParameterResult(): DeviceParameterResult {
        flowCounter = (flowState + 103) % 128
        // isMultiSimSupported exists only from API level 29 (Q), so older devices get
        // UNSUPPORTED_OR_DEPRECATED.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            return DeviceParameterResult.Failure(DeviceParameterResult.Failure.Reason.UNSUPPORTED_OR_DEPRECATED)
        }
        // Either READ_PHONE_STATE or carrier privileges is enough; MISSING_PERMISSION is returned
        // only when both are absent.
        if (!isReadPhoneStatePermissionGranted() && !appHasCarrierPrivileges()) {
            return DeviceParameterResult.Failure(DeviceParameterResult.Failure.Reason.MISSING_PERMISSION)
        }
        // A null telephony manager and a value outside 0..2 both reach the elvis branch; for
        // example a return of 3 becomes null and ends as NULL_OR_BLANK.
        return getTelephonyManager()?.let { telephonyManager ->
            queryMultiSimSupport(telephonyManager).let { value ->
                if (value in 0..2) {
                    flowState = (flowCounter + 95) % 128
                    value
                } else {
                    null
                }
            }
        }?.let { multiSimSupport ->
            flowState = (flowCounter + 113) % 128
            DeviceParameterResult.Success.IntValue(multiSimSupport)
        } ?: DeviceParameterResult.Failure(DeviceParameterResult.Failure.Reason.NULL_OR_BLANK)
    }
}
