/*
 * Reads one value from the injected Settings under a key produced at runtime, splits it on colons
 * and reports the non-blank parts, or reports a NULL_OR_BLANK failure when the value is null. The
 * companion's decode produces both that key and IDENTIFIER. It reads an input string from last to
 * first, maps each table character through mapChar and subtracts a derived key. Decode relies on
 * the table, key and flags that initDecoder sets.
 */
package com.adyen.threeds2.internal.deviceinfo.parameter.settings.secure

import android.app.Application
import android.graphics.drawable.Drawable
import android.view.View

import atd.decoder.DecodeState

import com.adyen.threeds2.internal.api.Request
import com.adyen.threeds2.internal.deviceinfo.parameter.DeviceParameter
import com.adyen.threeds2.internal.deviceinfo.parameter.DeviceParameterResult
import com.adyen.threeds2.internal.deviceinfo.parameter.settings.SecureSettings
import com.adyen.threeds2.internal.deviceinfo.parameter.settings.Settings
import com.adyen.threeds2.internal.deviceinfo.parameter.settings.system.VibrateOn
import com.adyen.threeds2.internal.deviceinfo.parameter.wifi.Is6GhzBandSupported

/**
 * Device parameter class responsible for enabled accessibility services.
 *
 * @property settings A [Settings] implementation used to retrieve the device parameter.
 */
class EnabledAccessibilityServices internal constructor(
    application: Application,
    private val settings: Settings = SecureSettings(application)
) : DeviceParameter() {
    override fun getDeviceParameterResult(): DeviceParameterResult {
        // A null value gives the Failure, but an empty string does not: splitting it gives one
        // blank entry, the filter removes it, and the result is a Success holding an empty list.
        return settings.get(decode(null, 127 - Drawable.resolveOpacity(0, 0), null, "").intern())
            ?.split(':')
            ?.filterNot { it.isBlank() }
            ?.let { DeviceParameterResult.Success.StringsListValue(it) }
            ?: DeviceParameterResult.Failure(DeviceParameterResult.Failure.Reason.NULL_OR_BLANK)
    }

    companion object {
        /**
         * These fields are shared by every decode call. Until initDecoder runs, decode fails on
         * its non-null assertions.
         */
        private var useCharInput = false
        private var useByteInput = false
        private var decoderKey = 0
        private var table: CharArray? = null

        /**
         * Companion initializers run in declaration order, so this block sets up the decoder
         * before IDENTIFIER is decoded.
         */
        init {
            initDecoder()
        }

        /**
         * An identifier used to distinguish the device parameter.
         */
        @JvmField
        val IDENTIFIER: String = decode(null, View.resolveSize(0, 0) + 127, null, "").intern()

        /**
         * Sets up the data used by [decode].
         */
        @JvmStatic
        fun initDecoder() {
            decoderKey = -386062112
            useCharInput = true
            useByteInput = true
            table = charArrayOf()
        }

        /**
         * Decodes an obfuscated string constant, read backwards through the substitution table.
         */
        private fun decode(codes: IntArray?, offset: Int, chars: String?, bytes: String?): String {
            val byteData = bytes?.toByteArray(Charsets.ISO_8859_1)
            val charData = chars?.toCharArray()
            val state = DecodeState()
            val source = table
            val mapped = if (source != null) {
                CharArray(source.size) { Is6GhzBandSupported.Companion.mapChar(source[it]) }
            } else {
                null
            }
            val key = Request.deriveKey(decoderKey)
            // initDecoder sets both flags, so this byte branch is the one that runs. Bytes are
            // read from last to first: for three bytes, result[0] comes from index 2 and result[2]
            // comes from index 0.
            if (useByteInput) {
                state.length = byteData!!.size
                val result = CharArray(state.length)
                state.index = 0
                while (state.index < state.length) {
                    val i = state.index
                    // Kotlin bytes are signed, so ISO-8859-1 characters above 0x7F are negative
                    // before offset is added to form the table index.
                    result[i] = mapped!![byteData[state.length - 1 - i] + offset] - key
                    // The loop ends only if advanceState moves state.index forward. The codes
                    // branch below increments the index itself.
                    VibrateOn.Companion.advanceState(state, state)
                }
                return String(result)
            }
            if (useCharInput) {
                state.length = charData!!.size
                val result = CharArray(state.length)
                state.index = 0
                while (state.index < state.length) {
                    val i = state.index
                    result[i] = mapped!![charData[state.length - 1 - i].code - offset] - key
                    VibrateOn.Companion.advanceState(state, state)
                }
                return String(result)
            }
            state.length = codes!!.size
            val result = CharArray(state.length)
            state.index = 0
            while (state.index < state.length) {
                val i = state.index
                result[i] = mapped!![codes[state.length - 1 - i] - offset] - key
                state.index = i + 1
            }
            return String(result)
        }
    }
}
