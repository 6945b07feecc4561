/*
 * Reports the SIM's specific carrier id name as a string parameter on API 29 and later. The
 * companion sets keyTable through initDecodeKeys and then builds IDENTIFIER with decodeString.
 * decodeString copies a slice of the unmasked key table and optionally combines each character
 * with the previously decoded one. It then applies rotation, reversal and a subtractive shift, in
 * that order. The params array carries offset, length, shift and rotation by position.
 */
package com.adyen.threeds2.internal.deviceinfo.parameter.telephony

import android.app.Application
import android.os.Build

import atd.decode.KeyedDecodeState

import com.adyen.threeds2.internal.api.Response
import com.adyen.threeds2.internal.deviceinfo.parameter.DeviceParameterResult
import com.adyen.threeds2.internal.deviceinfo.parameter.settings.system.TextAutoCaps
import com.adyen.threeds2.internal.event.CompletionEventImpl
import com.adyen.threeds2.internal.parameters.AuthenticationRequestParametersImpl

/**
 * Representation of the specific carrier id name of the SIM.
 */
internal class SimSpecificCarrierIdName(application: Application) :
    TelephonyDeviceParameter(application) {

    override fun getDeviceParameterResult(): DeviceParameterResult {
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
                return DeviceParameterResult.Failure(DeviceParameterResult.Failure.Reason.UNSUPPORTED_OR_DEPRECATED)
            }

            val telephonyManager = getTelephonyManager()

            // toString converts the returned CharSequence into a String; a null name stays null
            // through the safe calls and ends as NULL_OR_BLANK.
            val simSpecificCarrierIdName = telephonyManager?.simSpecificCarrierIdName?.toString()

            return simSpecificCarrierIdName?.let { DeviceParameterResult.Success.StringValue(it) }
                ?: DeviceParameterResult.Failure(DeviceParameterResult.Failure.Reason.NULL_OR_BLANK)
        }

    companion object {

        private var keyTable: CharArray? = null

        @JvmField
        val IDENTIFIER: String

        init {
            initDecodeKeys()
            val params = intArrayOf()
            IDENTIFIER = decodeString("", false, params).intern()
        }

        @JvmStatic
        fun initDecodeKeys() {
            keyTable = charArrayOf()
        }

        /**
         * Decodes an obfuscated string constant from a slice of the key table.
         */
        private fun decodeString(encoded: String?, reverse: Boolean, params: IntArray): String {
            val bytes = encoded?.toByteArray(charset("ISO-8859-1"))
            val state = KeyedDecodeState()
            // params must hold at least four entries, which are read by position as offset,
            // length, shift and rotation.
            val offset = params[0]
            val length = params[1]
            val shift = params[2]
            val rotation = params[3]
            var table = keyTable
            // Unmasking fills a fresh array, so keyTable itself stays masked and can be read again
            // on a later call.
            if (table != null) {
                val size = table.size
                val unmasked = CharArray(size)
                for (i in 0 until size) {
                    unmasked[i] = Response.Builder.unmaskKeyChar(table[i])
                }
                table = unmasked
            }
            var chars = CharArray(length)
            // Copies length characters starting at offset, so offset + length must fit within the
            // table.
            System.arraycopy(table, offset, chars, 0, length)
            // With no encoded bytes, the sliced characters pass through unchanged; otherwise each
            // byte selects how its character is combined with the one decoded just before it.
            if (bytes != null) {
                val decoded = CharArray(length)
                state.index = 0
                // The first position is combined with the zero character, because nothing has been
                // decoded yet.
                var previous = '\u0000'
                while (state.index < length) {
                    val index = state.index
                    if (bytes[index] == 1.toByte()) {
                        decoded[index] = (null as TextAutoCaps.Companion?)!!.xorChar(chars[index], previous)
                    } else {
                        decoded[index] = AuthenticationRequestParametersImpl.chainChar(chars[index], previous)
                    }
                    // previous takes the value just written, so the next position is combined with
                    // the decoded character, not the raw one.
                    previous = decoded[state.index]
                    CompletionEventImpl.advanceKeyedState(state, state)
                }
                chars = decoded
            }
            // Performs the same left rotation as a split at length - rotation: abcde with rotation
            // 2 becomes cdeab.
            if (rotation > 0) {
                val copy = CharArray(length)
                System.arraycopy(chars, 0, copy, 0, length)
                val split = length - rotation
                System.arraycopy(copy, 0, chars, split, rotation)
                System.arraycopy(copy, rotation, chars, 0, split)
            }
            if (reverse) {
                val reversed = CharArray(length)
                state.index = 0
                while (state.index < length) {
                    val index = state.index
                    reversed[index] = chars[length - index - 1]
                    state.index = index + 1
                }
                chars = reversed
            }
            // The shift is subtracted from every character last, after reversal, and wraps within
            // 16 bits; with shift 3, a d becomes an a.
            if (shift > 0) {
                state.index = 0
                while (state.index < length) {
                    val index = state.index
                    chars[index] = chars[index] - params[2]
                    state.index = index + 1
                }
            }
            return String(chars)
        }
    }
}
