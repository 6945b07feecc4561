/*
 * Represents the outcome of device data collection as a sealed hierarchy: Success carries the
 * collected JSONObject, and each Failure carries an SdkRuntimeError. IllegalState and
 * UnsupportedDataVersion are singletons. Their error is always
 * SdkRuntimeError.DEVICE_DATA_FAILURE, set in their init blocks. Their toString text comes from a
 * private decodeString that uses keys or an alphabet, which init loads first. The accessors also
 * update per-type stateA/stateB counters, kept modulo 128, which are plain mutable statics shared
 * by all callers with no synchronization.
 */
package com.adyen.threeds2.internal.deviceinfo

import android.util.TypedValue
import android.view.ViewConfiguration
import atd.cipher.MixDecoderState
import atd.cipher.MixDecoderSteps
import atd.cipher.TableDecoderState
import com.adyen.threeds2.internal.api.Response
import com.adyen.threeds2.internal.deviceinfo.parameter.DeviceParameterResult
import com.adyen.threeds2.internal.deviceinfo.parameter.build.Supported32BitAbis
import com.adyen.threeds2.internal.deviceinfo.parameter.settings.system.TextAutoCaps
import com.adyen.threeds2.internal.error.SdkRuntimeError
import com.adyen.threeds2.internal.event.CompletionEventImpl
import com.adyen.threeds2.internal.jose.jwk.JsonWebKeyPair
import com.adyen.threeds2.internal.parameters.AuthenticationRequestParametersImpl
import org.json.JSONObject

/**
 * Internal class mapping the device data collection results.
 */
internal sealed interface DeviceDataResult {

    /**
     * The device data was successfully collected.
     */
    class Success(data: JSONObject) : DeviceDataResult {

        /**
         * These are companion fields, so every Success instance reads and updates the same two
         * counters.
         */
        companion object {
            // Control-flow counters.
            private var stateA = 1
            private var stateB = 0
        }

        private val payload = data

        /**
         * Returns the same JSONObject reference that was passed to the constructor, so changes
         * made through it are seen by every holder of this Success.
         */
        val data: JSONObject
            get() {
                val counter = stateA
                val result = payload
                // The result equals counter + 11. The inv/negation chain cancels to adding
                // ((counter and 11) shl 1), and (a xor b) + 2*(a and b) is a + b. For example,
                // counter 1 gives 10 + 2 = 12.
                val next = (counter xor 0xb) - (-(-((counter and 0xb) shl 1))).inv() - 1
                stateB = next % 128
                if (next % 2 != 0) {
                    35 / 0
                }
                return result
            }

    }


    /**
     * The device data results in failure.
     */
    sealed interface Failure : DeviceDataResult {

        /**
         * The error code of the failure.
         */
        val error: SdkRuntimeError

    }


    /**
     * The device data results in failure because the object was in an illegal state.
     */
    object IllegalState : Failure {

        // Control-flow counters and decoding keys.
        private var scratchBase = 0
        private var scratchIndex = 1
        /**
         * keyInt, keyChar and keyLong start at zero and are filled by initKeys. decodeString XORs
         * each of them with the same 64-bit constant to get its per-character mask.
         */
        private var keyInt = 0
        private var keyChar = '\u0000'
        private var stateB = 1
        private var keyLong = 0L
        private var stateA = 0
        private val failureError: SdkRuntimeError

        /**
         * initKeys has to run before decodeString, which toString calls. failureError is fixed
         * here and never reassigned.
         */
        init {
            initKeys()
            failureError = SdkRuntimeError.DEVICE_DATA_FAILURE
            stateA = (stateB + 115) % 128
        }

        // Decodes an obfuscated string literal and stores the result in results[0].
        private fun decodeString(
            lit0: String?,
            seed: Int,
            lit1: String?,
            lit2: String?,
            xkey: Char,
            results: Array<Any?>
        ) {
            scratchBase = (scratchIndex + 29) % 128
            val keyChars = lit2?.toCharArray()
            val data = lit1?.toCharArray()
            val seedChars = lit0?.toCharArray()
            val state = MixDecoderState()
            val length = seedChars!!.size
            val mixed = CharArray(length)
            val keyLength = keyChars!!.size
            val keys = CharArray(keyLength)
            System.arraycopy(seedChars, 0, mixed, 0, length)
            System.arraycopy(keyChars, 0, keys, 0, keyLength)
            mixed[0] = (mixed[0].code xor xkey.code).toChar()
            keys[2] = (keys[2].code + seed).toChar()
            val dataLength = data!!.size
            val out = CharArray(dataLength)
            state.index = 0
            scratchIndex = (scratchBase + 37) % 128
            while (state.index < dataLength) {
                val source = MixDecoderSteps.sourceIndex(state)
                val target = Supported32BitAbis.Companion.targetIndex(state)
                DeviceParameterResult.Success.StringsListValue.mixInto(
                    state,
                    mixed[state.index % 4].code * 32718, keys[source]
                )
                keys[target] = JsonWebKeyPair.mixChar(mixed[target].code * 32718, keys[source])
                mixed[target] = state.value
                val mixedChar = mixed[target]
                val index = state.index
                // The keyInt and keyChar terms are narrowed to Int and Char before widening back,
                // so only their low 32 and 16 bits reach the XOR. The final toInt().toChar() keeps
                // the low 16 bits of the combined value.
                out[index] = (mixedChar.code.toLong() xor data[index].code.toLong()
                        xor (keyLong xor 0x750c986c2764263dL)
                        xor (keyInt.toLong() xor 0x750c986c2764263dL).toInt().toLong()
                        xor (keyChar.code.toLong() xor 0x750c986c2764263dL).toInt().toChar().code.toLong())
                    .toInt().toChar()
                state.index = index + 1
            }
            results[0] = String(out)
        }

