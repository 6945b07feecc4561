/*
 * Reports the device's Build.TAGS value as a string result, and at class load fills the
 * companion's IDENTIFIER by decoding an encoded string. The init block calls initDecodeTables
 * first because decode reads the seed, flags and table it sets. decode picks one of three loops
 * from the two flags. Each loop reads the input backwards and maps every code through an unmasked
 * copy of the code table, then subtracts a delta derived from the seed.
 */
package com.adyen.threeds2.internal.deviceinfo.parameter.build

import android.os.Build
import android.widget.ExpandableListView
import atd.decode.IndexedDecodeState
import com.adyen.threeds2.internal.api.Request
import com.adyen.threeds2.internal.deviceinfo.parameter.DeviceParameter
import com.adyen.threeds2.internal.deviceinfo.parameter.DeviceParameterResult
import com.adyen.threeds2.internal.deviceinfo.parameter.settings.system.VibrateOn
import com.adyen.threeds2.internal.deviceinfo.parameter.wifi.Is6GhzBandSupported

/**
 * A parameter for the build tags.
 */
internal class Tags : DeviceParameter() {

    /**
     * @see DeviceParameter.getDeviceParameterResult
     */
    override fun getDeviceParameterResult(): DeviceParameterResult.Success.StringValue {
        return DeviceParameterResult.Success.StringValue(Build.TAGS)
    }

    companion object {
        /**
         * These settings are written only by initDecodeTables and read by decode; until it runs,
         * codeTable is null and both flags are false.
         */
        private var keySeed = 0
        private var useCharCodes = false
        private var useByteCodes = false
        private var codeTable: CharArray? = null

        /**
         * A public identifier.
         */
        @JvmField
        val IDENTIFIER: String

        /**
         * Runs once, when the companion is first loaded; the table setup must come before decode,
         * which depends on those fields.
         */
        init {
            initDecodeTables()
            val packedPosition = ExpandableListView.getPackedPositionForChild(0, 0)
            // The sign of the packed position gives -1, 0 or 1, so the offset is 127, 128 or 129;
            // intern returns the pooled instance of the decoded string.
            IDENTIFIER = decode(null, packedPosition.compareTo(0L) + 128, null, "").intern()
        }

        @JvmStatic
        fun initDecodeTables() {
            keySeed = -386062300
            useCharCodes = true
            // With both flags true, decode takes the byte path, because useByteCodes is tested
            // before useCharCodes.
            useByteCodes = true
            codeTable = charArrayOf()
        }

        /**
         * Decodes an encoded string by looking up its codes, read backwards, in the unmasked code table.
         */
        private fun decode(codes: IntArray?, offset: Int, text: String?, latin1Text: String?): String {
            // Only the input for the chosen path has to be non-null; the other two may be null,
            // which these safe calls allow.
            val bytes = latin1Text?.toByteArray(Charsets.ISO_8859_1)
            val chars = text?.toCharArray()
            val state = IndexedDecodeState()
            // The stored table is left as it is; each call builds a fresh unmasked copy, and a
            // null table stays null.
            var table = codeTable
            if (table != null) {
                val source = table
                table = CharArray(source.size) { Is6GhzBandSupported.unmaskTableChar(source[it]) }
            }
            val delta = Request.keyDelta(keySeed)
            // The int-array path runs only when both flags are false.
            if (!useByteCodes) {
                if (useCharCodes) {
                    state.length = chars!!.size
                    val out = CharArray(state.length)
                    state.index = 0
                    while (state.index < state.length) {
                        val index = state.index
                        // Output position i takes input position length-1-i, so for three chars
                        // out[0] comes from chars[2]; each char code minus offset must fall within
                        // the table.
                        out[index] = (table!![chars[state.length - 1 - index].code - offset].code - delta).toChar()
                        VibrateOn.advanceIndex(state, state)
                    }
                    return String(out)
                }
                state.length = codes!!.size
                val out = CharArray(state.length)
                state.index = 0
                while (state.index < state.length) {
                    val index = state.index
                    out[index] = (table!![codes[state.length - 1 - index] - offset].code - delta).toChar()
                    state.index = index + 1
                }
                return String(out)
            }
            state.length = bytes!!.size
            val out = CharArray(state.length)
            state.index = 0
            while (state.index < state.length) {
                val index = state.index
                // Kotlin bytes are signed, so bytes above 127 arrive negative before the offset is
                // added to form the table index.
                out[index] = (table!![bytes[state.length - 1 - index] + offset].code - delta).toChar()
                VibrateOn.advanceIndex(state, state)
            }
            return String(out)
        }
    }
}
