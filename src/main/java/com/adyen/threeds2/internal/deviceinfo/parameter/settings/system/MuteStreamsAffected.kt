/*
 * Looks up one system setting under a key that decodeString builds at run time and reports it as a
 * positive integer, or as a NULL_OR_BLANK failure. The key is decoded again on each call to
 * getDeviceParameterResult, while IDENTIFIER is decoded once in the companion's init block.
 * decodeString reads the character table that initCipherChars sets, so the init block calls that
 * first. Decoding passes one char array through optional steps in order (slicing, per-character
 * mixing, rotation, reversal and subtraction) and returns the text through out[0].
 */
package com.adyen.threeds2.internal.deviceinfo.parameter.settings.system

import android.app.Application
import decoder.state.IndexState
import com.adyen.threeds2.internal.api.Response
import com.adyen.threeds2.internal.deviceinfo.parameter.DeviceParameter
import com.adyen.threeds2.internal.deviceinfo.parameter.DeviceParameterResult
import com.adyen.threeds2.internal.deviceinfo.parameter.settings.Settings
import com.adyen.threeds2.internal.deviceinfo.parameter.settings.SystemSettings
import com.adyen.threeds2.internal.deviceinfo.parameter.toPositiveIntOrNull
import com.adyen.threeds2.internal.event.CompletionEventImpl
import com.adyen.threeds2.internal.parameters.AuthenticationRequestParametersImpl

/**
 * The settings source defaults to SystemSettings over the given application; any other Settings
 * can be passed in instead.
 */
internal class MuteStreamsAffected(
    application: Application,
    private val settings: Settings = SystemSettings(application)
) : DeviceParameter() {

    override fun getDeviceParameterResult(): DeviceParameterResult {
        val out = arrayOfNulls<Any>(1)
        decodeString("", true, intArrayOf(), out)
        // decodeString returns through the one-slot array, so out[0] is read and cast only after
        // the call; a null from settings.get goes straight to the failure result.
        val value = settings.get((out[0] as String).intern())
        if (value != null) {
            // A value that toPositiveIntOrNull turns into null also falls through to the failure,
            // so a present but unusable setting is reported like an absent one.
            val number = value.toPositiveIntOrNull()
            if (number != null) {
                val next = stateIndexB + 15
                stateIndex = next % 128
                if (next % 2 == 0) {
                    DeviceParameterResult.Success.IntValue(number)
                    throw NullPointerException()
                }
                val result = DeviceParameterResult.Success.IntValue(number)
                stateIndex = (stateIndexB + 3) % 128
                return result
            }
        }
        return DeviceParameterResult.Failure(DeviceParameterResult.Failure.Reason.NULL_OR_BLANK)
    }

    companion object {
        private var cipherStateA = 0

        private var cipherStateB = 1

        private var cipherChars: CharArray? = null

        private var stateIndexB = 0

        private var stateIndex = 0

        @JvmField
        val IDENTIFIER: String

        /**
         * initCipherChars must come before decodeString, which copies from cipherChars.
         */
        init {
            stateIndex = 1
            initCipherChars()
            val out = arrayOfNulls<Any>(1)
            decodeString("", true, intArrayOf(), out)
            IDENTIFIER = (out[0] as String).intern()
            stateIndex = (stateIndexB + 67) % 128
        }

        @JvmStatic
        fun initCipherChars() {
            cipherChars = charArrayOf()
        }

        // Decodes an obfuscated string and stores the result in out[0].
        private fun decodeString(source: String?, reverse: Boolean, params: IntArray, out: Array<Any?>) {
            val bytes = if (source != null) (source as java.lang.String).getBytes("") else null
            val state = IndexState()
            // params holds, in order, the start offset into the table, the output length, the
            // amount subtracted from each char and the rotation.
            val offset = params[0]
            val length = params[1]
            val subtrahend = params[2]
            val rotation = params[3]
            var table = cipherChars
            // Each char is mapped through decodeTableChar into a new array, and cipherChars itself
            // stays unchanged.
            if (table != null) {
                cipherStateB = (cipherStateA + 49) % 128
                val size = table.size
                val decoded = CharArray(size)
                for (index in 0 until size) {
                    decoded[index] = Response.Builder.decodeTableChar(table[index])
                }
                table = decoded
            }
            var chars = CharArray(length)
            // offset plus length must not exceed the table size, or arraycopy throws.
            System.arraycopy(table, offset, chars, 0, length)
            if (bytes != null) {
                cipherStateA = (cipherStateB + 115) % 128
                val mixed = CharArray(length)
                state.index = 0
                var previous = '\u0000'
                while (true) {
                    val index = state.index
                    if (index >= length) {
                        break
                    }
                    if (bytes[index] == 1.toByte()) {
                        mixed[index] = TextAutoCaps.Companion.decodeFlaggedChar(chars[index], previous)
                    } else {
                        mixed[index] = AuthenticationRequestParametersImpl.decodeUnflaggedChar(chars[index], previous)
                    }
                    previous = mixed[state.index]
                    CompletionEventImpl.advanceIndex(state, state)
                    cipherStateA = (cipherStateB + 63) % 128
                }
                chars = mixed
            }
            // Rotates left: "abcde" with rotation 2 gives split 3, and the result is "cdeab".
            // rotation must not exceed length.
            if (rotation > 0) {
                cipherStateA = (cipherStateB + 37) % 128
                val copy = CharArray(length)
                System.arraycopy(chars, 0, copy, 0, length)
                val split = length - rotation
                System.arraycopy(copy, 0, chars, split, rotation)
                System.arraycopy(copy, rotation, chars, 0, split)
            }
            if (reverse) {
                val next = cipherStateA + 101
                cipherStateB = next % 128
                val reversed: CharArray
                if (next % 2 == 0) {
                    reversed = CharArray(length)
                    state.index = 1
                } else {
                    reversed = CharArray(length)
                    state.index = 0
                }
                while (true) {
                    var index = state.index
                    if (index >= length) {
                        break
                    }
                    // Fills the array back to front, so "abc" becomes "cba" when the index starts
                    // at 0.
                    reversed[index] = chars[length - index - 1]
                    index++
                    state.index = index
                }
                chars = reversed
            }
            if (subtrahend > 0) {
                state.index = 0
                while (true) {
                    var index = state.index
                    if (index >= length) {
                        break
                    }
                    val next = cipherStateB + 53
                    var counter = next % 128
                    cipherStateA = counter
                    if (next % 2 != 0) {
                        chars[index] = (chars[index].code / params[3]).toChar()
                    } else {
                        // Here each char code drops by params[2], for example 'd' (100) minus 3
                        // gives 'a' (97), before the index advances.
                        chars[index] = (chars[index].code - params[2]).toChar()
                        index++
                    }
                    state.index = index
                    counter += 33
                    cipherStateB = counter % 128
                }
            }
            out[0] = chars.concatToString()
        }
    }
}
