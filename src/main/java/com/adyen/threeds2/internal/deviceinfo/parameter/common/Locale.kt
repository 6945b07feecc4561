/*
 * Reports the device's primary locale as a "language-country" string and fails when either part is
 * empty. The companion's init loads an 18-int key array through initKeyInts and then builds
 * IDENTIFIER through decodeString. decodeString works on 64-bit blocks of encoded ints, split into
 * two 32-bit halves. In each of 16 rounds it XORs the left half with a key, passes it through
 * cipherRound and swaps the halves. Keys 16 and 17 finish each block.
 */
package com.adyen.threeds2.internal.deviceinfo.parameter.common

import android.app.Application
import android.graphics.Color
import android.os.Build
import atd.decoding.BlockCipherState
import com.adyen.threeds2.internal.deviceinfo.parameter.DeviceParameter
import com.adyen.threeds2.internal.deviceinfo.parameter.DeviceParameterResult
import com.adyen.threeds2.internal.deviceinfo.parameter.settings.global.AlwaysFinishActivities
import com.adyen.threeds2.internal.util.DestroyableString

internal class Locale constructor(
    application: Application,
    private val applicationLocale: ApplicationLocale = DefaultApplicationLocale(application)
) : DeviceParameter() {
    override fun getDeviceParameterResult(): DeviceParameterResult {
            floatState = (localeState + 31) % 128
            // On API 24 (N) and above, the first entry of the locale list is used. Older releases
            // only offer the single locale property.
            val computedLocale = when {
                Build.VERSION.SDK_INT >= Build.VERSION_CODES.N -> {
                    applicationLocale.getLocales(0)
                }
                else -> {
                    applicationLocale.locale
                }
            }
            val language = computedLocale.language
            val countryCode = computedLocale.country

            // For example, language "en" and country "US" give "en-US". Language "en" with an
            // empty country gives the NULL_OR_BLANK failure instead.
            return if (language.isNotEmpty() && countryCode.isNotEmpty()) {
                DeviceParameterResult.Success.StringValue("$language-$countryCode")
            } else {
                DeviceParameterResult.Failure(DeviceParameterResult.Failure.Reason.NULL_OR_BLANK)
            }
        }

    internal companion object {
        private var previousState = 0
        private var currentState = 1
        private var cipherKeys: IntArray? = null
        private var floatState = 1
        private var localeState = 0

        @JvmField
        val IDENTIFIER: String

        init {
            // This must come before decodeString, whose keys!! throws NullPointerException while
            // cipherKeys is still null.
            initKeyInts()
            val encoded = intArrayOf(258848388, -984113565)
            val out = arrayOfNulls<Any>(1)
            // The two ints form one block that decodes to four chars. length must not exceed
            // encoded.size * 2, or String(chars, 0, length) throws.
            decodeString(encoded, 4 - Color.blue(0), out)
            IDENTIFIER = (out[0] as String).intern()
            localeState = (floatState + 117) % 128
        }

        @JvmStatic
        fun initKeyInts() {
            cipherKeys = intArrayOf(
                1494198781,
                -127853855,
                985285915,
                -2006796338,
                -1196583342,
                54890358,
                1449633760,
                1959024360,
                -806826929,
                -241518540,
                -1623855191,
                -837806346,
                957164142,
                2030414395,
                -2079657819,
                1732542124,
                693855332,
                372621085
            )
        }

        // Decrypts the encoded blocks with the round keys and stores the first `length` characters in out[0]
        private fun decodeString(encoded: IntArray, length: Int, out: Array<Any?>) {
            val state = BlockCipherState()
            val block = CharArray(4)
            val chars = CharArray(encoded.size * 2)
            // The first decoded copy is used only to size roundKeys. The second decoding of the
            // same cipherKeys is what gets copied in, and cipherKeys itself stays as loaded.
            var keys = cipherKeys
            if (keys != null) {
                val decodedKeys = IntArray(keys.size)
                for (i in keys.indices) {
                    currentState = (previousState + 121) % 128
                    decodedKeys[i] = AlwaysFinishActivities.decodeKey(keys[i])
                }
                keys = decodedKeys
            }
            val roundKeys = IntArray(keys!!.size)
            var sourceKeys = cipherKeys
            if (sourceKeys != null) {
                val decodedKeys = IntArray(sourceKeys.size)
                for (i in sourceKeys.indices) {
                    decodedKeys[i] = AlwaysFinishActivities.decodeKey(sourceKeys[i])
                }
                sourceKeys = decodedKeys
            }
            System.arraycopy(sourceKeys, 0, roundKeys, 0, roundKeys.size)
            state.index = 0
            // Each pass reads encoded[index] and encoded[index + 1], so encoded must hold an even
            // number of ints.
            while (state.index < encoded.size) {
                currentState = (previousState + 103) % 128
                val index = state.index
                block[0] = (encoded[index] shr 16).toChar()
                block[1] = encoded[index].toChar()
                block[2] = (encoded[index + 1] shr 16).toChar()
                block[3] = encoded[index + 1].toChar()
                state.left = (block[0].code shl 16) + block[1].code
                state.right = (block[2].code shl 16) + block[3].code
                // The same roundKeys array goes to permuteKeys before the rounds and again after
                // each block's output.
                BlockCipherState.permuteKeys(roundKeys)
                // Rounds 0 to 15 use keys 0 to 15. The left half is XORed with the round key and
                // mixed, cipherRound produces the new right half, and the old right half becomes
                // the left.
                for (round in 0 until 16) {
                    state.left = state.left xor roundKeys[round]
                    val mixed = OsName.cipherRound(state, BlockCipherState.mix(state.left), state, state)
                    state.left = state.right
                    state.right = mixed
                    currentState = (previousState + 83) % 128
                }
                // After the loop, the halves are swapped back and XORed with keys 16 and 17. That
                // is why the key array needs 18 entries.
                val left = state.left
                val right = state.right
                state.right = left xor roundKeys[16]
                state.left = right xor roundKeys[17]
                // ushr brings the high 16 bits down without sign bits. toChar() then keeps exactly
                // those 16 bits.
                block[0] = (state.left ushr 16).toChar()
                block[1] = state.left.toChar()
                block[2] = (state.right ushr 16).toChar()
                block[3] = state.right.toChar()
                BlockCipherState.permuteKeys(roundKeys)
                val blockIndex = state.index
                // For encoded index i, the block fills chars i*2 through i*2+3. This stays inside
                // chars, which has size encoded.size * 2, for every even i below encoded.size.
                chars[blockIndex * 2] = block[0]
                chars[blockIndex * 2 + 1] = block[1]
                chars[blockIndex * 2 + 2] = block[2]
                chars[blockIndex * 2 + 3] = block[3]
                DestroyableString.advanceBlock(state, state)
            }
            // Only the first length chars are kept, and any chars after them are dropped.
            out[0] = String(chars, 0, length)
        }
    }
}
