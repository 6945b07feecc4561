/*
 * Reports the SIM operator code (MCC followed by MNC) as a string when it has at most six
 * characters and all of them are digits; otherwise it returns a null-or-blank failure. At class
 * load the companion object builds a substitution table, decodes IDENTIFIER and interns it. The
 * decoder handles an odd trailing character by a byte shift, decodes the rest two at a time using
 * row and column rules over the mapped table, and finally XORs every character with one constant.
 */
package com.adyen.threeds2.internal.deviceinfo.parameter.telephony

import android.app.Application
import android.telephony.TelephonyManager
import android.telephony.cdma.CdmaCellLocation
import android.view.KeyEvent

import atd.decoding.CharMapper
import atd.decoding.PairCipherState

import com.adyen.threeds2.ModularArithmetic
import com.adyen.threeds2.internal.deviceinfo.parameter.DeviceParameterResult
import com.adyen.threeds2.internal.deviceinfo.parameter.DeviceParameterResult.Failure.Reason
import com.adyen.threeds2.internal.deviceinfo.parameter.packagemanager.GetInstallerPackageName
import com.adyen.threeds2.internal.deviceinfo.parameter.wifi.PasspointFqdn

internal class SimOperator(
    application: Application
) : TelephonyDeviceParameter(application) {

    override fun getDeviceParameterResult(): DeviceParameterResult {
            flowTurn = (flowStep + 45) % 128
            val manager: TelephonyManager? = telephonyManager
            if (manager != null) {
                // A null code, a code longer than six characters and a code that fails isNumeric
                // all end up null and reach the failure at the end. "310260" passes both checks.
                // An empty string has length 0 and passes isNumeric, so it is returned as an empty
                // StringValue.
                var simOperator: String? = manager.simOperator
                if (simOperator != null) {
                    if (simOperator.length <= 6) {
                        flowTurn = (flowStep + 109) % 128
                        if (simOperator.isNumeric()) {
                            flowStep = (flowTurn + 29) % 128
                        } else {
                            simOperator = null
                        }
                    } else {
                        simOperator = null
                    }
                    if (simOperator != null) {
                        val step = flowTurn + 39
                        flowStep = step % 128
                        if (step % 2 == 0) {
                            DeviceParameterResult.Success.StringValue(simOperator)
                            throw NullPointerException()
                        }
                        return DeviceParameterResult.Success.StringValue(simOperator)
                    }
                }
            }
            val failure = DeviceParameterResult.Failure(Reason.NULL_OR_BLANK)
            flowStep = (flowTurn + 65) % 128
            return failure
        }

    companion object {
        // Counters that steer the branches of the decoder and the getter.
        private var decodeStep = 0
        private var decodeTurn = 1
        private var flowTurn = 0
        private var decodeTable: CharArray? = null
        private var tableWidthKey = '\u0000'
        private var flowStep = 1

        @JvmField
        val IDENTIFIER: String

        /**
         * initDecoderTable must run first, because decode reads decodeTable and tableWidthKey.
         */
        init {
            initDecoderTable()
            val degrees = CdmaCellLocation.convertQuartSecToDecDegrees(0)
            // Zero quarter-seconds converts to 0.0 degrees, so the sign term is 0 and length is 4.
            val length = (if (degrees > 0.0) 1 else if (degrees == 0.0) 0 else -1) + 4
            // Narrowing to Byte keeps the low 8 bits as a signed value, and decode subtracts that
            // value from characters.
            val shift = (30 - KeyEvent.keyCodeFromString("")).toByte()
            val result = arrayOfNulls<Any>(1)
            decode(length, shift, "", result)
            IDENTIFIER = (result[0] as String).intern()
            val step = flowTurn + 59
            flowStep = step % 128
            if (step % 2 == 0) {
                throw NullPointerException()
            }
        }

        // Rebuilds an encoded string pairwise through a substitution table, then unmasks every character.
        private fun decode(length: Int, shift: Byte, data: String?, result: Array<Any?>) {
            decodeStep = (decodeTurn + 57) % 128
            val entry = decodeStep
            val chars: CharArray?
            if (data != null) {
                val turn = entry + 1
                decodeTurn = turn % 128
                if (turn % 2 == 0) {
                    data.toCharArray()
                    throw NullPointerException()
                }
                chars = data.toCharArray()
            } else {
                chars = null
            }
            val state = PairCipherState()
            // The mapped copy holds CharMapper.map of each table character. A null table leaves
            // mappedTable null, which the non-identical pair cases below cannot handle.
            val table = decodeTable
            val mappedTable: CharArray?
            if (table != null) {
                val tableLength = table.size
                mappedTable = CharArray(tableLength)
                var k = 0
                while (k < tableLength) {
                    val turn = decodeTurn + 105
                    decodeStep = turn % 128
                    if (turn % 2 != 0) {
                        mappedTable[k] = CharMapper.map(table[k])
                        continue
                    }
                    mappedTable[k] = CharMapper.map(table[k])
                    k++
                }
            } else {
                mappedTable = table
            }
            // The mapped width key is the row length of the table: an entry's index is row * width
            // + column. For example, width 5, row 2 and column 3 give index 13.
            val width = CharMapper.map(tableWidthKey)
            val output = CharArray(length)
            val pairedLength: Int
            // For an odd length the last character is decoded alone by subtracting the shift. For
            // length 5, output[4] is filled here and the pairs are (0,1) and (2,3).
            if (length % 2 != 0) {
                pairedLength = length - 1
                output[pairedLength] = (chars!![pairedLength].code - shift).toChar()
            } else {
                pairedLength = length
            }
            // No pairs exist when pairedLength is 0. A length of 1 only uses the single-character
            // step above.
            if (pairedLength > 1) {
                val turn = decodeTurn + 97
                decodeStep = turn % 128
                state.index = 0
                while (true) {
                    var position = state.index
                    if (position >= pairedLength) {
                        break
                    }
                    var step = decodeStep
                    val check = step + 67
                    decodeTurn = check % 128
                    val samePair = if (check % 2 == 0) {
                        state.first = chars!![position]
                        state.second = chars[position ushr 1]
                        state.first == state.second
                    } else {
                        state.first = chars!![position]
                        state.second = chars[position + 1]
                        state.first == state.second
                    }
                    // Two identical characters are not looked up in the table; each one is just
                    // shifted back.
                    if (samePair) {
                        output[position] = (state.first.code - shift).toChar()
                        position++
                        output[position] = (state.second.code - shift).toChar()
                        step += 67
                        decodeTurn = step % 128
                    } else {
                        // locatePair is given the width and returns a column value. Whether that
                        // value equals state.secondColumn decides between the column case and the
                        // row and rectangle cases.
                        val pairColumn = GetInstallerPackageName.Companion.locatePair(
                            state, state, width, state, state, width, state, state, width, state, state, width, state
                        )
                        val secondColumn = state.secondColumn
                        if (pairColumn == secondColumn) {
                            // In the column case the first index comes from shiftColumnIndex, and
                            // the second is read directly from the second character's row and
                            // column.
                            val firstIndex = PasspointFqdn.Companion.shiftColumnIndex(
                                state, state, width, width, state, state, width, width, state, width, state
                            )
                            val secondIndex = state.secondRow * width.code + state.secondColumn
                            val start = state.index
                            output[start] = mappedTable!![firstIndex]
                            output[start + 1] = mappedTable[secondIndex]
                        } else {
                            val firstRow = state.firstRow
                            val secondRow = state.secondRow
                            // In the same-row case both columns are replaced by
                            // ModularArithmetic.addMod results before the table is indexed, so the
                            // fields in the state change too.
                            if (firstRow == secondRow) {
                                decodeTurn = (decodeStep + 95) % 128
                                state.firstColumn = ModularArithmetic.addMod(state.firstColumn, width, 1, width)
                                val shiftedFirst = state.firstColumn
                                state.secondColumn = ModularArithmetic.addMod(secondColumn, width, 1, width)
                                val shiftedSecond = state.secondColumn
                                val start = state.index
                                output[start] = mappedTable!![firstRow * width.code + shiftedFirst]
                                output[start + 1] = mappedTable[secondRow * width.code + shiftedSecond]
                            } else {
                                // In the rectangle case the columns are swapped. The first output
                                // uses firstRow with secondColumn, and the second uses secondRow
                                // with firstColumn.
                                val secondIndex = secondRow * width.code + state.firstColumn
                                val start = state.index
                                output[start] = mappedTable!![firstRow * width.code + secondColumn]
                                output[start + 1] = mappedTable[secondIndex]
                            }
                        }
                    }
                    // Each pass consumes one pair, so the index steps by two.
                    state.index += 2
                }
            }
            // This XOR runs over all length characters, including the odd last one and identical
            // pairs. For example, 0x3600 becomes 0x039a.
            for (k in 0 until length) {
                output[k] = (output[k].code xor 0x359a).toChar()
            }
            result[0] = String(output)
        }

        /**
         * Returns true when every character passes Char.isDigit, which accepts any Unicode decimal
         * digit and not only ASCII 0 to 9. An empty string returns true because the loop never
         * runs.
         */
        private fun String.isNumeric(): Boolean {
            for (i in 0 until length) {
                flowTurn = (flowStep + 11) % 128
                if (!this[i].isDigit()) {
                    val step = flowTurn + 69
                    flowStep = step % 128
                    return step % 2 == 0
                }
            }
            return true
        }

        /**
         * Fixed assignments: calling this again rebuilds an identical table and width key.
         */
        @JvmStatic
        fun initDecoderTable() {
            tableWidthKey = '\uda08'
            decodeTable = charArrayOf()
        }
    }
}
