/*
 * Looks up one global setting by a decoded key and reports it as a boolean result, or as a
 * NULL_OR_BLANK failure when the setting is missing or toBooleanOrNull rejects it. decode rebuilds
 * a string from a character grid keyed by keyChar. It takes characters in pairs, locates each pair
 * in a grid whose row width is the mapped keyChar, and picks the output pair by whether the two
 * characters share a column, share a row or share neither. At the end it xors every output char
 * with a fixed mask. initKey fills keyChar and alphabet and has to run before decode, which the
 * companion init arranges before it builds IDENTIFIER.
 */
package com.adyen.threeds2.internal.deviceinfo.parameter.settings.global

import android.app.Application
import android.text.TextUtils
import android.view.View
import android.view.ViewConfiguration

import atd.strings.CharMapper
import atd.strings.PairCipherState

import com.adyen.threeds2.internal.deviceinfo.parameter.DeviceParameter
import com.adyen.threeds2.internal.deviceinfo.parameter.DeviceParameterResult
import com.adyen.threeds2.internal.deviceinfo.parameter.toBooleanOrNull
import com.adyen.threeds2.internal.deviceinfo.parameter.packagemanager.GetInstallerPackageName
import com.adyen.threeds2.internal.deviceinfo.parameter.settings.GlobalSettings
import com.adyen.threeds2.internal.deviceinfo.parameter.settings.Settings
import com.adyen.threeds2.internal.deviceinfo.parameter.wifi.PasspointFqdn

import com.adyen.threeds2.ModularArithmetic
import results.BooleanResults

/**
 * Reads a value from the global settings and reports it as a boolean.
 */
