package com.adyen.threeds2.internal.deviceinfo.parameter.settings.global

import android.app.Application
import android.view.ViewConfiguration
import com.adyen.threeds2.internal.deviceinfo.parameter.DeviceParameter
import com.adyen.threeds2.internal.deviceinfo.parameter.DeviceParameterResult
import com.adyen.threeds2.internal.deviceinfo.parameter.common.OsName
import com.adyen.threeds2.internal.deviceinfo.parameter.settings.GlobalSettings
import com.adyen.threeds2.internal.deviceinfo.parameter.settings.Settings
import com.adyen.threeds2.internal.util.DestroyableString
import support.codec.CipherState

/**
 * Reads the global animator duration scale setting and reports it as a float.
 */
class AnimatorDurationScale constructor(application: Application, private val settings: Settings = GlobalSettings(application)) : DeviceParameter() {

    override fun getDeviceParameterResult(): DeviceParameterResult {
        nextState = (state + 95) % 128
        val encoded = intArrayOf(-933046187, -753017239, 1251581222, 1653178481, 1014681890, -718603384, 733244595,
            -1148101122, 23002932, -749861906, 1110649678, -168274037)
        val length = (ViewConfiguration.getLongPressTimeout() shr 16) + 23
        val out = arrayOfNulls<Any>(1)
        decode(encoded, length, out)
        val settingsValue = this.settings[(out[0] as String).intern()]
        if (settingsValue != null) {
            val check = state + 123
            nextState = check % 128
            // An odd state plus 123 always throws NullPointerException before parsing, so only the
            // even path returns a value.
            if (check % 2 != 0) {
                settingsValue.toFloatOrNull()
                throw NullPointerException()
            }
            val number = settingsValue.toFloatOrNull()
            // Text that does not parse as a float is reported as NULL_OR_BLANK, not as a separate
            // parse error.
            if (number != null) {
                val value: DeviceParameterResult = DeviceParameterResult.Success.FloatValue(number)
                state = (nextState + 17) % 128
                return value
            }
        }
        return DeviceParameterResult.Failure(DeviceParameterResult.Failure.Reason.NULL_OR_BLANK)
    }

    companion object {
        private var stepCount = 0

        private var roundCount = 1

        private var subkeys: IntArray? = null

        private var nextState = 0

        private var state = 1

        /**
         * Identifier of this `DeviceParameter`.
         */
        @JvmField
        val IDENTIFIER: String

        init {
            initTables()
            val encoded = intArrayOf(-2062828836, -1016272474)
            // Length is 4 minus the touch slop shifted down by 8, giving 4 when that slop is under
            // 256.
            val length = 4 - (ViewConfiguration.getWindowTouchSlop() shr 8)
            val out = arrayOfNulls<Any>(1)
            decode(encoded, length, out)
            IDENTIFIER = (out[0] as String).intern()
            state = (nextState + 119) % 128
        }

        // Decrypts the encoded blocks with the native-transformed subkeys and stores the string in out[0].
        private fun decode(encoded: IntArray, length: Int, out: Array<Any?>) {
            val cipherState = CipherState()
            val block = CharArray(4)
            // Each int of input yields two chars, a high and a low 16-bit half, so twelve ints
            // give at most 24 chars.
            val chars = CharArray(encoded.size * 2)
            var keys = subkeys
            if (keys != null) {
                val size = keys.size
                val transformed = IntArray(size)
                var n = 0
                while (n < size) {
                    val check = roundCount + 109
                    stepCount = check % 128
                    // On an odd check the index is halved instead of advanced, so the loop can
                    // revisit entries before moving on.
                    if (check % 2 != 0) {
                        transformed[n] = AlwaysFinishActivities.g(keys[n])
                        n = n shr 1
                        continue
                    }
                    transformed[n] = AlwaysFinishActivities.g(keys[n])
                    n++
                }
                keys = transformed
            }
            // Assumes initTables has already set subkeys; a null here throws.
            val keyCount = keys!!.size
            val roundKeys = IntArray(keyCount)
            var source = subkeys
            if (source != null) {
                val size = source.size
                val transformed = IntArray(size)
                for (n in 0 until size) {
                    transformed[n] = AlwaysFinishActivities.g(source[n])
                }
                source = transformed
            }
            // roundKeys holds 18 transformed keys: 16 for the rounds and two for the final
            // whitening.
            System.arraycopy(source, 0, roundKeys, 0, keyCount)
            cipherState.index = 0
            while (true) {
                var position = cipherState.index
                // Input is consumed two ints at a time; an odd-sized array would read past its
                // end.
                if (position >= encoded.size) {
                    break
                }
                stepCount = (roundCount + 85) % 128
                val first = encoded[position]
                val high = (first shr 16).toChar()
                block[0] = high
                val low = first.toChar()
                block[1] = low
                val high2 = (encoded[position + 1] shr 16).toChar()
                block[2] = high2
                position++
                val low2 = encoded[position].toChar()
                block[3] = low2
                cipherState.left = (high.code shl 16) + low.code
                cipherState.right = (high2.code shl 16) + low2.code
                // The key order is reversed before the rounds and reversed again after, leaving
                // roundKeys as it was for the next block.
                CipherState.reverseSubkeys(roundKeys)
                var round = 0
                // Sixteen rounds: xor left with the round key, mix it, then swap the halves.
                while (round < 16) {
                    cipherState.left = cipherState.left xor roundKeys[round]
                    val mixed = OsName.mixRound(cipherState, CipherState.roundFunction(cipherState.left), cipherState, cipherState)
                    cipherState.left = cipherState.right
                    cipherState.right = mixed
                    round++
                    roundCount = (stepCount + 25) % 128
                }
                val left = cipherState.left
                val right = cipherState.right
                // After the last round the halves are swapped and xored with keys 16 and 17.
                val newRight = left xor roundKeys[16]
                cipherState.right = newRight
                val newLeft = right xor roundKeys[17]
                cipherState.left = newLeft
                block[0] = (newLeft ushr 16).toChar()
                block[1] = newLeft.toChar()
                block[2] = (newRight ushr 16).toChar()
                block[3] = newRight.toChar()
                CipherState.reverseSubkeys(roundKeys)
                val offset = cipherState.index
                chars[offset * 2] = block[0]
                chars[offset * 2 + 1] = block[1]
                chars[offset * 2 + 2] = block[2]
                chars[offset * 2 + 3] = block[3]
                DestroyableString.advance(cipherState, cipherState)
                stepCount = (roundCount + 51) % 128
            }
            // Only the first length chars are kept, which trims the padding of the last block.
            out[0] = String(chars, 0, length)
        }

        @JvmStatic
        fun initTables() {
            subkeys = intArrayOf(-19458571, -755403507, 303484258, 1362335603, -1587947595, -1876333536,
                1208244057, -908569175, -702565639, 22055452, -1379145568, -94991119, -801552283, 1273726646, 894297886,
                -227942442, -1447032645, 1825414930)
        }
    }
}
