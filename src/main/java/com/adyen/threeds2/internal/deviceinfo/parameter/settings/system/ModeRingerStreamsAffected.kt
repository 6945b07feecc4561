/*
 * Reports a positive integer system setting as a DeviceParameter result. getDeviceParameterResult
 * and the static init both call decode with a length and a byte offset derived from platform
 * calls. The result is used either as a settings key or as IDENTIFIER. decode works pair by pair
 * over pairTable, read as a grid whose width comes from keyChar. It subtracts the offset from
 * equal or leftover characters, uses row, column and rectangle substitutions for other pairs, and
 * finally XORs every character with a fixed constant. initKeyTable must run before decode, because
 * decode reads both keyChar and pairTable.
 */
package com.adyen.threeds2.internal.deviceinfo.parameter.settings.system

import android.app.Application
import android.os.SystemClock
import android.text.TextUtils
import android.util.TypedValue
import android.view.Gravity
import atd.decoding.KeyCharMapper
import atd.decoding.PairDecoderState
import com.adyen.threeds2.ModularArithmetic
import com.adyen.threeds2.internal.deviceinfo.parameter.DeviceParameter
import com.adyen.threeds2.internal.deviceinfo.parameter.DeviceParameterResult
import com.adyen.threeds2.internal.deviceinfo.parameter.packagemanager.GetInstallerPackageName
import com.adyen.threeds2.internal.deviceinfo.parameter.settings.Settings
import com.adyen.threeds2.internal.deviceinfo.parameter.settings.SystemSettings
import com.adyen.threeds2.internal.deviceinfo.parameter.toPositiveIntOrNull
import com.adyen.threeds2.internal.deviceinfo.parameter.wifi.PasspointFqdn

/**
 * Represents the audio mode such as silent, ringtone, etc.
 * and what streams are affected by this mode.
 */