internal class UsbMassStorageEnabled(
    application: Application,
    private val settings: Settings = GlobalSettings(application)
) : DeviceParameter() {

    override fun getDeviceParameterResult(): DeviceParameterResult {
            flowSeed = (flowCounter + 39) % 128
            val settings = this.settings
            val length = TextUtils.lastIndexOf("", '0') + 25
            val shift = (TextUtils.getOffsetAfter("", 0) + 58).toByte()
            // length and shift become decode's output length and the amount subtracted from
            // unpaired or equal characters.
            val value = settings[decode(length, shift, "").intern()]
            if (value != null) {
                val branch = flowCounter + 67
                flowSeed = branch % 128
                if (branch % 2 == 0) {
                    value.toBooleanOrNull()
                    throw NullPointerException()
                }
                // When toBooleanOrNull yields null, the lookup falls through to the failure
                // result.
                val flag = value.toBooleanOrNull()
                if (flag != null) {
                    return BooleanResults.success(flag)
                }
            }
            return DeviceParameterResult.Failure(DeviceParameterResult.Failure.Reason.NULL_OR_BLANK)
        }

    companion object {
        private var decodeCounter = 0
        private var decodeSeed = 1
        private var keyChar = '\u0000'
        /**
         * alphabet is the grid that decode reads after mapping each entry through CharMapper, and
         * it is null until initKey runs.
         */
        private var alphabet: CharArray? = null
        private var flowSeed = 1
        private var flowCounter = 0

        @JvmField
        val IDENTIFIER: String

        init {
            initKey()
            val length = (ViewConfiguration.getMinimumFlingVelocity() shr 16) + 4
            val shift = (View.combineMeasuredStates(0, 0) + 72).toByte()
            IDENTIFIER = decode(length, shift, "").intern()
            flowCounter = (flowSeed + 119) % 128
        }

        @JvmStatic
        fun initKey() {
            keyChar = '\uda0f'
            alphabet = charArrayOf()
        }

        /**
         * Decodes an obfuscated string constant that is enciphered in pairs of characters.
         */
        private fun decode(length: Int, shift: Byte, input: String): String {
            val chars = input.toCharArray()
            decodeSeed = (decodeCounter + 35) % 128
            val state = PairCipherState()
            // Each call copies the table through CharMapper into mapped, so alphabet itself is
            // never altered.
            val table = alphabet
            val mapped: CharArray?
            if (table != null) {
                decodeSeed = (decodeCounter + 21) % 128
                val size = table.size
                mapped = CharArray(size)
                for (j in 0 until size) {
                    mapped[j] = CharMapper.map(table[j])
                }
            } else {
                mapped = table
            }
            // keyValue's code is the grid width, and every grid index is row * width + column.
            val keyValue = CharMapper.map(keyChar)
            val result = CharArray(length)
            val pairLength: Int
            // With an odd length the last character has no partner, so it is only shifted here and
            // the pair loop stops one short. For example, length 5 gives pairLength 4, which
            // decodes pairs (0,1) and (2,3) and sets result[4] directly.
            if (length % 2 != 0) {
                pairLength = length - 1
                result[pairLength] = (chars[pairLength].code - shift).toChar()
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
                    val branch = decodeCounter + 65
                    decodeSeed = branch % 128
                    state.first = chars[index]
                    state.second = if (branch % 2 == 0) chars[0] else chars[index + 1]
                    // Two equal characters are not looked up in the grid, and each is simply
                    // lowered by shift.
                    if (state.first == state.second) {
                        result[index] = (state.first.code - shift).toChar()
                        result[index + 1] = (state.second.code - shift).toChar()
                    } else {
                        // The return value of locatePair is used as the first column.
                        // state.secondColumn, state.firstRow and state.secondRow are then read
                        // from state.
                        val firstColumn = GetInstallerPackageName.Companion.locatePair(
                            state, state, keyValue, state, state, keyValue, state, state, keyValue, state, state, keyValue,
                            state
                        )
                        val secondColumn = state.secondColumn
                        // Same column: the first output index comes from sameColumnIndex, and the
                        // second comes from the second character's own row and column.
                        if (firstColumn == secondColumn) {
                            val firstIndex = PasspointFqdn.Companion.sameColumnIndex(
                                state, state, keyValue, keyValue, state, state, keyValue, keyValue, state, keyValue, state
                            )
                            val secondIndex = state.secondRow * keyValue.code + state.secondColumn
                            val pairIndex = state.index
                            result[pairIndex] = mapped!![firstIndex]
                            result[pairIndex + 1] = mapped[secondIndex]
                        } else {
                            val firstRow = state.firstRow
                            val secondRow = state.secondRow
                            // Same row: each column is replaced by the addMod result using
                            // keyValue, and both outputs are read from the shared row at the new
                            // columns.
                            if (firstRow == secondRow) {
                                decodeCounter = (decodeSeed + 81) % 128
                                state.firstColumn = ModularArithmetic.addMod(state.firstColumn, keyValue, 1, keyValue)
                                val shiftedFirstColumn = state.firstColumn
                                state.secondColumn = ModularArithmetic.addMod(secondColumn, keyValue, 1, keyValue)
                                val shiftedSecondColumn = state.secondColumn
                                val pairIndex = state.index
                                result[pairIndex] = mapped!![firstRow * keyValue.code + shiftedFirstColumn]
                                result[pairIndex + 1] = mapped[secondRow * keyValue.code + shiftedSecondColumn]
                            } else {
                                // Different row and column: each output keeps its own row and
                                // takes the other character's column. For example, width 5, rows 1
                                // and 3 and columns 2 and 4 give indices 1*5+4=9 and 3*5+2=17.
                                val secondIndex = secondRow * keyValue.code + state.firstColumn
                                val pairIndex = state.index
                                result[pairIndex] = mapped!![firstRow * keyValue.code + secondColumn]
                                result[pairIndex + 1] = mapped[secondIndex]
                            }
                        }
                    }
                    // pairLength is always even, so stepping by two keeps index + 1 inside the
                    // paired range.
                    state.index += 2
                }
            }
            // The xor covers the full length, including an odd trailing char that skipped the pair
            // loop.
            for (j in 0 until length) {
                result[j] = (result[j].code xor 0x359a).toChar()
            }
            val decoded = String(result)
            decodeSeed = (decodeCounter + 21) % 128
            return decoded
        }
    }
}
