/*
 * Reports the WiFi MAC address device parameter as a failure with reason
 * UNSUPPORTED_OR_DEPRECATED, and builds the IDENTIFIER string once, when the companion object is
 * first initialized. The companion init calls initKey before decode because decode reads
 * cipherTable and encodedWidth, which initKey sets. decode turns the encoded text into characters
 * two at a time by looking up rows and columns in a table laid out row by row. It then XORs every
 * character and hands the string back through a one-element array. The companion counters are
 * shared by all instances and change as a side effect of each method.
 */
package com.adyen.threeds2.internal.deviceinfo.parameter.wifi

import android.text.TextUtils
import android.view.View
import codec.state.CharCodec
import codec.state.PairState
import com.adyen.threeds2.ModularArithmetic
import com.adyen.threeds2.internal.deviceinfo.parameter.DeviceParameter
import com.adyen.threeds2.internal.deviceinfo.parameter.DeviceParameterResult
import com.adyen.threeds2.internal.deviceinfo.parameter.packagemanager.GetInstallerPackageName

/**
 * WiFi MAC address device parameter, always reported as unsupported or deprecated.
 */
internal class WifiMacAddress : DeviceParameter() {
    /**
     * A new Failure is built on every call, and the counter update does not change it; with
     * counterA at 0, step is 51, so counterB becomes 51 and the even branch is not taken.
     */
    override fun getDeviceParameterResult(): DeviceParameterResult.Failure {
        val failure = DeviceParameterResult.Failure(DeviceParameterResult.Failure.Reason.UNSUPPORTED_OR_DEPRECATED)
        val step = counterA + 51
        counterB = step % 128
        if (step % 2 == 0) {
            val unused = 67 / 0
        }
        return failure
    }

