/*
 * Reports the device's voicemail number as a device parameter, or a failure result when access is
 * denied or no number is available. The companion object decodes IDENTIFIER once, when the class
 * loads. It fills the key character and cipher alphabet through initCipherTable first, because
 * decode reads both. The telephony lookup is a private TelephonyManager extension that the
 * instance method calls only after its access check.
 */
package com.adyen.threeds2.internal.deviceinfo.parameter.telephony

import android.annotation.SuppressLint
import android.app.Application
import android.telephony.TelephonyManager
import android.view.ViewConfiguration
import atd.decoding.CharMapper
import atd.decoding.PairDecoderState
import com.adyen.threeds2.ModularArithmetic
import com.adyen.threeds2.internal.deviceinfo.parameter.DefaultPermissionChecker
import com.adyen.threeds2.internal.deviceinfo.parameter.DeviceParameterResult
import com.adyen.threeds2.internal.deviceinfo.parameter.PermissionChecker
import com.adyen.threeds2.internal.deviceinfo.parameter.packagemanager.GetInstallerPackageName
import com.adyen.threeds2.internal.deviceinfo.parameter.wifi.PasspointFqdn

internal class VoiceMailNumber(application: Application,
                               permissionChecker: PermissionChecker = DefaultPermissionChecker(application)
) : TelephonyDeviceParameter(application, permissionChecker) {

    /**
     * Either the read-phone-state permission or carrier privileges is enough to go on; only when
     * both are absent does it return MISSING_PERMISSION. A null TelephonyManager and a null number
     * both fall through the elvis to the NULL_OR_BLANK failure.
     */
    override fun getDeviceParameterResult(): DeviceParameterResult {
        if (!isReadPhoneStatePermissionGranted() && !appHasCarrierPrivileges()) {
            return DeviceParameterResult.Failure(DeviceParameterResult.Failure.Reason.MISSING_PERMISSION)
        }

        return getTelephonyManager()?.fetchVoiceMailNumber()?.let {
            callCount = (callPhase + 43) % 128
            DeviceParameterResult.Success.StringValue(it)
        } ?: run {
            val failure = DeviceParameterResult.Failure(DeviceParameterResult.Failure.Reason.NULL_OR_BLANK)
            callCount = (callPhase + 11) % 128
            failure
        }
    }

    companion object {

        private var decoderStep = 0
        private var decoderPhase = 1
        private var callCount = 0
        private var keyChar = '\u0000'
        private var cipherAlphabet: CharArray? = null
        private var callPhase = 1

        /**
         * Assigned exactly once, in the init block below, from the string decode leaves in out[0],
         * and interned there.
         */
        @JvmField
        val IDENTIFIER: String

        init {
            initCipherTable()
            // Both the decoded length and the per-character offset are computed at runtime from
            // ViewConfiguration values shifted right by 16 bits.
            val length = 4 - (ViewConfiguration.getScrollBarFadeDuration() shr 16)
            val offset = ((ViewConfiguration.getScrollDefaultDelay() shr 16) + 85).toByte()
            val out = arrayOfNulls<Any>(1)
            decode(length, offset, "", out)
            IDENTIFIER = (out[0] as String).intern()
            val check = callCount + 117
            callPhase = check % 128
            if (check % 2 == 0) {
                throw NullPointerException()
            }
        }

        @JvmStatic
        fun initCipherTable() {
            keyChar = '\uda08'
            cipherAlphabet = charArrayOf()
        }

        // Decodes an obfuscated string: character pairs are looked up in a keyed table, then each char is XOR-masked
        @JvmStatic
        private fun decode(length: Int, offset: Byte, encoded: String?, out: Array<Any?>) {
            val source = encoded?.toCharArray() as CharArray
            val state = PairDecoderState()
            val alphabet = cipherAlphabet
            val table: CharArray?
            if (alphabet != null) {
                decoderStep = (decoderPhase + 79) % 128
                val size = alphabet.size
                table = CharArray(size)
                for (k in 0 until size) {
                    table[k] = CharMapper.map(alphabet[k])
                }
                decoderPhase = (decoderStep + 125) % 128
            } else {
                table = alphabet
            }
            // The mapped key's char code is the table's row width: entries sit at row * width +
            // column, so row 2, column 3 with width 5 is index 13.
            val key = CharMapper.map(keyChar)
            val width = key.code
            val result = CharArray(length)
            val pairedLength: Int
            // With an odd length the last character has no partner, so it is decoded alone by
            // subtracting offset and the pair loop stops one short. For example, length 5 gives
            // pairs at 0 and 2 and decodes index 4 here.
            if (length % 2 != 0) {
                decoderStep = (decoderPhase + 69) % 128
                pairedLength = length - 1
                result[pairedLength] = (source[pairedLength].code - offset).toChar()
            } else {
                pairedLength = length
            }
            if (pairedLength > 1) {
                state.position = 0
                while (true) {
                    val position = state.position
                    if (position >= pairedLength) {
                        break
                    }
                    val first = source[position]
                    state.firstChar = first
                    val second = source[position + 1]
                    state.secondChar = second
                    // Two identical characters skip the table and are each decoded by subtracting
                    // offset.
                    if (first == second) {
                        result[position] = (first.code - offset).toChar()
                        result[position + 1] = (second.code - offset).toChar()
                    } else {
                        // Otherwise the rows and columns read from state after locatePair choose
                        // one of three table lookups, starting with the returned column matching
                        // the second column.
                        val column = GetInstallerPackageName.locatePair(state, state, key, state, state, key, state, state, key, state, state, key, state)
                        val secondColumn = state.secondColumn
                        if (column == secondColumn) {
                            decoderPhase = (decoderStep + 111) % 128
                            val firstIndex = PasspointFqdn.shiftedIndex(state, state, key, key, state, state, key, key, state, key, state)
                            val secondIndex = state.secondRow * width + state.secondColumn
                            val at = state.position
                            result[at] = table!![firstIndex]
                            result[at + 1] = table[secondIndex]
                        } else {
                            val firstRow = state.firstRow
                            val secondRow = state.secondRow
                            // Same row: both columns are first replaced through addModulo with key
                            // and written back into state before indexing.
                            if (firstRow == secondRow) {
                                decoderStep = (decoderPhase + 23) % 128
                                state.firstColumn = ModularArithmetic.addModulo(state.firstColumn, key, 1, key)
                                val shiftedFirst = state.firstColumn
                                state.secondColumn = ModularArithmetic.addModulo(secondColumn, key, 1, key)
                                val shiftedSecond = state.secondColumn
                                val at = state.position
                                result[at] = table!![firstRow * width + shiftedFirst]
                                result[at + 1] = table[secondRow * width + shiftedSecond]
                            } else {
                                // Different row and column: each character takes the entry in its
                                // own row but at the other character's column.
                                val secondIndex = secondRow * width + state.firstColumn
                                val at = state.position
                                result[at] = table!![firstRow * width + secondColumn]
                                result[at + 1] = table[secondIndex]
                                decoderStep = (decoderPhase + 63) % 128
                            }
                        }
                    }
                    state.position += 2
                }
            }
            // The same XOR mask is applied last to every position, including a lone odd character
            // and identical pairs.
            for (k in 0 until length) {
                result[k] = (result[k].code xor 0x359a).toChar()
            }
            out[0] = String(result)
        }

        /**
         * The lint warning is suppressed because getDeviceParameterResult checks the permission or
         * carrier privileges before calling this.
         */
        @SuppressLint("MissingPermission")
        @JvmStatic
        private fun TelephonyManager.fetchVoiceMailNumber(): String? {
            val sum = callPhase + 99
            callCount = sum % 128
            val parity = sum % 2
            val voiceMailNumber = getVoiceMailNumber()
            if (parity != 0) {
                throw ArithmeticException("/ by zero")
            }
            callPhase = (callCount + 103) % 128
            return voiceMailNumber
        }
    }
}
