/*
 * Reports Build.TYPE as a string result and at class load fills IDENTIFIER by decoding codes from
 * a table. initDecodeTables sets the key and table first, because decode reads them. The init
 * block derives a char key, a length and a start position from runtime values. decode unmasks
 * length table entries from start onward into longs, then narrows each one to a char.
 */
package com.adyen.threeds2.internal.deviceinfo.parameter.build

import android.os.Build
import android.os.Process
import android.view.ViewConfiguration
import atd.decode.LongDecodeState
import com.adyen.threeds2.internal.api.challenge.input.CancelledChallengeInput
import com.adyen.threeds2.internal.api.challenge.input.NoEntryChallengeInput
import com.adyen.threeds2.internal.deviceinfo.parameter.DeviceParameter
import com.adyen.threeds2.internal.deviceinfo.parameter.DeviceParameterResult
import com.adyen.threeds2.internal.deviceinfo.parameter.packagemanager.GetInstallerPackageName

/**
 * A parameter for the build type.
 */
internal class Type : DeviceParameter() {

    /**
     * @see DeviceParameter.getDeviceParameterResult
     */
    override fun getDeviceParameterResult(): DeviceParameterResult.Success.StringValue {
        return DeviceParameterResult.Success.StringValue(Build.TYPE)
    }

    companion object {
        private var codeKey = 0L
        private var codeTable: CharArray? = null

        /**
         * A public identifier.
         */
        @JvmField
        val IDENTIFIER: String

        init {
            initDecodeTables()
            // Shifting the thread id right by 22 keeps only its high bits; any id below 4194304
            // gives a key of zero.
            val key = (Process.myTid() shr 22).toChar()
            val zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout()
            // compareTo yields -1, 0 or 1, so the length is 2, 3 or 4.
            val length = zoomControlsTimeout.compareTo(0L) + 3
            // Shifting by 24 keeps the top byte of the maximum drawing cache size, which becomes
            // the start index.
            val start = ViewConfiguration.getMaximumDrawingCacheSize() shr 24
            IDENTIFIER = decode(key, length, start).intern()
        }

        @JvmStatic
        fun initDecodeTables() {
            codeKey = -1618232349087798588L
            codeTable = charArrayOf()
        }

        /**
         * Decodes an encoded string from the code table, starting at the given position.
         */
        private fun decode(key: Char, length: Int, start: Int): String {
            val state = LongDecodeState()
            // Two passes: the first fills an unmasked long for each position, the second narrows
            // every long to a char.
            val codes = LongArray(length)
            state.index = 0
            while (state.index < length) {
                val index = state.index
                // The table is read at start + index, so start + length must stay within
                // codeTable, which must be non-null.
                codes[index] = GetInstallerPackageName.unmaskCode(
                    NoEntryChallengeInput.toCode(codeTable!![start + index]),
                    state.index,
                    codeKey,
                    key
                )
                CancelledChallengeInput.stepIndex(state, state)
            }
            val chars = CharArray(length)
            state.index = 0
            while (state.index < length) {
                val index = state.index
                // toInt().toChar() keeps only the low 16 bits of each long.
                chars[index] = codes[index].toInt().toChar()
                CancelledChallengeInput.stepIndex(state, state)
            }
            return String(chars)
        }
    }
}
