/*
 * Represents the installed-applications device parameter, returning a RESTRICTED failure without
 * querying the package manager. The companion initializer sets three masks, derives a shift and a
 * seed mask, and runs decode, a keystream loop over seed, key and data strings, to produce the
 * interned IDENTIFIER. The step counters are shared static state kept in the range 0 to 127.
 */
package com.adyen.threeds2.internal.deviceinfo.parameter.packagemanager

import android.graphics.Color
import android.view.ViewConfiguration
import atd.decoding.DecodeState
import atd.decoding.KeyMixState
import com.adyen.threeds2.internal.deviceinfo.parameter.DeviceParameter
import com.adyen.threeds2.internal.deviceinfo.parameter.DeviceParameterResult
import com.adyen.threeds2.internal.deviceinfo.parameter.build.Supported32BitAbis
import com.adyen.threeds2.internal.jose.jwk.JsonWebKeyPair

/**
 * Installed applications parameter; always reported as restricted.
 */
class GetInstalledApplications : DeviceParameter() {
    /**
     * Set the result to [DeviceParameterResult.Failure.Reason.RESTRICTED].
     * @return [DeviceParameterResult.Failure.Reason.RESTRICTED]
     */
    override fun getDeviceParameterResult(): DeviceParameterResult.Failure {
        // The failure is built before the counter update, and no device data is read to build it.
        val failure = DeviceParameterResult.Failure(
            reason = DeviceParameterResult.Failure.Reason.RESTRICTED
        )
        // stepCounter is set to (stepState + 31) % 128, and its parity picks the branch below.
        val step = stepState + 31
        stepCounter = step % 128
        if (step % 2 != 0) {
            6 / 0
        }
        return failure
    }

    companion object {
        private var decodeCounter = 0
        private var decodeStep = 1
        private var charMask = '\u0000'
        private var stepCounter = 0
        private var longMask = 0L
        private var intMask = 0
        private var stepState = 0

        /**
         * Identifier associated with the device parameter value.
         */
        @JvmField
        val IDENTIFIER: String

        init {
            stepState = 1
            initDecodeKeys()
            val shift = ViewConfiguration.getMaximumFlingVelocity() shr 16
            // Color.green(0) is 0, so seedMask is the character with code 22108.
            val seedMask = (Color.green(0) + 22108).toChar()
            val out = arrayOfNulls<Any>(1)
            decode("", shift, "", "", seedMask, out)
            IDENTIFIER = (out[0] as String).intern()
            val step = stepCounter + 21
            stepState = step % 128
            if (step % 2 == 0) {
                throw NullPointerException()
            }
        }

        /**
         * These masks must be set before decode, which xors them into every output character.
         */
        @JvmStatic
        fun initDecodeKeys() {
            intMask = 660874813
            charMask = '\u263d'
            longMask = -801473976193409173L
        }

        /**
         * Decodes an obfuscated string into the first slot of [out].
         */
        private fun decode(seed: String?, shift: Int, data: String?, key: String?, seedMask: Char, out: Array<Any?>) {
            // The key is read into a char array only when it is non-null; decode then requires it
            // to be non-null.
            val keySource: CharArray?
            if (key != null) {
                decodeStep = (decodeCounter + 105) % 128
                keySource = key.toCharArray()
                decodeCounter = (decodeStep + 69) % 128
            } else {
                keySource = null
            }
            val dataChars = data?.toCharArray()
            val seedSource = seed?.toCharArray()
            val state = KeyMixState()
            // Seed and key are copied, so the changes below never alter the caller's strings.
            val seedLength = seedSource!!.size
            val seedChars = CharArray(seedLength)
            val keyLength = keySource!!.size
            val keyChars = CharArray(keyLength)
            System.arraycopy(seedSource, 0, seedChars, 0, seedLength)
            System.arraycopy(keySource, 0, keyChars, 0, keyLength)
            // The seed needs at least one character and the key at least three, for indexes 0 and
            // 2.
            seedChars[0] = (seedChars[0].code xor seedMask.code).toChar()
            keyChars[2] = (keyChars[2].code + shift).toChar()
            val dataLength = dataChars!!.size
            val decoded = CharArray(dataLength)
            state.index = 0
            while (state.index < dataLength) {
                decodeStep = (decodeCounter + 67) % 128
                // Both indexes come from the shared KeyMixState, so each iteration depends on the
                // state the previous one left.
                val sourceIndex = DecodeState.nextKeyIndex(state)
                val targetIndex = Supported32BitAbis.Companion.keyIndex(state)
                // mix stores its result in state.mixed, which is read just after the key slot at
                // targetIndex is replaced.
                DeviceParameterResult.Success.StringsListValue.mix(
                    state, seedChars[state.index % 4].code * 32718, keyChars[sourceIndex]
                )
                keyChars[targetIndex] = JsonWebKeyPair.scramble(seedChars[targetIndex].code * 32718, keyChars[sourceIndex])
                val current = state.mixed
                // Writing the mixed character back into the seed makes the stream depend on every
                // earlier step.
                seedChars[targetIndex] = current
                val index = state.index
                // Each output character is the mixed character xored with the matching data
                // character and with three masks taken from longMask, intMask and charMask.
                decoded[index] = ((current.code xor dataChars[index].code).toLong()
                    xor (longMask xor 0x750c986c2764263dL)
                    xor (intMask.toLong() xor 0x750c986c2764263dL).toInt().toLong()
                    xor (charMask.code.toLong() xor 0x750c986c2764263dL).toInt().toChar().code.toLong())
                    .toInt().toChar()
                state.index = index + 1
            }
            // The output always has the same length as the data string.
            out[0] = String(decoded)
        }
    }
}