        @JvmStatic
        fun initKeys() {
            keyInt = 660874813
            keyChar = '\u7230'
            keyLong = 8434283792442861117L
        }

        /**
         * Because IllegalState is an object, any IllegalState argument is this same instance, and
         * any other type gives false.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) {
                val next = stateA + 1
                stateB = next % 128
                return next % 2 != 0
            }
            if (other !is IllegalState) {
                return false
            }
            stateA = (stateB + 117) % 128
            return true
        }

        /**
         * Returns failureError, which is always DEVICE_DATA_FAILURE, and advances the shared
         * counters.
         */
        override val error: SdkRuntimeError
            get() {
                var counter = stateA
                val next = counter + 39
                stateB = next % 128
                val result: SdkRuntimeError
                if (next % 2 == 0) {
                    result = failureError
                    53 / 0
                } else {
                    result = failureError
                }
                counter += 47
                stateB = counter % 128
                if (counter % 2 == 0) {
                    throw NullPointerException()
                }
                return result
            }

        /**
         * A fixed value, which stays consistent with equals because every equal object is this
         * single instance.
         */
        override fun hashCode(): Int {
            val counter = stateA + 95
            var next = counter % 128
            stateB = next
            if (counter % 2 == 0) {
                throw NullPointerException()
            }
            next += 31
            stateA = next % 128
            return 82294022
        }

        override fun toString(): String {
            stateB = (stateA + 39) % 128
            val complexToFloat = TypedValue.complexToFloat(0)
            // Takes the sign of complexToFloat(0) as -1, 0 or 1. decodeString adds this seed to
            // key character 2.
            val seed = if (complexToFloat > 0.0f) 1 else if (complexToFloat == 0.0f) 0 else -1
            // xkey takes the bits above bit 16 of the pressed-state duration, narrowed to Char.
            // decodeString XORs it into the first mixing character.
            val xkey = (ViewConfiguration.getPressedStateDuration() shr 16).toChar()
            val results = arrayOfNulls<Any>(1)
            decodeString("", seed, "", "\u0000\u0000\u0000\u0000", xkey, results)
            // intern returns the canonical pooled instance of the decoded text.
            val text = (results[0] as String).intern()
            stateA = (stateB + 121) % 128
            return text
        }
    }

    /**
     * The device data results in failure because the Device Data data version is not supported.
     */
    object UnsupportedDataVersion : Failure {

        // Control-flow counters and the decoding alphabet.
        private var scratchBase = 0
        private var scratchIndex = 1
        /**
         * The source table for decodeString. It is null until initAlphabet runs in init. Every
         * character goes through mapChar before a slice is taken.
         */
        private var alphabet: CharArray? = null
        private var stateB = 1
        private var stateA = 0
        private val failureError: SdkRuntimeError

        init {
            initAlphabet()
            failureError = SdkRuntimeError.DEVICE_DATA_FAILURE
            stateA = (stateB + 63) % 128
        }