    internal companion object {
        // Bookkeeping counters mutated alongside the methods of this class.
        private var decodeCounterA = 0
        private var decodeCounterB = 1
        private var counterA = 0
        /**
         * decode unpacks every entry through CharCodec.decode before any pair lookup; a null table
         * leaves decode with no table at all.
         */
        private var cipherTable: CharArray? = null
        /**
         * After CharCodec.decode this becomes the table width, which decode uses as the row length
         * for index math and as the bound passed to addModulo.
         */
        private var encodedWidth = '\u0000'
        private var counterB = 1

        /**
         * Exposed as a plain static field for Java callers, and assigned exactly once, in the init
         * block below.
         */
        @JvmField
        val IDENTIFIER: String

        init {
            // Must come first, because decode reads cipherTable and encodedWidth and only initKey
            // sets them.
            initKey()
            // getTrimmedLength of an empty string is 0, so length is 4; MeasureSpec.getSize(0) is
            // 0, so offset is 49.
            val length = 4 - TextUtils.getTrimmedLength("")
            val offset = (View.MeasureSpec.getSize(0) + 49).toByte()
            val out = arrayOfNulls<Any>(1)
            decode(length, offset, "", out)
            // decode always puts a String in out[0], so the cast holds; intern shares one instance
            // with equal strings.
            IDENTIFIER = (out[0] as String).intern()
            counterB = (counterA + 83) % 128
        }

        /**
         * Decodes an obfuscated string constant by character pairs and stores it in out[0].
         */
        @JvmStatic
        private fun decode(length: Int, offset: Byte, encoded: String?, out: Array<Any?>) {
            val chars: CharArray?
            if (encoded != null) {
                decodeCounterA = (decodeCounterB + 3) % 128
                chars = encoded.toCharArray()
            } else {
                chars = null
            }
            val state = PairState()
            // Entries are unpacked into a new array, so cipherTable itself is never changed.
            val table = cipherTable
            val decodedTable: CharArray?
            if (table != null) {
                val tableLength = table.size
                decodedTable = CharArray(tableLength)
                for (index in 0 until tableLength) {
                    decodedTable[index] = CharCodec.decode(table[index])
                }
            } else {
                decodedTable = null
            }
            val width = CharCodec.decode(encodedWidth)
            val result = CharArray(length)
            val pairedLength: Int
            // An odd length leaves one trailing character with no partner, so it is decoded alone
            // by subtracting offset and the pair loop covers only the rest; for length 5,
            // pairedLength is 4 and result[4] is chars[4] minus offset.
            if (length % 2 != 0) {
                decodeCounterB = (decodeCounterA + 119) % 128
                pairedLength = length - 1
                result[pairedLength] = (chars!![pairedLength].code - offset).toChar()
            } else {
                pairedLength = length
            }
            if (pairedLength > 1) {
                state.index = 0
                while (true) {
                    var position = state.index
                    if (position >= pairedLength) {
                        break
                    }
                    val first = chars!![position]
                    state.first = first
                    val second = chars[position + 1]
                    state.second = second
                    // Two equal characters skip the table and are shifted directly by offset.
                    if (first == second) {
                        val step = decodeCounterA + 35
                        decodeCounterB = step % 128
                        if (step % 2 == 0) {
                            result[position] = (first.code ushr offset.toInt()).toChar()
                            result[position shr 1] = (second.code shr offset.toInt()).toChar()
                        } else {
                            result[position] = (first.code - offset).toChar()
                            position++
                            result[position] = (second.code - offset).toChar()
                        }
                    } else {
                        // After this call, the row and column fields of state are read to pick one
                        // of the three lookup rules below.
                        val column = GetInstallerPackageName.locateColumns(state, state, width, state, state, width,
                            state, state, width, state, state, width, state)
                        val secondColumn = state.secondColumn
                        // Same column: the first index comes from PasspointFqdn.sameColumnIndex,
                        // and the second is the row-major position secondRow*width+secondColumn.
                        if (column == secondColumn) {
                            decodeCounterB = (decodeCounterA + 43) % 128
                            val firstIndex = PasspointFqdn.sameColumnIndex(state, state, width, width, state, state,
                                width, width, state, width, state)
                            val secondIndex = state.secondRow * width.code + state.secondColumn
                            val target = state.index
                            result[target] = decodedTable!![firstIndex]
                            result[target + 1] = decodedTable[secondIndex]
                        } else {
                            val firstRow = state.firstRow
                            val secondRow = state.secondRow
                            // Same row: both columns are moved by ModularArithmetic.addModulo with
                            // width as the bound before the table lookup.
                            if (firstRow == secondRow) {
                                decodeCounterB = (decodeCounterA + 91) % 128
                                state.firstColumn = ModularArithmetic.addModulo(state.firstColumn, width, 1, width)
                                val firstColumn = state.firstColumn
                                state.secondColumn = ModularArithmetic.addModulo(secondColumn, width, 1, width)
                                val shiftedSecondColumn = state.secondColumn
                                val target = state.index
                                result[target] = decodedTable!![firstRow * width.code + firstColumn]
                                result[target + 1] = decodedTable[secondRow * width.code + shiftedSecondColumn]
                            } else {
                                // Different row and column: each character takes the other's
                                // column in its own row; with width 5, rows 1 and 3 and columns 2
                                // and 4, the outputs come from table indices 1*5+4=9 and 3*5+2=17.
                                val secondIndex = secondRow * width.code + state.firstColumn
                                val target = state.index
                                result[target] = decodedTable!![firstRow * width.code + secondColumn]
                                result[target + 1] = decodedTable[secondIndex]
                            }
                        }
                    }
                    // Moves to the next pair; the loop reads the index back from state at its top.
                    state.index += 2
                }
            }
            // The XOR with 0x359a is the last step and covers every character, including the
            // unpaired last one.
            for (index in 0 until length) {
                decodeCounterB = (decodeCounterA + 21) % 128
                result[index] = (result[index].code xor 0x359a).toChar()
            }
            // The result is returned through out[0] rather than as a return value, which is why
            // callers cast out[0] to String.
            out[0] = String(result)
        }

        @JvmStatic
        fun initKey() {
            encodedWidth = '\uda08'
            cipherTable = charArrayOf()
        }
    }
}
