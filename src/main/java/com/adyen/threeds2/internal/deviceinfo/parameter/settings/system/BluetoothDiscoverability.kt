/*
 * Reads one system setting and keeps it only when it matches a regex. The regex pattern is itself
 * decoded on every isValid call. A non-matching or missing value yields a NULL_OR_BLANK failure.
 * The companion's decode is a pair-by-pair substitution over a square grid of unmasked key chars,
 * where size is the side of the grid. A doubled pair just has bias subtracted, pairs in one column
 * use shiftedIndex, pairs in one row move both columns by one, and any other pair swaps columns.
 * An odd trailing char is decoded on its own, and every output char is finally XORed with 0x359a.
 * The counters flagA and flagB are shared through the companion, and decode and isValid both
 * change them.
 */
package com.adyen.threeds2.internal.deviceinfo.parameter.settings.system

import android.app.Application
import android.os.SystemClock
import android.telephony.cdma.CdmaCellLocation
import android.text.TextUtils
import android.view.KeyEvent
import android.view.ViewConfiguration
import atd.strings.BlockCipherState
import atd.strings.DigraphState
import com.adyen.threeds2.ModularArithmetic
import com.adyen.threeds2.internal.deviceinfo.parameter.DeviceParameter
import com.adyen.threeds2.internal.deviceinfo.parameter.DeviceParameterResult
import com.adyen.threeds2.internal.deviceinfo.parameter.packagemanager.GetInstallerPackageName
import com.adyen.threeds2.internal.deviceinfo.parameter.settings.Settings
import com.adyen.threeds2.internal.deviceinfo.parameter.settings.SystemSettings
import com.adyen.threeds2.internal.deviceinfo.parameter.wifi.PasspointFqdn
import kotlin.text.Regex

/**
 * Bluetooth discoverability.
 */
class BluetoothDiscoverability(application: Application, private val settings: Settings = SystemSettings(application)) : DeviceParameter() {

    /**
     * The parity of flagA + 21 chooses how length and bias are derived. With flagA 1 the counter
     * is 22, so the else branch runs.
     */
    override fun getDeviceParameterResult(): DeviceParameterResult {
        val counter = flagA + 21
        flagB = counter % 128
        var value: String?
        if (counter % 2 != 0) {
            val length = 92 % KeyEvent.keyCodeFromString("")
            val bias = (46 ushr (ViewConfiguration.getMinimumFlingVelocity() * 8)).toByte()
            val os = arrayOfNulls<Any>(1)
            decode(length, bias, "", os)
            value = settings.get((os[0] as String).intern())
        } else {
            // keyCodeFromString returns KEYCODE_UNKNOWN (0) for an unrecognised string, giving
            // length 25. bias is 117 plus the fling velocity shifted right by 16.
            val length = 25 - KeyEvent.keyCodeFromString("")
            val bias = ((ViewConfiguration.getMinimumFlingVelocity() shr 16) + 117).toByte()
            val os = arrayOfNulls<Any>(1)
            decode(length, bias, "", os)
            value = settings.get((os[0] as String).intern())
        }
        // A value that fails isValid is treated the same as a missing one.
        if (value != null) {
            if (!isValid(value)) {
                flagB = (flagA + 85) % 128
                value = null
            }
            if (value != null) {
                return DeviceParameterResult.Success.StringValue(value)
            }
        }
        return DeviceParameterResult.Failure(DeviceParameterResult.Failure.Reason.NULL_OR_BLANK)
    }

