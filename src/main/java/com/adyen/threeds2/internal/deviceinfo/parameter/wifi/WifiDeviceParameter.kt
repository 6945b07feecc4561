/*
 * Base for Wi-Fi device parameters, giving subclasses a WifiManager lookup and a permission check.
 * Both methods decode a name with the companion decodeString and intern it. They then pass it to
 * getSystemService or to PermissionChecker.checkPermission. decodeString undoes a pairwise
 * substitution over a square character grid whose width is unmasked from maskedGridWidth. It then
 * XORs every character with 0x359a. The companion counters are static, so instances of all
 * subclasses share them.
 */
package com.adyen.threeds2.internal.deviceinfo.parameter.wifi

import android.app.Application
import android.content.Context
import android.graphics.Color
import android.graphics.PointF
import android.net.wifi.WifiManager
import android.view.KeyEvent
import android.view.View
import atd.cipher.BlockDecodeState
import atd.cipher.CharPairState
import com.adyen.threeds2.ModularArithmetic
import com.adyen.threeds2.internal.deviceinfo.parameter.DefaultPermissionChecker
import com.adyen.threeds2.internal.deviceinfo.parameter.DeviceParameter
import com.adyen.threeds2.internal.deviceinfo.parameter.PermissionChecker
import com.adyen.threeds2.internal.deviceinfo.parameter.packagemanager.GetInstallerPackageName

/**
 * If no checker is supplied, it defaults to a DefaultPermissionChecker built from the same
 * application.
 */
abstract class WifiDeviceParameter(private val application: Application, private val permissionChecker: PermissionChecker = DefaultPermissionChecker(application)) : DeviceParameter() {
    fun getWifiManager(): WifiManager? {
        val context: Context = application
        // The length of the zero vector is 0.0, so the sign expression gives 0 and offset is 23.
        val length = PointF.length(0.0f, 0.0f)
        val offset = (23 - (if (length > 0.0f) 1 else if (length == 0.0f) 0 else -1)).toByte()
        // makeMeasureSpec(0, 0) is 0, so size is 4.
        val size = View.MeasureSpec.makeMeasureSpec(0, 0) + 4
        val out = arrayOfNulls<Any>(1)
        decodeString(offset, "", size, out)
        val systemService = context.getSystemService((out[0] as String).intern())
        // Any other service object, or null, falls through and the method returns null.
        if (systemService is WifiManager) {
            callParity = (callSequence + 105) % 128
            return systemService
        }
        val round = callSequence + 49
        callParity = round % 128
        if (round % 2 != 0) {
            50 / 0
        }
        return null
    }

    fun isWifiStatePermissionGranted(): Boolean {
        callParity = (callSequence + 7) % 128
        val checker = permissionChecker
        // Color.red(0) is 0, so offset is 87.
        val offset = (Color.red(0) + 87).toByte()
        // keyCodeFromString("") gives KEYCODE_UNKNOWN, 0, so length is 36.
        val length = KeyEvent.keyCodeFromString("") + 36
        val out = arrayOfNulls<Any>(1)
        decodeString(offset, "", length, out)
        val granted = checker.checkPermission((out[0] as String).intern())
        callSequence = (callParity + 41) % 128
        return granted
    }

    companion object {
        // Sequence counters stepped while decoding and on each call
        private var decodeSequence = 0
        private var decodeParity = 1
        private var maskedGridWidth = '\uDA0F'
        private var callParity = 0
        private var callSequence = 1
        private var alphabet = charArrayOf()

        /**
         * Decodes [encoded] pair by pair against the character grid and stores the result in [out].
         */
        private fun decodeString(offset: Byte, encoded: String?, length: Int, out: Array<Any?>) {
            val chars: CharArray?
            if (encoded != null) {
                val round = decodeSequence + 25
                decodeParity = round % 128
                if (round % 2 == 0) {
                    chars = encoded.toCharArray()
                    51 / 0
                } else {
                    chars = encoded.toCharArray()
                }
            } else {
                chars = null
            }
            val state = CharPairState()
            val source = alphabet
            val grid: CharArray
            // Each grid character is unmasked into a new array, leaving alphabet unchanged.
            if (source != null) {
                val size = source.size
                grid = CharArray(size)
                for (i in 0 until size) {
                    grid[i] = BlockDecodeState.unmaskChar(source[i])
                }
            } else {
                grid = source
            }
            // The unmasked width is used both as a Char and, through .code, as the row stride of
            // the grid.
            val width = BlockDecodeState.unmaskChar(maskedGridWidth)
            val result = CharArray(length)
            val pairLength: Int
            // With an odd length the last char is decoded alone. For example, length 5 gives
            // pairLength 4, and result[4] becomes chars[4] minus offset.
            if (length % 2 != 0) {
                decodeSequence = (decodeParity + 7) % 128
                pairLength = length - 1
                result[pairLength] = (chars!![pairLength].code - offset).toChar()
            } else {
                pairLength = length
            }
            if (pairLength > 1) {
                state.index = 0
                while (true) {
                    var index = state.index
                    if (index >= pairLength) {
                        break
                    }
                    decodeSequence = (decodeParity + 117) % 128
                    val first = chars!![index]
                    state.firstChar = first
                    val second = chars[index + 1]
                    state.secondChar = second
                    // A pair of identical chars bypasses the grid, and each char simply has offset
                    // subtracted.
                    if (first == second) {
                        result[index] = (first.code - offset).toChar()
                        index++
                        result[index] = (second.code - offset).toChar()
                    } else {
                        // locatePair fills the rows and columns of both chars in state and returns
                        // the first char's column.
                        val firstColumn = GetInstallerPackageName.locatePair(
                            state, state, width, state, state, width, state, state, width, state, state, width,
                            state
                        )
                        val secondColumn = state.secondColumn
                        if (firstColumn == secondColumn) {
                            val shifted = PasspointFqdn.shiftedIndex(state, state, width, width, state, state, width, width, state, width, state)
                            // In the same-column case, the second output comes straight from the
                            // second char's own grid cell, at row times width plus column.
                            val other = state.secondRow * width.code + state.secondColumn
                            val current = state.index
                            result[current] = grid[shifted]
                            result[current + 1] = grid[other]
                        } else {
                            val firstRow = state.firstRow
                            val secondRow = state.secondRow
                            if (firstRow == secondRow) {
                                // In the same-row case both columns move one step modulo width.
                                // With width 5, column 4 wraps to 0.
                                state.firstColumn = ModularArithmetic.addMod(state.firstColumn, width, 1, width)
                                val newFirstColumn = state.firstColumn
                                state.secondColumn = ModularArithmetic.addMod(secondColumn, width, 1, width)
                                val newSecondColumn = state.secondColumn
                                val current = state.index
                                result[current] = grid[firstRow * width.code + newFirstColumn]
                                result[current + 1] = grid[secondRow * width.code + newSecondColumn]
                            } else {
                                // Otherwise the two chars swap columns and keep their own rows,
                                // taking the opposite corners of their rectangle.
                                val secondIndex = secondRow * width.code + state.firstColumn
                                val current = state.index
                                result[current] = grid[firstRow * width.code + secondColumn]
                                result[current + 1] = grid[secondIndex]
                            }
                        }
                    }
                    // Every branch consumes exactly two input chars per iteration.
                    state.index += 2
                }
            }
            for (i in 0 until length) {
                // The XOR covers every position, including an odd trailing char decoded outside
                // the pair loop.
                result[i] = (result[i].code xor 0x359a).toChar()
            }
            out[0] = String(result)
        }
    }
}