        // Decodes an obfuscated string literal and stores the result in results[0].
        private fun decodeString(lit0: String?, reverse: Boolean, params: IntArray, results: Array<Any?>) {
            var bytes: ByteArray? = null
            var counter = scratchIndex
            scratchBase = (counter + 77) % 128
            if (lit0 != null) {
                counter += 89
                scratchBase = counter % 128
                bytes = (lit0 as java.lang.String).getBytes("")
                scratchIndex = (scratchBase + 125) % 128
            }
            val state = TableDecoderState()
            val start = params[0]
            val length = params[1]
            val shift = params[2]
            val rotation = params[3]
            var source = alphabet
            if (source != null) {
                val size = source.size
                val mapped = CharArray(size)
                var index = 0
                while (index < size) {
                    val step = scratchIndex + 55
                    scratchBase = step % 128
                    if (step % 2 != 0) {
                        mapped[index] = Response.Builder.mapChar(source[index])
                        index = index ushr 1
                        continue
                    }
                    mapped[index] = Response.Builder.mapChar(source[index])
                    index++
                }
                source = mapped
            }
            var chars = CharArray(length)
            System.arraycopy(source, start, chars, 0, length)
            if (bytes != null) {
                val decoded = CharArray(length)
                state.index = 0
                var previous = '\u0000'
                while (true) {
                    val index = state.index
                    if (index >= length) {
                        break
                    }
                    if (bytes[index].toInt() == 1) {
                        decoded[index] = (null as TextAutoCaps.Companion?)!!.combineChars(chars[index], previous)
                    } else {
                        decoded[index] = AuthenticationRequestParametersImpl.chainChar(chars[index], previous)
                    }
                    previous = decoded[state.index]
                    // advanceTableState is what moves state.index forward; the loop has no other
                    // increment.
                    CompletionEventImpl.advanceTableState(state, state)
                }
                chars = decoded
            }
            if (rotation > 0) {
                val step = scratchIndex + 79
                scratchBase = step % 128
                if (step % 2 != 0) {
                    val copy = CharArray(length)
                    System.arraycopy(chars, 1, copy, 1, length)
                    val offset = length * rotation
                    System.arraycopy(copy, 1, chars, offset, rotation)
                    System.arraycopy(copy, rotation, chars, 1, offset)
                } else {
                    val copy = CharArray(length)
                    System.arraycopy(chars, 0, copy, 0, length)
                    // Rotates left by rotation. For length 5, rotation 2 and "abcde", offset is 3:
                    // copy[0..2) goes to chars[3..5) and copy[2..5) goes to chars[0..3), which
                    // gives "cdeab".
                    val offset = length - rotation
                    System.arraycopy(copy, 0, chars, offset, rotation)
                    System.arraycopy(copy, rotation, chars, 0, offset)
                }
            }
            if (reverse) {
                val reversed = CharArray(length)
                state.index = 0
                while (true) {
                    var index = state.index
                    if (index >= length) {
                        break
                    }
                    // Mirrors the characters around the centre, so "abc" becomes "cba".
                    // state.index is advanced by hand in this loop.
                    reversed[index] = chars[length - index - 1]
                    index++
                    state.index = index
                }
                chars = reversed
            }
            if (shift > 0) {
                state.index = 0
                scratchBase = (scratchIndex + 75) % 128
                while (true) {
                    var index = state.index
                    if (index >= length) {
                        break
                    }
                    scratchIndex = (scratchBase + 91) % 128
                    // params[2] holds the same value as shift, so for example 'd' with shift 3
                    // becomes 'a'.
                    chars[index] = (chars[index].code - params[2]).toChar()
                    index++
                    state.index = index
                }
            }
            results[0] = String(chars)
        }

        @JvmStatic
        fun initAlphabet() {
            alphabet = charArrayOf()
        }

        /**
         * Returns true for this single instance and false for any other type.
         */
        override fun equals(other: Any?): Boolean {
            val counter = stateA + 97
            var next = counter % 128
            stateB = next
            if (counter % 2 == 0) {
                21 / 0
                if (this === other) {
                    return true
                }
            } else if (this === other) {
                return true
            }
            if (other !is UnsupportedDataVersion) {
                next += 101
                stateA = next % 128
                return false
            }
            return true
        }

        /**
         * Returns failureError, which is always DEVICE_DATA_FAILURE.
         */
        override val error: SdkRuntimeError
            get() {
                val counter = stateB + 115
                stateA = counter % 128
                if (counter % 2 != 0) {
                    throw NullPointerException()
                }
                return failureError
            }

        /**
         * A fixed value, which matches equals for the single instance.
         */
        override fun hashCode(): Int {
            val counter = stateA + 39
            stateB = counter % 128
            if (counter % 2 == 0) {
                throw NullPointerException()
            }
            return -510112540
        }

        override fun toString(): String {
            // The parity of the counter decides whether decodeString reverses its output. The
            // decoded text is then interned.
            val counter = stateA + 57
            stateB = counter % 128
            val decoded: Any?
            if (counter % 2 == 0) {
                val params = intArrayOf()
                val results = arrayOfNulls<Any>(1)
                decodeString("", false, params, results)
                decoded = results[0]
            } else {
                val params = intArrayOf()
                val results = arrayOfNulls<Any>(1)
                decodeString("", true, params, results)
                decoded = results[0]
            }
            val text = (decoded as String).intern()
            val next = stateB + 21
            stateA = next % 128
            if (next % 2 != 0) {
                throw NullPointerException()
            }
            return text
        }
    }
}
