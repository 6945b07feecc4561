/*
 * Reports the display's width and height in pixels as one formatted string, or a NULL_OR_BLANK
 * failure when either dimension is outside 0 to 999999. The format pattern is not stored as a
 * literal. The companion's decode routine rebuilds it on every call, and the same routine fills
 * IDENTIFIER once when the class is initialised. The companion's init block calls initDecoder
 * before decoding, so the key, mode flags and alphabet are set before decode reads them.
 */
package com.adyen.threeds2.internal.deviceinfo.parameter.common

import android.app.Application
import android.view.View
import android.view.ViewConfiguration
import atd.decoding.CharDecodeState
import com.adyen.threeds2.internal.api.Request
import com.adyen.threeds2.internal.deviceinfo.parameter.DeviceParameter
import com.adyen.threeds2.internal.deviceinfo.parameter.DeviceParameterResult
import com.adyen.threeds2.internal.deviceinfo.parameter.settings.system.VibrateOn
import com.adyen.threeds2.internal.deviceinfo.parameter.wifi.Is6GhzBandSupported

class ScreenResolution(private val application: Application) : DeviceParameter() {
    override fun getDeviceParameterResult(): DeviceParameterResult {
        val displayMetrics = application.resources.displayMetrics
        // `until` excludes its upper bound, so a negative value or 1000000 fails while a screen of
        // 1080 by 2400 passes both checks.
        return if (displayMetrics.heightPixels !in 0 until 1000000 ||
            displayMetrics.widthPixels !in 0 until 1000000) {
            DeviceParameterResult.Failure(DeviceParameterResult.Failure.Reason.NULL_OR_BLANK)
        } else {
            // decode returns its text through this one-element array rather than a return value.
            val out = arrayOfNulls<Any>(1)
            decode(null, (ViewConfiguration.getMinimumFlingVelocity() shr 16) + 127, null, "", out)
            DeviceParameterResult.Success.StringValue(
                (out[0] as String).intern().format(
                    displayMetrics.widthPixels,
                    displayMetrics.heightPixels
                )
            )
        }
    }

    companion object {
        /**
         * These four fields are written only by initDecoder; decode reads them for the key, the
         * choice of input and the lookup table.
         */
        private var decodeKey = 0
        private var useChars = false
        private var useBytes = false
        private var alphabet: CharArray? = null

        @JvmField
        val IDENTIFIER: String

        init {
            initDecoder()
            val out = arrayOfNulls<Any>(1)
            decode(null, 127 - View.resolveSize(0, 0), null, "", out)
            IDENTIFIER = (out[0] as String).intern()
        }

        @JvmStatic
        fun initDecoder() {
            decodeKey = -386062127
            useChars = true
            useBytes = true
            alphabet = charArrayOf()
        }

        // Decodes an obfuscated string through the alphabet table and stores it in out[0].
        private fun decode(codes: IntArray?, offset: Int, encodedChars: String?, encodedBytes: String?, out: Array<Any?>) {
            @Suppress("PLATFORM_CLASS_MAPPED_TO_KOTLIN")
            val bytes = encodedBytes?.let { (it as java.lang.String).getBytes("") }
            val chars = encodedChars?.toCharArray()
            val state = CharDecodeState()
            // Each alphabet char goes through transformChar into a new array, so the stored
            // alphabet itself never changes.
            var table = alphabet
            if (table != null) {
                val length = table.size
                val mapped = CharArray(length)
                for (index in 0 until length) {
                    mapped[index] = Is6GhzBandSupported.transformChar(table[index])
                }
                table = mapped
            }
            // The stored key goes through mixKey first, and the mixed value is subtracted from
            // every char looked up in the table.
            val key = Request.mixKey(decodeKey)
            // useBytes is tested first: when it is true the byte branch at the end runs, otherwise
            // useChars picks the char branch and the int array is the fallback. initDecoder sets
            // both flags true.
            if (!useBytes) {
                if (useChars) {
                    val result = CharArray(chars!!.size)
                    state.length = chars.size
                    state.index = 0
                    while (state.index < state.length) {
                        val index = state.index
                        // Input is read back to front, so output position i comes from input
                        // position length-1-i; a three-char input c0 c1 c2 yields chars from c2,
                        // c1, c0.
                        result[index] = table!![chars[state.length - 1 - index].code - offset] - key
                        // Here and in the byte loop the index step is left to advanceCharState,
                        // while the int-array loop below increments state.index itself.
                        VibrateOn.advanceCharState(state, state)
                    }
                    out[0] = String(result)
                    return
                }
                val result = CharArray(codes!!.size)
                state.length = codes.size
                state.index = 0
                while (state.index < state.length) {
                    val index = state.index
                    result[index] = table!![codes[state.length - 1 - index] - offset] - key
                    state.index = index + 1
                }
                out[0] = String(result)
                return
            }
            val result = CharArray(bytes!!.size)
            state.length = bytes.size
            state.index = 0
            while (state.index < state.length) {
                val index = state.index
                // In this branch offset is added to the byte instead of subtracted, and Kotlin
                // bytes are signed, so a byte of -3 with an offset of 130 indexes table position
                // 127.
                result[index] = table!![bytes[state.length - 1 - index] + offset] - key
                VibrateOn.advanceCharState(state, state)
            }
            out[0] = String(result)
        }
    }
}
