/*
 * Reads whether the device is in safe mode from the package manager and wraps the answer as a
 * boolean device parameter result. When the class loads, the companion sets a 64-bit key and a
 * four-char table, then decodes length chars of that table, starting at offset, into IDENTIFIER.
 * decode runs two passes over an AltitudeState index. In the first pass, GetInstallerPackageName's
 * decodeValue combines each table char, its position, the key and the seed into a long, and the
 * second pass narrows each long to a char. initCipherData must run before decode, because the key
 * and the table start out empty.
 */
package com.adyen.threeds2.internal.deviceinfo.parameter.packagemanager

import android.app.Application
import android.graphics.ImageFormat
import android.view.ViewConfiguration

import atd.decoding.AltitudeState

import com.adyen.threeds2.internal.api.challenge.input.CancelledChallengeInput
import com.adyen.threeds2.internal.api.challenge.input.NoEntryChallengeInput
import com.adyen.threeds2.internal.deviceinfo.parameter.DeviceParameter
import com.adyen.threeds2.internal.deviceinfo.parameter.DeviceParameterResult

class IsSafeMode(
    private val application: Application
) : DeviceParameter() {

    override fun getDeviceParameterResult(): DeviceParameterResult.Success.BooleanValue {
        // Control-flow counters are updated on every call
        resultCounter = (resultGuard + 89) % 128
        val isSafeMode = DeviceParameterResult.Success.BooleanValue(application.packageManager.isSafeMode)
        resultGuard = (resultCounter + 125) % 128
        return isSafeMode
    }

    companion object {
        private var decodeStep = 0
        private var decodeBranch = 1
        /**
         * Stays zero until initCipherData runs, and decode passes it to decodeValue for every
         * char.
         */
        private var cipherKey = 0L
        /**
         * Stays null until initCipherData runs, so decode's !! throws NullPointerException if it
         * is called before that.
         */
        private var encodedChars: CharArray? = null
        private var resultCounter = 1
        private var resultGuard = 0

        @JvmField
        val IDENTIFIER: String

        init {
            initCipherData()
            // getBitsPerPixel returns -1 for format 0, so seed is the char with code 0.
            val seed = (ImageFormat.getBitsPerPixel(0) + 1).toChar()
            // The ViewConfiguration defaults are small, so both shifts give 0, which makes length
            // 4 and offset 0 and covers the whole table.
            val length = (ViewConfiguration.getFadingEdgeLength() shr 16) + 4
            val offset = ViewConfiguration.getWindowTouchSlop() shr 8
            val out = arrayOfNulls<Any>(1)
            decode(seed, length, offset, out)
            IDENTIFIER = (out[0] as String).intern()
            // resultCounter is still 1 here, so step is 26 and resultGuard starts at 26.
            val step = resultCounter + 25
            resultGuard = step % 128
            if (step % 2 != 0) {
                throw NullPointerException()
            }
        }

        @JvmStatic
        fun initCipherData() {
            cipherKey = 3041891534033697382L
            encodedChars = charArrayOf('\uaa09', '\uba57', '\u8a26', '\u9af6')
        }

        // Decodes `length` chars of encodedChars starting at `offset` and stores the result in out[0]
        private fun decode(seed: Char, length: Int, offset: Int, out: Array<Any?>) {
            val state = AltitudeState()
            val values = LongArray(length)
            state.index = 0
            while (true) {
                val index = state.index
                if (index >= length) {
                    break
                }
                decodeBranch = (decodeStep + 79) % 128
                // The table is read from offset onward, and decodeValue receives the position
                // within the output, not the table index.
                values[index] = GetInstallerPackageName.Companion.decodeValue(
                    NoEntryChallengeInput.charValue(encodedChars!![offset + index]),
                    state.index,
                    cipherKey,
                    seed
                )
                CancelledChallengeInput.advanceAltitudeIndex(state, state)
            }
            val decoded = CharArray(length)
            state.index = 0
            while (true) {
                val index = state.index
                if (index >= length) {
                    break
                }
                val step = decodeBranch + 39
                decodeStep = step % 128
                if (step % 2 != 0) {
                    decoded[index] = values[index].toInt().toChar()
                    CancelledChallengeInput.advanceAltitudeIndex(state, state)
                    throw NullPointerException()
                }
                // Narrowing keeps only the low 16 bits of each long.
                decoded[index] = values[index].toInt().toChar()
                CancelledChallengeInput.advanceAltitudeIndex(state, state)
            }
            out[0] = String(decoded)
        }
    }
}
