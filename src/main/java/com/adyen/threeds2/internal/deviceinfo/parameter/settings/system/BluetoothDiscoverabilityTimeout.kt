/*
 * Reads one system setting and reports it as a positive integer device parameter. The setting key
 * is rebuilt at call time by decode, which offsets and shifts characters, then may rotate and
 * reverse them. The companion init sets decodeKey before decode first runs, then decodes
 * IDENTIFIER once. getDeviceParameterResult decodes its own key on each call, looks it up through
 * settings and wraps the value as IntValue, or as a NULL_OR_BLANK Failure. The companion counters
 * are static, so every instance updates the same values.
 */
package com.adyen.threeds2.internal.deviceinfo.parameter.settings.system

import android.app.Application
import android.graphics.Color
import android.os.Process
import android.telephony.cdma.CdmaCellLocation
import android.text.TextUtils
import android.view.ViewConfiguration

import atd.decoding.CharShiftState

import com.adyen.threeds2.exception.InvalidInputException
import com.adyen.threeds2.internal.deviceinfo.parameter.DeviceParameter
import com.adyen.threeds2.internal.deviceinfo.parameter.DeviceParameterResult
import com.adyen.threeds2.internal.deviceinfo.parameter.settings.Settings
import com.adyen.threeds2.internal.deviceinfo.parameter.settings.SystemSettings
import com.adyen.threeds2.internal.deviceinfo.parameter.toPositiveIntOrNull
import com.adyen.threeds2.internal.event.RuntimeErrorEventImpl

/**
 * Callers may pass any Settings in place of the default SystemSettings built from the application.
 */
internal class BluetoothDiscoverabilityTimeout constructor(
    application: Application,
    private val settings: Settings = SystemSettings(application)
) : DeviceParameter() {

    /**
     * Two outcomes lead to the NULL_OR_BLANK Failure through the elvis: settings.get returns null,
     * or toPositiveIntOrNull rejects the value. Only a value that passes both becomes an IntValue.
     */
    override fun getDeviceParameterResult(): DeviceParameterResult {
        flowCounterMirror = (flowCounter + 41) % 128
        val offset = TextUtils.getOffsetAfter("", 0) + 170
        val rotation = 29 - Process.getGidForName("")
        val degrees = CdmaCellLocation.convertQuartSecToDecDegrees(0)
        // The sign of degrees (-1, 0 or 1) is added to 33, so length is 32, 33 or 34 and sets how
        // many characters decode produces.
        val length = (if (degrees > 0.0) 1 else if (degrees == 0.0) 0 else -1) + 33
        val result = arrayOfNulls<Any>(1)
        // decode has no return value and writes its string into result[0]. The cast on the next
        // line relies on that slot being filled.
        decode(offset, rotation, "", true, length, result)
        return (settings.get((result[0] as String).intern())?.toPositiveIntOrNull())?.let { bootPromptSeconds ->
            DeviceParameterResult.Success.IntValue(bootPromptSeconds).also {
                flowCounter = (flowCounterMirror + 39) % 128
            }
        } ?: DeviceParameterResult.Failure(DeviceParameterResult.Failure.Reason.NULL_OR_BLANK)
    }

    companion object {
        // Counters driving the string protection's opaque predicates.
        private var decodeCounter = 0
        private var decodeCounterMirror = 1
        /**
         * Set by initDecodeKey, which init calls before its first decode. decode passes it to
         * shiftChar for every character.
         */
        private var decodeKey = 0
        private var flowCounter = 1
        private var flowCounterMirror = 0

        @JvmField
        val IDENTIFIER: String

        init {
            initDecodeKey()
            val offset = ((Process.getThreadPriority(0) + 20) shr 6) + 115
            val rotation = (ViewConfiguration.getLongPressTimeout() shr 16) + 1
            // Color.argb with all four channels 0 packs to 0, so length is 4.
            val length = Color.argb(0, 0, 0, 0) + 4
            val result = arrayOfNulls<Any>(1)
            decode(offset, rotation, "", true, length, result)
            // Decoded once, when the companion is first initialised, and exposed to Java as a
            // static field through @JvmField.
            IDENTIFIER = (result[0] as String).intern()
            flowCounterMirror = (flowCounter + 9) % 128
        }

        @JvmStatic
        fun initDecodeKey() {
            decodeKey = 1599387426
        }

        // Decodes a protected string literal into result[0].
        private fun decode(offset: Int, rotation: Int, encoded: String?, reverse: Boolean, length: Int, result: Array<Any?>) {
            var counter = (decodeCounter + 39) % 128
            decodeCounterMirror = counter
            val chars: CharArray? = if (encoded != null) {
                counter += 103
                decodeCounter = counter % 128
                encoded.toCharArray()
            } else {
                null
            }
            val state = CharShiftState()
            var decoded = CharArray(length)
            state.index = 0
            while (true) {
                val index = state.index
                if (index >= length) {
                    break
                }
                decodeCounter = (decodeCounterMirror + 71) % 128
                // A null encoded leaves chars null, so the !! throws on the first pass; encoded
                // must hold at least length characters, and a length of 0 skips the loop.
                state.current = chars!![index]
                decoded[index] = (state.current.code + offset).toChar()
                decoded[index] = InvalidInputException.shiftChar(decoded[index], decodeKey)
                // The loop ends only because advanceIndex moves state.index forward towards
                // length.
                RuntimeErrorEventImpl.advanceIndex(state, state)
            }
            if (rotation > 0) {
                decodeCounterMirror = (decodeCounter + 49) % 128
                state.rotation = rotation
                // The copy is needed because the two arraycopy calls overwrite decoded while
                // reading the old order. With length 5 and rotation 2, copy[0..1] lands at
                // decoded[3..4] and copy[2..4] at decoded[0..2], so ABCDE becomes CDEAB. A
                // rotation above length gives a negative position and an index exception.
                val copy = CharArray(length)
                System.arraycopy(decoded, 0, copy, 0, length)
                val tail = state.rotation
                System.arraycopy(copy, 0, decoded, length - tail, tail)
                val head = state.rotation
                System.arraycopy(copy, head, decoded, 0, length - head)
            }
            if (reverse) {
                decodeCounter = (decodeCounterMirror + 125) % 128
                val reversed = CharArray(length)
                state.index = 0
                while (true) {
                    val index = state.index
                    if (index >= length) {
                        break
                    }
                    val step = decodeCounterMirror + 51
                    decodeCounter = step % 128
                    if (step % 2 != 0) {
                        val trap = length % index
                        reversed[index] = decoded[0]
                    } else {
                        // Mirrors the array: for length 3, reversed[0] takes decoded[2], so ABC
                        // becomes CBA.
                        reversed[index] = decoded[length - index - 1]
                    }
                    RuntimeErrorEventImpl.advanceIndex(state, state)
                }
                decoded = reversed
            }
            val text = String(decoded)
            val step = decodeCounterMirror + 41
            decodeCounter = step % 128
            if (step % 2 != 0) {
                val trap = 96 / 0
                result[0] = text
                return
            }
            result[0] = text
        }
    }
}
