/*
 * Reports whether the device can use the 5 GHz Wi-Fi band by asking the injected
 * WifiFeatureSupport and turning its nullable answer into a DeviceParameterResult. The companion
 * object builds IDENTIFIER once, at class load. initKeys must run before decode, because decode
 * reads the character grid and its width from the companion fields. decode takes its input two
 * characters at a time, maps each pair through row and column positions in that grid, and then
 * xors every output character with a fixed mask. The companion counters are shared by all
 * instances, and both decode and getDeviceParameterResult rewrite them.
 */
package com.adyen.threeds2.internal.deviceinfo.parameter.wifi

import android.app.Application
import android.util.TypedValue
import android.view.ViewConfiguration

import atd.cipher.CipherState
import atd.cipher.PairCipherState

import com.adyen.threeds2.ModularArithmetic
import com.adyen.threeds2.internal.deviceinfo.parameter.DeviceParameterResult
import com.adyen.threeds2.internal.deviceinfo.parameter.packagemanager.GetInstallerPackageName

import results.toResult

/**
 * Parameter that returns whether (dual band) device is 5GHz capable.
 */
internal class Is5GhzBandSupported(
    application: Application,
    private val fiveGhzBand: WifiFeatureSupport = FiveGhzBandWifiFeatureSupport(application)
) : WifiDeviceParameter(application) {

    companion object {
        private var decodeCounterA = 0
        private var decodeCounterB = 1
        private var stateCounterA = 0
        private var stateCounterB = 1
        private var charTable: CharArray? = null
        private var gridSize = '\u0000'

        @JvmField
        val IDENTIFIER: String

        /**
         * The order matters here: decode reads charTable and gridSize, so initKeys has to fill
         * them first.
         */
        init {
            initKeys()
            val length = (ViewConfiguration.getEdgeSlop() shr 16) + 4
            val fraction = TypedValue.complexToFraction(0, 0.0f, 0.0f)
            // The shift depends only on the sign of fraction: it is 85 minus 1, 0 or -1. For
            // example, a positive fraction gives a shift of 84.
            val shift = (85 - (if (fraction > 0.0f) 1 else if (fraction == 0.0f) 0 else -1)).toByte()
            IDENTIFIER = decode(length, shift, "").intern()
            stateCounterB = (stateCounterA + 73) % 128
        }

        @JvmStatic
        fun initKeys() {
            gridSize = '\uda08'
            charTable = charArrayOf()
        }

        /**
         * Decodes an obfuscated string constant: pairs of characters are looked up in a
         * character grid, then every character is xor-ed with a fixed mask.
         */
        private fun decode(length: Int, shift: Byte, encoded: String?): String {
            var counter = (decodeCounterB + 41) % 128
            decodeCounterA = counter
            val input: CharArray?
            if (encoded != null) {
                counter += 123
                decodeCounterB = counter % 128
                input = encoded.toCharArray()
            } else {
                input = null
            }
            // One PairCipherState carries the current pair position and both characters' rows and
            // columns between the helper calls below.
            val state = PairCipherState()
            val table = charTable
            val alphabet: CharArray?
            if (table != null) {
                val check = decodeCounterB + 93
                decodeCounterA = check % 128
                alphabet = CharArray(table.size)
                var index = if (check % 2 != 0) 1 else 0
                while (index < table.size) {
                    alphabet[index] = CipherState.unmaskChar(table[index])
                    index++
                }
            } else {
                alphabet = null
            }
            // width is the grid's side length, and every alphabet index below is row * width +
            // column.
            val width = CipherState.unmaskChar(gridSize)
            val output = CharArray(length)
            val pairedLength: Int
            // An odd length leaves the last character without a partner. It only has shift
            // subtracted, and pairing covers the first length - 1 characters. For example, length
            // 5 gives pairedLength 4 and output[4] = input[4] - shift.
            if (length % 2 != 0) {
                decodeCounterB = (decodeCounterA + 15) % 128
                pairedLength = length - 1
                output[pairedLength] = (input!![pairedLength].code - shift).toChar()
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
                    val first = input!![position]
                    state.first = first
                    val second = input[position + 1]
                    state.second = second
                    // A pair of identical characters skips the grid entirely, and both characters
                    // just have shift subtracted.
                    if (first == second) {
                        output[position] = (first.code - shift).toChar()
                        output[position + 1] = (second.code - shift).toChar()
                    } else {
                        // After locatePair returns the first character's column, the code reads
                        // the remaining rows and columns for both characters from state.
                        val column = GetInstallerPackageName.Companion.locatePair(
                            state, state, width, state, state, width, state, state, width, state, state, width, state
                        )
                        val secondColumn = state.secondColumn
                        // In this branch the first index comes from shiftRow, while the second is
                        // taken from the second character's stored row and column as they are.
                        if (column == secondColumn) {
                            // Same column
                            val firstIndex = PasspointFqdn.Companion.shiftRow(
                                state, state, width, width, state, state, width, width, state, width, state
                            )
                            val secondIndex = state.secondRow * width.code + state.secondColumn
                            val current = state.position
                            output[current] = alphabet!![firstIndex]
                            output[current + 1] = alphabet[secondIndex]
                        } else {
                            val firstRow = state.firstRow
                            val secondRow = state.secondRow
                            if (firstRow == secondRow) {
                                // Same row
                                decodeCounterA = (decodeCounterB + 15) % 128
                                // Each column goes through addMod with 1 and width, and the result
                                // is written back into state before the alphabet is indexed.
                                val shiftedFirstColumn = ModularArithmetic.addMod(state.firstColumn, width, 1, width)
                                state.firstColumn = shiftedFirstColumn
                                val shiftedSecondColumn = ModularArithmetic.addMod(secondColumn, width, 1, width)
                                state.secondColumn = shiftedSecondColumn
                                val current = state.position
                                output[current] = alphabet!![firstRow * width.code + shiftedFirstColumn]
                                output[current + 1] = alphabet[secondRow * width.code + shiftedSecondColumn]
                            } else {
                                // Rectangle: columns are swapped
                                val secondIndex = secondRow * width.code + state.firstColumn
                                val current = state.position
                                output[current] = alphabet!![firstRow * width.code + secondColumn]
                                output[current + 1] = alphabet[secondIndex]
                            }
                        }
                    }
                    // The loop moves two characters at a time and stops once position reaches
                    // pairedLength, so the odd tail character written earlier is never
                    // overwritten.
                    state.position += 2
                }
            }
            decodeCounterB = (decodeCounterA + 77) % 128
            // The mask is applied to all length characters, including the odd tail and the
            // identical pairs that skipped the grid.
            for (index in 0 until length) {
                output[index] = (output[index].code xor 0x359a).toChar()
            }
            return String(output)
        }
    }

    /**
     * A null answer from fiveGhzBand becomes a NULL_OR_BLANK failure, and any Boolean goes through
     * toResult.
     */
    override fun getDeviceParameterResult(): DeviceParameterResult {
        stateCounterB = (stateCounterA + 95) % 128
        return when (val supported = fiveGhzBand.isSupported) {
            null -> DeviceParameterResult.Failure(DeviceParameterResult.Failure.Reason.NULL_OR_BLANK)
            else -> {
                stateCounterB = (stateCounterA + 53) % 128
                supported.toResult()
            }
        }
    }

}
