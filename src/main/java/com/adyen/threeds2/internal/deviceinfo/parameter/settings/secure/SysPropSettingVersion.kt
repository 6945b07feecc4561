/*
 * Describes a device parameter that is always reported as UNSUPPORTED_OR_DEPRECATED; no setting is
 * ever read. Its companion still derives IDENTIFIER at class load. The static initializer first
 * calls initConstants to set four character seeds, then passes a short encoded literal to
 * decodeString. decodeString transforms the characters two at a time through sixteen rounds of
 * PermissionRequestedChecker.feistelRound and keeps a requested number of leading characters.
 */
package com.adyen.threeds2.internal.deviceinfo.parameter.settings.secure

import android.text.TextUtils
import atd.decoder.BlockDecoderState
import com.adyen.threeds2.internal.deviceinfo.parameter.DeviceParameter
import com.adyen.threeds2.internal.deviceinfo.parameter.DeviceParameterResult
import com.adyen.threeds2.internal.deviceinfo.parameter.PermissionRequestedChecker

/**
 * Always reported as unsupported or deprecated.
 */
class SysPropSettingVersion : DeviceParameter() {

    /**
     * Builds a fresh failure on every call; the only side effect is updating the shared
     * stateCounter modulo 128.
     */
    override fun getDeviceParameterResult(): DeviceParameterResult.Failure {
        val failure = DeviceParameterResult.Failure(DeviceParameterResult.Failure.Reason.UNSUPPORTED_OR_DEPRECATED)
        stateCounter = (securityState + 111) % 128
        return failure
    }

    @Suppress("SpellCheckingInspection")
    companion object {

        private var mutationCounter: Int = 0
        private var mutationCounterAlt: Int = 1
        /**
         * The four seeds are zero characters until initConstants runs, and each round in
         * decodeString mixes in their unmasked forms.
         */
        private var seedA: Char = '\u0000'
        private var seedB: Char = '\u0000'
        private var stateCounter: Int = 1
        private var seedC: Char = '\u0000'
        private var seedD: Char = '\u0000'
        private var securityState: Int = 0

        @JvmField
        val IDENTIFIER: String

        init {
            // Has to run before decodeString, whose rounds depend on the seeds.
            initConstants()
            val result = arrayOfNulls<Any>(1)
            decodeString("\u64bf\ub5a6\u946b\u4ca0", 3 - TextUtils.lastIndexOf("", '0', 0), result)
            // Decoded once per class load and interned, so all instances share it.
            IDENTIFIER = (result[0] as String).intern()
            val check = stateCounter + 99
            securityState = check % 128
            if (check % 2 != 0) {
                throw NullPointerException()
            }
        }

        @JvmStatic
        fun initConstants() {
            seedA = '\u13fa'
            seedB = '\ud3a8'
            seedC = '\ud2e6'
            seedD = '\ua0ad'
        }

        /**
         * Decodes [encoded] two characters at a time and stores the first [length] characters in [result].
         */
        @JvmStatic
        private fun decodeString(encoded: String?, length: Int, result: Array<Any?>) {
            var check = (mutationCounterAlt + 85) % 128
            mutationCounter = check
            val chars: CharArray?
            if (encoded != null) {
                check += 43
                mutationCounterAlt = check % 128
                if (check % 2 == 0) {
                    chars = encoded.toCharArray()
                    val trap = 63 / 0
                } else {
                    chars = encoded.toCharArray()
                }
            } else {
                chars = null
            }
            val state = BlockDecoderState()
            // Output is sized like the input, and the input must be non-null here.
            val output = CharArray(chars!!.size)
            state.index = 0
            val block = CharArray(2)
            while (true) {
                var position = state.index
                // Processing stops once state.index passes the last character; advanceBlock must
                // raise state.index, or this loop never ends.
                if (position >= chars.size) {
                    break
                }
                mutationCounter = (mutationCounterAlt + 65) % 128
                block[0] = chars[position]
                position++
                block[1] = chars[position]
                // The round sum starts at 58224 and drops by 40503 in each of the 16 rounds; after
                // one round it is 17721.
                var sum = 58224
                for (round in 0 until 16) {
                    val right = block[1]
                    val left = block[0]
                    // Each round first updates the second character from the first, then updates
                    // the first from that new value, each half using its own pair of seeds.
                    val mixed = PermissionRequestedChecker.feistelRound(
                        right,
                        (left.code + sum) xor ((left.code shl 4) + (seedA.code.toLong() xor 0x7ccf099184049c05L).toInt().toChar().code),
                        left.code ushr 5,
                        seedB
                    )
                    block[1] = mixed
                    block[0] = PermissionRequestedChecker.feistelRound(
                        block[0],
                        (mixed.code + sum) xor ((mixed.code shl 4) + (seedD.code.toLong() xor 0x7ccf099184049c05L).toInt().toChar().code),
                        mixed.code ushr 5,
                        seedC
                    )
                    sum -= 40503
                }
                // The transformed pair is written back at the same offset it was read from.
                val index = state.index
                output[index] = block[0]
                output[index + 1] = block[1]
                EnabledInputMethods.advanceBlock(state, state)
            }
            // Only the first length characters are kept; a length greater than the output size
            // makes this String constructor throw.
            result[0] = String(output, 0, length)
        }
    }
}
