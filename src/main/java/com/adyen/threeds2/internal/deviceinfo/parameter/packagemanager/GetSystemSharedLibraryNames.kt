/*
 * Counts the shared library names that the package manager lists, or returns a NULL_OR_BLANK
 * failure when that array is null. When the class loads, the companion sets four char keys and
 * then decodes a four-char string into IDENTIFIER. decode handles the input two chars at a time.
 * It passes each pair through 16 rounds, and in each round PermissionRequestedChecker.mixRound
 * replaces each half using the other half, a falling round key and one of the keys. ResourceState
 * holds the write position, which EnabledInputMethods advances. The keys and counters live in the
 * companion and are shared by all instances.
 */
package com.adyen.threeds2.internal.deviceinfo.parameter.packagemanager

import android.app.Application
import android.text.TextUtils

import atd.decoding.ResourceState

import com.adyen.threeds2.internal.deviceinfo.parameter.DeviceParameter
import com.adyen.threeds2.internal.deviceinfo.parameter.DeviceParameterResult
import com.adyen.threeds2.internal.deviceinfo.parameter.PermissionRequestedChecker
import com.adyen.threeds2.internal.deviceinfo.parameter.settings.secure.EnabledInputMethods

class GetSystemSharedLibraryNames(
    private val application: Application
) : DeviceParameter() {

    /**
     * An empty array gives an IntValue of zero, not a failure.
     */
    override fun getDeviceParameterResult(): DeviceParameterResult {
        // Control-flow counters are updated on every call
        resultCounter = (resultGuard + 91) % 128
        val systemSharedLibraryNames = application.packageManager.systemSharedLibraryNames
        if (systemSharedLibraryNames != null) {
            // After init, resultGuard is 102, so the first call sets resultCounter to 65, step to
            // 92 and nextStep to 66. resultGuard ends at 66, so the next call starts from 29.
            val step = resultCounter + 27
            resultGuard = step % 128
            if (step % 2 != 0) {
                DeviceParameterResult.Success.IntValue(systemSharedLibraryNames.size)
                throw NullPointerException()
            }
            val intValue: DeviceParameterResult =
                DeviceParameterResult.Success.IntValue(systemSharedLibraryNames.size)
            val nextStep = resultCounter + 1
            resultGuard = nextStep % 128
            if (nextStep % 2 != 0) {
                val ignored = 30 / 0
            }
            return intValue
        }
        // Only a null array from systemSharedLibraryNames reaches this line.
        return DeviceParameterResult.Failure(DeviceParameterResult.Failure.Reason.NULL_OR_BLANK)
    }

    companion object {
        private var decodeStep = 0
        private var decodeBranch = 1
        /**
         * All four keys stay zero until initKeys runs, and decode reads every one of them, so init
         * calls initKeys first.
         */
        private var firstShiftKey = '\u0000'
        private var secondMixKey = '\u0000'
        private var secondShiftKey = '\u0000'
        private var resultCounter = 1
        private var firstMixKey = '\u0000'
        private var resultGuard = 0

        @JvmField
        val IDENTIFIER: String

        init {
            initKeys()
            // getOffsetBefore returns 0 for offset 0, so length is 4, the full length of the
            // encoded string.
            val length = TextUtils.getOffsetBefore("", 0) + 4
            val out = arrayOfNulls<Any>(1)
            decode("\u3780\u8a5e\ufa6a\ue4bb", length, out)
            IDENTIFIER = (out[0] as String).intern()
            resultGuard = (resultCounter + 101) % 128
        }

        @JvmStatic
        fun initKeys() {
            firstShiftKey = '\ub4a5'
            firstMixKey = '\u1f41'
            secondMixKey = '\u4262'
            secondShiftKey = '\u8450'
        }

        // Decodes an obfuscated string pair by pair and stores the first `length` chars in out[0]
        private fun decode(encoded: String?, length: Int, out: Array<Any?>) {
            // A null encoded leaves chars null, and the size lookup below then throws
            // NullPointerException.
            val chars: CharArray?
            if (encoded != null) {
                val step = decodeStep + 113
                decodeBranch = step % 128
                if (step % 2 == 0) {
                    encoded.toCharArray()
                    throw NullPointerException()
                }
                chars = encoded.toCharArray()
            } else {
                chars = null
            }
            val state = ResourceState()
            // Each pass writes block[0] and block[1] at state.index and the slot after it.
            val decoded = CharArray(chars!!.size)
            state.index = 0
            val block = CharArray(2)
            while (true) {
                var index = state.index
                if (index >= chars.size) {
                    break
                }
                val step = decodeBranch + 9
                decodeStep = step % 128
                val parity = step % 2
                var roundKey = 58224
                // decodeBranch is 113 after the null check, so step is 122 on every pass and the
                // even branch takes chars[index] and chars[index + 1] as the pair.
                if (parity != 0) {
                    block[1] = chars[index]
                    block[0] = chars[index shl 1]
                } else {
                    block[0] = chars[index]
                    index++
                    block[1] = chars[index]
                }
                // roundKey starts at 58224 and drops by 40503 each round, so the second round uses
                // 17721 and the third uses -22782.
                for (round in 0 until 16) {
                    val right = block[1]
                    val left = block[0]
                    val mixed = PermissionRequestedChecker.mixRound(
                        right,
                        (left.code + roundKey) xor
                            ((left.code shl 4) + (firstShiftKey.code.toLong() xor 0x7ccf099184049c05L).toInt().toChar().code),
                        left.code ushr 5,
                        firstMixKey
                    )
                    // The new right half is stored before the left half is mixed, so the second
                    // mixRound uses this round's output.
                    block[1] = mixed
                    block[0] = PermissionRequestedChecker.mixRound(
                        block[0],
                        (mixed.code + roundKey) xor
                            ((mixed.code shl 4) + (secondShiftKey.code.toLong() xor 0x7ccf099184049c05L).toInt().toChar().code),
                        mixed.code ushr 5,
                        secondMixKey
                    )
                    roundKey -= 40503
                }
                val position = state.index
                decoded[position] = block[0]
                decoded[position + 1] = block[1]
                EnabledInputMethods.Companion.advanceResourceIndex(state, state)
            }
            // Only the first length chars are kept, and with length 4 and a four-char input that
            // is the whole result.
            out[0] = String(decoded, 0, length)
        }
    }
}