internal class ModeRingerStreamsAffected(
    application: Application,
    private val settings: Settings = SystemSettings(application),
) : DeviceParameter() {
    override fun getDeviceParameterResult(): DeviceParameterResult {
        val complexToFloat = TypedValue.complexToFloat(0)
        // complexToFloat(0) is 0.0, which takes the middle branch, so length is 0 + 28 = 28.
        val length = (if (complexToFloat > 0.0f) 1 else if (complexToFloat == 0.0f) 0 else -1) + 28
        val currentThreadTimeMillis = SystemClock.currentThreadTimeMillis()
        // currentThreadTimeMillis is not below -1, so the sign term is 1 and the offset is 112.
        val offset = ((if (currentThreadTimeMillis < -1L) -1 else if (currentThreadTimeMillis == -1L) 0 else 1) + 111).toByte()
        val out = arrayOfNulls<Any>(1)
        decode(length, offset, "", out)
        val value = settings[(out[0] as String).intern()]
        if (value != null) {
            resultCounter = (resultSeed + 33) % 128
            // toPositiveIntOrNull yields null for text that is not a positive integer, which leads
            // to the failure below.
            val number = value.toPositiveIntOrNull()
            if (number != null) {
                val result = DeviceParameterResult.Success.IntValue(number)
                resultCounter = (resultSeed + 55) % 128
                return result
            }
        }
        return DeviceParameterResult.Failure(DeviceParameterResult.Failure.Reason.NULL_OR_BLANK)
    }

    companion object {
        private var decodeCounter = 0
        private var decodeSeed = 1
        private var pairTable: CharArray? = null
        private var keyChar: Char = '\u0000'
        private var resultSeed = 1
        private var resultCounter = 0

        @JvmField
        val IDENTIFIER: String

        init {
            initKeyTable()
            // The trimmed length of the empty string is 0, so length is 4.
            val length = 4 - TextUtils.getTrimmedLength("")
            // getAbsoluteGravity(0, 0) returns 0, so the offset is 25.
            val offset = (Gravity.getAbsoluteGravity(0, 0) + 25).toByte()
            val out = arrayOfNulls<Any>(1)
            decode(length, offset, "", out)
            IDENTIFIER = (out[0] as String).intern()
            val step = resultSeed + 47
            resultCounter = step % 128
            if (step % 2 != 0) {
                @Suppress("DIVISION_BY_ZERO", "UNUSED_VARIABLE")
                val unused = 26 / 0
            }
        }

        @JvmStatic
        fun initKeyTable() {
            keyChar = '\uda0f'
            pairTable = charArrayOf()
        }

        // Decodes an obfuscated string pair by pair over a key table and stores the result in out[0].
        private fun decode(length: Int, offset: Byte, encoded: String?, out: Array<Any?>) {
            val chars = encoded?.toCharArray()
            val state = PairDecoderState()
            val table = pairTable
            val mappedTable: CharArray?
            if (table != null) {
                val step = decodeSeed + 85
                decodeCounter = step % 128
                val size: Int
                val mapped: CharArray
                if (step % 2 != 0) {
                    size = table.size
                    mapped = CharArray(size)
                } else {
                    size = table.size
                    mapped = CharArray(size)
                }
                for (i in 0 until size) {
                    mapped[i] = KeyCharMapper.map(table[i])
                }
                mappedTable = mapped
            } else {
                mappedTable = table
            }
            // The mapped keyChar's code is the grid width. A flat table index is row * width +
            // column.
            val gridSize = KeyCharMapper.map(keyChar)
            val decoded = CharArray(length)
            val pairLength: Int
            if (length % 2 != 0) {
                pairLength = length - 1
                // For an odd length the last character is only offset-subtracted, and the pair
                // loop covers the rest. With length 5, the pairs are (0,1) and (2,3), and index 4
                // stands alone. encoded must be non-null here.
                decoded[pairLength] = (chars!![pairLength].code - offset).toChar()
            } else {
                pairLength = length
            }
            if (pairLength > 1) {
                state.index = 0
                while (true) {
                    val index = state.index
                    if (index >= pairLength) {
                        break
                    }
                    val step = decodeCounter + 9
                    decodeSeed = step % 128
                    state.firstChar = chars!![index]
                    // The parity of decodeCounter + 9 decides the second read. When it is even,
                    // the first character is read twice, so the pair goes to the equal-character
                    // branch.
                    state.secondChar = if (step % 2 == 0) chars[index] else chars[index + 1]
                    if (state.firstChar == state.secondChar) {
                        decoded[index] = (state.firstChar.code - offset).toChar()
                        decoded[index + 1] = (state.secondChar.code - offset).toChar()
                    } else {
                        // The code then reads the rows and secondColumn from state, so it depends
                        // on this call filling them.
                        val firstColumn = GetInstallerPackageName.Companion.locatePair(
                            state, state, gridSize, state, state, gridSize, state, state, gridSize, state, state, gridSize,
                            state
                        )
                        val secondColumn = state.secondColumn
                        // In the same column, the second character is rebuilt from its own row and
                        // column, while sameColumnIndex supplies the first index.
                        if (firstColumn == secondColumn) {
                            val first = PasspointFqdn.Companion.sameColumnIndex(
                                state, state, gridSize, gridSize, state, state, gridSize, gridSize, state, gridSize, state
                            )
                            val second = state.secondRow * gridSize.code + state.secondColumn
                            val current = state.index
                            decoded[current] = mappedTable!![first]
                            decoded[current + 1] = mappedTable[second]
                        } else {
                            val firstRow = state.firstRow
                            val secondRow = state.secondRow
                            if (firstRow == secondRow) {
                                // In the same row, each column moves one step through
                                // ModularArithmetic.wrapAdd, with gridSize as the bound. With
                                // width 5, row 1 and new column 4, the index is 1*5+4 = 9.
                                state.firstColumn = ModularArithmetic.wrapAdd(state.firstColumn, gridSize, 1, gridSize)
                                val nextFirstColumn = state.firstColumn
                                state.secondColumn = ModularArithmetic.wrapAdd(secondColumn, gridSize, 1, gridSize)
                                val nextSecondColumn = state.secondColumn
                                val current = state.index
                                decoded[current] = mappedTable!![firstRow * gridSize.code + nextFirstColumn]
                                decoded[current + 1] = mappedTable[secondRow * gridSize.code + nextSecondColumn]
                            } else {
                                // In different rows and columns, each character keeps its own row
                                // and takes the other's column. With width 5, (0,1) and (2,3)
                                // become indices 3 and 11.
                                val second = secondRow * gridSize.code + state.firstColumn
                                val current = state.index
                                decoded[current] = mappedTable!![firstRow * gridSize.code + secondColumn]
                                decoded[current + 1] = mappedTable[second]
                            }
                        }
                    }
                    // The index moves two places after each pair, so it stays even and never
                    // passes pairLength.
                    state.index += 2
                }
            }
            for (i in 0 until length) {
                // The XOR covers all length characters, including the odd trailing one, and runs
                // after every pair substitution.
                decoded[i] = (decoded[i].code xor 0x359a).toChar()
            }
            out[0] = String(decoded)
        }
    }
}
