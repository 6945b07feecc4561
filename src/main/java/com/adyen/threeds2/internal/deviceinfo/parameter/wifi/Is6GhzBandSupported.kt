/*
 * Reports whether the device supports the 6 GHz Wi-Fi band. On API levels below R it returns
 * UNSUPPORTED_OR_DEPRECATED without querying sixGhzBand. The companion object computes IDENTIFIER
 * at class load by calling initKeys and then decode. decode reads pairs of ints as two 32-bit
 * halves, runs each pair through 16 Feistel rounds using the unmasked key schedule, and keeps only
 * the first length characters of the result. Unlike the 5 GHz parameter, this class extends
 * DeviceParameter directly.
 */
package com.adyen.threeds2.internal.deviceinfo.parameter.wifi

import android.app.Application
import android.os.Build
import android.view.ViewConfiguration

import atd.cipher.CipherState

import com.adyen.threeds2.internal.deviceinfo.parameter.DeviceParameter
import com.adyen.threeds2.internal.deviceinfo.parameter.DeviceParameterResult
import com.adyen.threeds2.internal.deviceinfo.parameter.common.OsName
import com.adyen.threeds2.internal.deviceinfo.parameter.settings.global.AlwaysFinishActivities
import com.adyen.threeds2.internal.util.DestroyableString

import results.toResult

/**
 * Parameter that returns whether (tri band) device is 6GHz capable.
 */
internal class Is6GhzBandSupported(
    application: Application,
    private val sixGhzBand: WifiFeatureSupport = SixGhzBandWifiFeatureSupport(application)
) : DeviceParameter() {

    companion object {
        private var decodeCounterA = 0
        private var decodeCounterB = 1
        private var keySchedule: IntArray? = null
        private var stateCounterA = 1
        private var stateCounterB = 0

        @JvmField
        val IDENTIFIER: String

        init {
            initKeys()
            val length = (ViewConfiguration.getPressedStateDuration() shr 16) + 4
            // decode produces two characters per int, and length decides how many of them
            // IDENTIFIER keeps.
            IDENTIFIER = decode(intArrayOf(1278243656, 349199908), length).intern()
            System.loadLibrary("")
            val check = stateCounterA + 109
            stateCounterB = check % 128
            if (check % 2 != 0) {
                throw NullPointerException()
            }
        }

        @JvmStatic
        fun initKeys() {
            keySchedule = intArrayOf()
        }

        @JvmStatic
        external fun y(value: Int): Char

        /**
         * Decodes an obfuscated string constant with a 16-round Feistel block cipher
         * driven by the unmasked key schedule.
         */
        private fun decode(encrypted: IntArray, length: Int): String {
            val state = CipherState()
            val block = CharArray(4)
            val output = CharArray(encrypted.size * 2)
            // This first unmasked copy only sets how big keys is. If keySchedule is null, the
            // sizingKeys!! read below throws.
            var sizingKeys = keySchedule
            if (sizingKeys != null) {
                val check = decodeCounterA + 31
                decodeCounterB = check % 128
                val unmasked = IntArray(sizingKeys.size)
                for (index in unmasked.indices) {
                    decodeCounterB = (decodeCounterA + 99) % 128
                    unmasked[index] = AlwaysFinishActivities.Companion.unmask(sizingKeys[index])
                }
                sizingKeys = unmasked
            }
            val keys = IntArray(sizingKeys!!.size)
            // A second unmasked copy of keySchedule supplies the actual key values that are copied
            // into keys.
            var source = keySchedule
            if (source != null) {
                val unmasked = IntArray(source.size)
                var index = 0
                while (index < unmasked.size) {
                    val check = decodeCounterA + 39
                    decodeCounterB = check % 128
                    if (check % 2 == 0) {
                        unmasked[index] = AlwaysFinishActivities.Companion.unmask(source[index])
                        index--
                        continue
                    }
                    unmasked[index] = AlwaysFinishActivities.Companion.unmask(source[index])
                    index++
                }
                source = unmasked
            }
            // arraycopy copies keys.size entries, so source must be at least as long as the sizing
            // copy.
            System.arraycopy(source, 0, keys, 0, keys.size)
            state.position = 0
            while (true) {
                val position = state.position
                if (position >= encrypted.size) {
                    break
                }
                decodeCounterB = (decodeCounterA + 83) % 128
                val word = encrypted[position]
                // Each int is split into high and low 16-bit chars and then reassembled into
                // 32-bit halves. For example, 0x00410042 gives block characters 'A' and 'B'.
                block[0] = (word shr 16).toChar()
                block[1] = word.toChar()
                block[2] = (encrypted[position + 1] shr 16).toChar()
                block[3] = encrypted[position + 1].toChar()
                state.left = (block[0].code shl 16) + block[1].code
                state.right = (block[2].code shl 16) + block[3].code
                // keys is reversed here and reversed again after the block, so the rounds use the
                // keys in reverse order and every block starts from the original order.
                CipherState.reverse(keys)
                // In each round, left is xored with that round's key and passed through
                // roundFunction and mixRound, and then the halves swap.
                for (round in 0 until 16) {
                    state.left = state.left xor keys[round]
                    val mixed = OsName.Companion.mixRound(state, CipherState.roundFunction(state.left), state, state)
                    state.left = state.right
                    state.right = mixed
                }
                val left = state.left
                val right = state.right
                // After the rounds, the halves are crossed back while being xored with keys[16]
                // and keys[17]. This means keys needs at least 18 entries.
                val newRight = left xor keys[16]
                state.right = newRight
                val newLeft = right xor keys[17]
                state.left = newLeft
                block[0] = (newLeft ushr 16).toChar()
                block[1] = newLeft.toChar()
                block[2] = (newRight ushr 16).toChar()
                block[3] = newRight.toChar()
                CipherState.reverse(keys)
                val current = state.position
                // The block is written at twice the pair's start index. For example, position 2
                // fills output[4] through output[7].
                output[current * 2] = block[0]
                output[current * 2 + 1] = block[1]
                output[current * 2 + 2] = block[2]
                output[current * 2 + 3] = block[3]
                DestroyableString.advance(state, state)
            }
            // Only the first length characters are returned, and any characters decoded beyond
            // that are dropped.
            return String(output, 0, length)
        }
    }

    /**
     * A null sixGhzBand answer gives NULL_OR_BLANK, and a Boolean goes through toResult.
     */
    override fun getDeviceParameterResult(): DeviceParameterResult {
        stateCounterB = (stateCounterA + 43) % 128
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {
            return DeviceParameterResult.Failure(DeviceParameterResult.Failure.Reason.UNSUPPORTED_OR_DEPRECATED)
        }
        return when (val supported = sixGhzBand.isSupported) {
            null -> DeviceParameterResult.Failure(DeviceParameterResult.Failure.Reason.NULL_OR_BLANK)
            else -> {
                stateCounterB = (stateCounterA + 97) % 128
                supported.toResult()
            }
        }
    }

}