    companion object {
        @JvmField
        val IDENTIFIER: String

        private var scrambleState: Int = 0
        private var scrambleStateNext: Int = 1
        private var keyChars: CharArray? = null
        private var keyChar: Char = 0.toChar()
        private var flagA: Int = 1
        private var flagB: Int = 0

        init {
            initKeys()
            // normalizeMetaState(0) is 0, so length is 4. convertQuartSecToDecDegrees(0) is 0.0,
            // so its sign term is 0 and bias is 5.
            val length = 4 - KeyEvent.normalizeMetaState(0)
            val degrees = CdmaCellLocation.convertQuartSecToDecDegrees(0)
            val bias = (5 - (if (degrees > 0.0) 1 else if (degrees == 0.0) 0 else -1)).toByte()
            val os = arrayOfNulls<Any>(1)
            decode(length, bias, "", os)
            IDENTIFIER = (os[0] as String).intern()
            flagB = (flagA + 81) % 128
        }

        @JvmStatic
        fun initKeys() {
            // keyChar unmasks to the grid side, size. Cells are indexed row * size + column, so
            // the unmasked alphabet needs size * size entries.
            keyChar = '\uda0f'
            keyChars = charArrayOf()
        }

        /**
         * Decodes [encoded] pair by pair against the unmasked key alphabet and stores the result in `out[0]`.
         */
        @JvmStatic
        private fun decode(length: Int, bias: Byte, encoded: String?, out: Array<Any?>) {
            val chars = encoded?.toCharArray()
            val state = DigraphState()
            val masked = keyChars
            val alphabet: CharArray?
            if (masked != null) {
                val count = masked.size
                alphabet = CharArray(count)
                var index = 0
                while (index < count) {
                    scrambleState = (scrambleStateNext + 95) % 128
                    alphabet[index] = BlockCipherState.unmaskChar(masked[index])
                    index++
                    scrambleStateNext = (scrambleState + 57) % 128
                }
            } else {
                alphabet = null
            }
            // size is the number of columns, and the alphabet lookups below use it as the row
            // stride.
            val size = BlockCipherState.unmaskChar(keyChar).code
            val decoded = CharArray(length)
            val end: Int
            // With an odd length, the last char is decoded alone and the pairs stop before it. On
            // the odd-counter path, length 5 gives end 4, decoded[4] = chars[4] - bias, and the
            // pairs are (0,1) and (2,3).
            if (length % 2 != 0) {
                val counter = scrambleState + 29
                scrambleStateNext = counter % 128
                if (counter % 2 == 0) {
                    end = length + 125
                    decoded[end] = (chars!![end].code % bias).toChar()
                } else {
                    end = length - 1
                    decoded[end] = (chars!![end].code - bias).toChar()
                }
            } else {
                end = length
            }
            // A single remaining char cannot form a pair, so the pair loop runs only when end is
            // at least 2.
            if (end > 1) {
                state.index = 0
                while (true) {
                    val position = state.index
                    if (position >= end) {
                        break
                    }
                    val first = chars!![position]
                    state.first = first
                    val second = chars[position + 1]
                    state.second = second
                    // Identical chars skip the grid. For example, bias 2 turns 'c','c' into
                    // 'a','a' before the final XOR.
                    if (first == second) {
                        decoded[position] = (first.code - bias).toChar()
                        decoded[position + 1] = (second.code - bias).toChar()
                    } else {
                        // The code uses locatePair's return as the first char's column and reads
                        // the rows and columns of both chars from state afterwards.
                        val column = GetInstallerPackageName.locatePair(
                            state, state, size, state, state, size, state, state, size, state, state, size,
                            state
                        )
                        val secondColumn = state.secondColumn
                        if (column == secondColumn) {
                            scrambleStateNext = (scrambleState + 79) % 128
                            // In the same-column case, the first char comes from the cell picked
                            // by shiftedIndex. The second char is taken from its own row and
                            // column without a shift.
                            val shifted = PasspointFqdn.shiftedIndex(state, state, size, size, state, state, size, size, state, size, state)
                            val other = state.secondRow * size + state.secondColumn
                            val current = state.index
                            decoded[current] = alphabet!![shifted]
                            decoded[current + 1] = alphabet[other]
                        } else {
                            val firstRow = state.firstRow
                            val secondRow = state.secondRow
                            if (firstRow == secondRow) {
                                // In the same-row case, each column moves by one through wrapAdd,
                                // with size passed as both bounds. The row is unchanged.
                                state.firstColumn = ModularArithmetic.wrapAdd(state.firstColumn, size, 1, size)
                                val newFirstColumn = state.firstColumn
                                state.secondColumn = ModularArithmetic.wrapAdd(secondColumn, size, 1, size)
                                val newSecondColumn = state.secondColumn
                                val current = state.index
                                decoded[current] = alphabet!![firstRow * size + newFirstColumn]
                                decoded[current + 1] = alphabet[secondRow * size + newSecondColumn]
                            } else {
                                // In the rectangle case, the columns are exchanged. For example,
                                // cells (1,2) and (3,4) become (1,4) and (3,2).
                                val other = secondRow * size + state.firstColumn
                                val current = state.index
                                decoded[current] = alphabet!![firstRow * size + secondColumn]
                                decoded[current + 1] = alphabet[other]
                            }
                        }
                    }
                    state.index += 2
                    scrambleState = (scrambleStateNext + 45) % 128
                }
            }
            // The XOR applies to all length chars, including doubled pairs and the odd trailing
            // char.
            for (index in 0 until length) {
                decoded[index] = (decoded[index].code xor 0x359a).toChar()
            }
            out[0] = String(decoded)
        }

        @JvmStatic
        private fun isValid(value: String): Boolean {
            val uptimeMillis = SystemClock.uptimeMillis()
            // compareTo gives 1 for any positive uptime, so length is 5. getCapsMode with no
            // requested modes returns 0, so bias is 125.
            val length = uptimeMillis.compareTo(0L) + 4
            val bias = (TextUtils.getCapsMode("", 0, 0) + 125).toByte()
            val os = arrayOfNulls<Any>(1)
            decode(length, bias, "", os)
            // The pattern is decoded and compiled anew on each call, with no caching between
            // calls.
            val pattern = (os[0] as String).intern()
            val matches = Regex(pattern).e(value)
            // This step only advances flagA from flagB, modulo 128.
            val counter = flagB + 91
            flagA = counter % 128
            if (counter % 2 == 0) {
                throw NullPointerException()
            }
            return matches
        }
    }
}
