/*
 * Reports the SIM carrier id from the telephony service as a device parameter result. Below API
 * level 28 it returns an unsupported failure, and with no TelephonyManager it returns a
 * null-or-blank failure. At class load the companion object sets its three decoder keys, decodes
 * IDENTIFIER with a mask and an offset taken from platform calls, and interns the result. Its
 * counters are one set of mutable state that both the getter and the decoder read and write.
 */
package com.adyen.threeds2.internal.deviceinfo.parameter.telephony

import android.app.Application
import android.graphics.Color
import android.os.Build
import android.os.SystemClock
import android.telephony.TelephonyManager

import atd.decoding.StreamCipherIndex
import atd.decoding.StreamCipherState

import com.adyen.threeds2.internal.deviceinfo.parameter.DeviceParameterResult
import com.adyen.threeds2.internal.deviceinfo.parameter.DeviceParameterResult.Failure.Reason
import com.adyen.threeds2.internal.deviceinfo.parameter.build.Supported32BitAbis
import com.adyen.threeds2.internal.jose.jwk.JsonWebKeyPair

internal class SimCarrierId(
    application: Application
) : TelephonyDeviceParameter(application) {

    /**
     * A missing manager gives NULL_OR_BLANK. A present manager always gives an IntValue: the
     * platform value passes through unchanged, so the unknown-carrier value (-1) is still a
     * success.
     */
    override fun getDeviceParameterResult(): DeviceParameterResult {
            flowTurn = (flowStep + 93) % 128
            // TelephonyManager.getSimCarrierId was added in API level 28, so the version check
            // must come before any access to the manager.
            if (Build.VERSION.SDK_INT < 28) {
                val failure = DeviceParameterResult.Failure(Reason.UNSUPPORTED_OR_DEPRECATED)
                val step = flowStep + 95
                flowTurn = step % 128
                if (step % 2 == 0) {
                    74 / 0
                }
                return failure
            }
            // Reading the inherited property once into a local lets the null check smart-cast it
            // for the call below.
            val manager: TelephonyManager? = telephonyManager
            if (manager != null) {
                flowTurn = (flowStep + 63) % 128
                return DeviceParameterResult.Success.IntValue(manager.simCarrierId)
            }
            return DeviceParameterResult.Failure(Reason.NULL_OR_BLANK)
        }

    companion object {
        // Counters that steer the branches of the decoder and the getter.
        private var decodeStep = 0
        private var decodeTurn = 1
        private var flowTurn = 1
        private var keyChar = '\u0000'
        private var keyInt = 0
        private var keyLong = 0L
        private var flowStep = 0

        @JvmField
        val IDENTIFIER: String

        /**
         * initDecoderKeys must run first, because decode reads keyLong, keyInt and keyChar while
         * it builds every output character.
         */
        init {
            initDecoderKeys()
            val threadTime = SystemClock.currentThreadTimeMillis()
            // Thread CPU time is never negative, so the sign term is 1 or 0 and the offset is 0 or
            // -1. For example, 5 ms gives 1 - 1 = 0, and 0 ms gives 0 - 1 = -1.
            val offset = (if (threadTime < -1L) -1 else if (threadTime == -1L) 0 else 1) - 1
            // Color.green(0) takes bits 8 to 15 of 0, which is 0, so the mask is the char with
            // code 31042.
            val mask = (31042 - Color.green(0)).toChar()
            val result = arrayOfNulls<Any>(1)
            decode("", offset, "", "\u0000\u0000\u0000\u0000", mask, result)
            // decode stores a String in result[0] before it returns, so this cast only runs on a
            // completed decode.
            IDENTIFIER = (result[0] as String).intern()
            flowStep = (flowTurn + 101) % 128
        }

        // Rebuilds an encoded string with a keyed stream cipher and stores it in result[0].
        private fun decode(key: String?, offset: Int, data: String?, seed: String?, mask: Char, result: Array<Any?>) {
            val entry = decodeStep + 25
            decodeTurn = entry % 128
            if (entry % 2 == 0) {
                throw NullPointerException()
            }
            // The !! conversions below require key, seed and data to be non-null. Key needs at
            // least one char, and four once data reaches four chars, because of index % 4. Seed
            // needs at least three chars.
            val seedChars = seed?.toCharArray()
            val dataChars = data?.toCharArray()
            val keyChars: CharArray?
            if (key != null) {
                val turn = decodeTurn + 77
                decodeStep = turn % 128
                if (turn % 2 != 0) {
                    key.toCharArray()
                    throw NullPointerException()
                }
                keyChars = key.toCharArray()
            } else {
                keyChars = null
            }
            val state = StreamCipherState()
            val keyLength = keyChars!!.size
            // The loop rewrites key and seed characters as it goes, so it works on separate copies
            // of both arrays.
            val keyCopy = CharArray(keyLength)
            val seedLength = seedChars!!.size
            val seedCopy = CharArray(seedLength)
            System.arraycopy(keyChars, 0, keyCopy, 0, keyLength)
            System.arraycopy(seedChars, 0, seedCopy, 0, seedLength)
            // Before the stream starts, the first key char is XOR-masked and the third seed char
            // is shifted. An offset of -1 lowers seedCopy[2] by one code unit.
            keyCopy[0] = (keyCopy[0].code xor mask.code).toChar()
            seedCopy[2] = (seedCopy[2].code + offset).toChar()
            val dataLength = dataChars!!.size
            val output = CharArray(dataLength)
            state.index = 0
            // On each pass mixStream feeds the state a key char scaled by 32718 plus a seed char.
            // The state's output then replaces the key char at keyIndex, so later characters
            // depend on all earlier ones.
            while (state.index < dataLength) {
                val seedIndex = StreamCipherIndex.seedIndex(state)
                val keyIndex = Supported32BitAbis.Companion.keyIndex(state)
                DeviceParameterResult.Success.StringsListValue.mixStream(
                    state,
                    keyCopy[state.index % 4].code * 32718,
                    seedCopy[seedIndex]
                )
                seedCopy[keyIndex] = JsonWebKeyPair.mixSeed(keyCopy[keyIndex].code * 32718, seedCopy[seedIndex])
                val current = state.output
                keyCopy[keyIndex] = current
                val position = state.index
                // keyInt and keyChar are unmasked and narrowed before they are combined. The final
                // toInt().toChar() keeps only the low 16 bits, so only those bits of the combined
                // value reach the output.
                output[position] = (current.code.toLong() xor
                        dataChars[position].code.toLong() xor
                        (keyLong xor 0x750c986c2764263dL) xor
                        (keyInt.toLong() xor 0x750c986c2764263dL).toInt().toLong() xor
                        (keyChar.code.toLong() xor 0x750c986c2764263dL).toInt().toChar().code.toLong()).toInt().toChar()
                state.index = position + 1
            }
            // The output array has one character for each data character.
            result[0] = String(output)
        }

        /**
         * These assignments are fixed, so calling this again restores the same keys for any later
         * decode.
         */
        @JvmStatic
        fun initDecoderKeys() {
            keyInt = 660874813
            keyChar = '\ufe2b'
            keyLong = 8434283792442861117L
        }
    }
}
