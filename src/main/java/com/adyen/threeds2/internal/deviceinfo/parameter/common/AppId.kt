/*
 * Returns the SDK app ID from SdkIdentifier, built from the application and a new
 * PreferencesManager, as a string device parameter. When the class loads, the companion fills a
 * width key and a key table. It takes a length from the maximum fling velocity and a byte offset
 * from combineMeasuredStates. A pair-wise table decoder then runs and its interned result becomes
 * IDENTIFIER. The decoder reads both key fields, so initializeKeys must run first.
 */
package com.adyen.threeds2.internal.deviceinfo.parameter.common

import android.app.Application
import android.view.View
import android.view.ViewConfiguration
import atd.cipher.DigraphState
import atd.cipher.TableCharDecoder
import com.adyen.threeds2.ModularArithmetic
import com.adyen.threeds2.internal.SdkIdentifier
import com.adyen.threeds2.internal.deviceinfo.parameter.DeviceParameter
import com.adyen.threeds2.internal.deviceinfo.parameter.DeviceParameterResult
import com.adyen.threeds2.internal.deviceinfo.parameter.packagemanager.GetInstallerPackageName
import com.adyen.threeds2.internal.deviceinfo.parameter.wifi.PasspointFqdn
import com.adyen.threeds2.internal.persistence.PreferencesManager

internal class AppId(private val application: Application) : DeviceParameter() {

    /**
     * Each call creates a new PreferencesManager and SdkIdentifier; AppId keeps nothing between
     * calls.
     */
    override fun getDeviceParameterResult(): DeviceParameterResult.Success.StringValue = DeviceParameterResult.Success.StringValue(
            SdkIdentifier(application, PreferencesManager.newInstance()).getSdkAppId(),
        )

    companion object {
        private var tableWidthKey = '\u0000'
        private var keyTable: CharArray? = null

        @JvmField
        val IDENTIFIER: String

        init {
            initializeKeys()
            // Shifting right by 16 leaves 0 for any velocity below 65536, giving a length of 4.
            val length = 4 - (ViewConfiguration.getMaximumFlingVelocity() shr 16)
            // combineMeasuredStates(0, 0) ORs two zero states into 0, so the offset is 39.
            val offset = (39 - View.combineMeasuredStates(0, 0)).toByte()
            val out = arrayOfNulls<Any>(1)
            decode(length, offset, "", out)
            IDENTIFIER = (out[0] as String).intern()
        }

        @JvmStatic
        fun initializeKeys() {
            tableWidthKey = '\uda08'
            keyTable = charArrayOf()
        }

        // Decodes the text pair by pair against a key table, Playfair style
        private fun decode(length: Int, offset: Byte, encoded: String, out: Array<Any?>) {
            val input = encoded.toCharArray()
            val state = DigraphState()
            val table = keyTable
            val decodedTable: CharArray?
            if (table != null) {
                // Every key-table character goes through TableCharDecoder. A null table stays
                // null, and the later !! lookups would then throw.
                decodedTable = CharArray(table.size)
                for (index in table.indices) {
                    decodedTable[index] = TableCharDecoder.decode(table[index])
                }
            } else {
                decodedTable = table
            }
            val width = TableCharDecoder.decode(tableWidthKey)
            val result = CharArray(length)
            val pairLength: Int
            // An odd length leaves a single last character, which is decoded alone by subtracting
            // the offset. For example, length 5 gives pairs at 0–1 and 2–3, and result[4] =
            // input[4] - offset.
            if (length % 2 != 0) {
                pairLength = length - 1
                result[pairLength] = (input[pairLength].code - offset).toChar()
            } else {
                pairLength = length
            }
            if (pairLength > 1) {
                state.position = 0
                while (state.position < pairLength) {
                    var position = state.position
                    state.first = input[position]
                    state.second = input[position + 1]
                    // A pair of identical characters skips the table: both only have the offset
                    // subtracted.
                    if (state.first == state.second) {
                        result[position] = (state.first.code - offset).toChar()
                        position++
                        result[position] = (state.second.code - offset).toChar()
                    } else {
                        val located = GetInstallerPackageName.locateDigraph(
                            state, state, width, state, state, width, state, state, width, state, state, width, state,
                        )
                        val firstColumn = state.firstColumn
                        // When locateDigraph returns state.firstColumn, columnShiftIndex supplies
                        // the first index. The second index is secondRow * width + firstColumn.
                        if (located == firstColumn) {
                            val firstIndex = PasspointFqdn.columnShiftIndex(
                                state, state, width, width, state, state, width, width, state, width, state,
                            )
                            val secondIndex = state.secondRow * width.code + state.firstColumn
                            val cursor = state.position
                            result[cursor] = decodedTable!![firstIndex]
                            result[cursor + 1] = decodedTable[secondIndex]
                        } else {
                            val firstRow = state.firstRow
                            val secondRow = state.secondRow
                            // For a pair in the same row, both columns go through addModulo with
                            // step 1 and width. The new columns are stored back into state before
                            // the lookups.
                            if (firstRow == secondRow) {
                                val secondColumn = ModularArithmetic.addModulo(state.secondColumn, width, 1, width)
                                state.secondColumn = secondColumn
                                val shiftedFirstColumn = ModularArithmetic.addModulo(firstColumn, width, 1, width)
                                state.firstColumn = shiftedFirstColumn
                                val cursor = state.position
                                result[cursor] = decodedTable!![firstRow * width.code + secondColumn]
                                result[cursor + 1] = decodedTable[secondRow * width.code + shiftedFirstColumn]
                            } else {
                                // For any other pair, each character is looked up at its own row
                                // and column.
                                val secondIndex = secondRow * width.code + state.secondColumn
                                val cursor = state.position
                                result[cursor] = decodedTable!![firstRow * width.code + firstColumn]
                                result[cursor + 1] = decodedTable[secondIndex]
                            }
                        }
                    }
                    // The cursor always moves by two here, whichever branch ran.
                    state.position += 2
                }
            }
            // Every position, including the odd tail and identical pairs, is finally XORed with
            // 0x359a.
            for (index in 0 until length) {
                result[index] = (result[index].code xor 0x359a).toChar()
            }
            out[0] = String(result)
        }
    }
}
