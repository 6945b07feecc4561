/*
 * Reports Build.USER as a string result and at class load fills IDENTIFIER by decoding an encoded
 * string. initDecodeTables sets the masked width and the code table before decode runs. decode
 * treats the unmasked table as a square grid of the unmasked width. It decodes the input two chars
 * at a time, choosing a lookup rule by whether the pair is equal, shares a column or shares a row.
 * An odd trailing char is shifted alone, and every result char is xored with a constant at the
 * end.
 */
package com.adyen.threeds2.internal.deviceinfo.parameter.build

import android.os.Build
import android.os.Process
import android.text.TextUtils
import atd.decode.CharUnmasker
import atd.decode.PairTableDecodeState
import com.adyen.threeds2.ModularArithmetic
import com.adyen.threeds2.internal.deviceinfo.parameter.DeviceParameter
import com.adyen.threeds2.internal.deviceinfo.parameter.DeviceParameterResult
import com.adyen.threeds2.internal.deviceinfo.parameter.packagemanager.GetInstallerPackageName
import com.adyen.threeds2.internal.deviceinfo.parameter.wifi.PasspointFqdn

/**
 * A parameter for the build user.
 */
internal class User : DeviceParameter() {

    /**
     * @see DeviceParameter.getDeviceParameterResult
     */
    override fun getDeviceParameterResult(): DeviceParameterResult.Success.StringValue {
        return DeviceParameterResult.Success.StringValue(Build.USER)
    }

    companion object {
        private var maskedWidth = '\u0000'
        private var codeTable: CharArray? = null

        /**
         * A public identifier.
         */
        @JvmField
        val IDENTIFIER: String

        init {
            initDecodeTables()
            // length is 4 minus the index TextUtils.indexOf returns for an empty needle in an
            // empty string.
            val length = 4 - TextUtils.indexOf("", "")
            // shift is 121 minus the thread id's bits above bit 21, narrowed to a signed byte.
            val shift = (121 - (Process.myTid() shr 22)).toByte()
            IDENTIFIER = decode(length, shift, "").intern()
        }

        @JvmStatic
        fun initDecodeTables() {
            maskedWidth = '\uda08'
            codeTable = charArrayOf()
        }

        /**
         * Decodes an encoded string pair by pair through a square table of the unmasked width.
         */
        private fun decode(length: Int, shift: Byte, text: String?): String {
            val chars = text?.toCharArray()
            val state = PairTableDecodeState()
            val source = codeTable
            // A fresh unmasked copy is built on every call; a null table stays null.
            val table = if (source != null) {
                CharArray(source.size) { CharUnmasker.unmask(source[it]) }
            } else {
                source
            }
            val width = CharUnmasker.unmask(maskedWidth)
            val out = CharArray(length)
            val pairedLength: Int
            // With an odd length the last char is decoded alone by subtracting shift; for length
            // 5, positions 0 to 3 form pairs and position 4 stands alone.
            if (length % 2 != 0) {
                pairedLength = length - 1
                out[pairedLength] = (chars!![pairedLength].code - shift).toChar()
            } else {
                pairedLength = length
            }
            // A paired length of 0 skips the pair loop.
            if (pairedLength > 1) {
                state.index = 0
                while (state.index < pairedLength) {
                    val index = state.index
                    val first = chars!![index]
                    state.first = first
                    val second = chars[index + 1]
                    state.second = second
                    // When both chars of a pair are equal, each is only shifted and the table is
                    // not used.
                    if (first == second) {
                        out[index] = (first.code - shift).toChar()
                        out[index + 1] = (second.code - shift).toChar()
                    } else {
                        // The branches below read both rows and columns from state after this
                        // call, so it must run before them.
                        val firstColumn = GetInstallerPackageName.findColumns(
                            state, state, width, state, state, width, state, state, width, state, state, width, state
                        )
                        val secondColumn = state.secondColumn
                        // In the same column, the first cell comes from the helper and the second
                        // from the second char's own row and column.
                        if (firstColumn == secondColumn) {
                            val firstCell = PasspointFqdn.shiftedCell(
                                state, state, width, width, state, state, width, width, state, width, state
                            )
                            // Cells are row * width + column; with width 5, row 2 and column 3
                            // give cell 13.
                            val secondCell = state.secondRow * width.code + state.secondColumn
                            val target = state.index
                            out[target] = table!![firstCell]
                            out[target + 1] = table[secondCell]
                        } else {
                            val firstRow = state.firstRow
                            val secondRow = state.secondRow
                            if (firstRow == secondRow) {
                                // In the same row, both columns go through addWrapped with 1 and
                                // the width, and the new values are stored back into state before
                                // the lookup.
                                state.firstColumn = ModularArithmetic.addWrapped(state.firstColumn, width, 1, width)
                                val shiftedFirstColumn = state.firstColumn
                                state.secondColumn = ModularArithmetic.addWrapped(secondColumn, width, 1, width)
                                val shiftedSecondColumn = state.secondColumn
                                val target = state.index
                                out[target] = table!![firstRow * width.code + shiftedFirstColumn]
                                out[target + 1] = table[secondRow * width.code + shiftedSecondColumn]
                            } else {
                                // With different rows and columns, each char takes the other's
                                // column in its own row; with width 5, rows 1 and 3 and columns 0
                                // and 2 give cells 7 and 15.
                                val secondCell = secondRow * width.code + state.firstColumn
                                val target = state.index
                                out[target] = table!![firstRow * width.code + secondColumn]
                                out[target + 1] = table[secondCell]
                            }
                        }
                    }
                    // Moves to the next pair; the index stays even, so index + 1 never passes
                    // pairedLength.
                    state.index += 2
                }
            }
            for (position in 0 until length) {
                // Every output char, including the lone odd one, is xored with 0x359a as the last
                // step.
                out[position] = (out[position].code xor 0x359a).toChar()
            }
            return String(out)
        }
    }
}
