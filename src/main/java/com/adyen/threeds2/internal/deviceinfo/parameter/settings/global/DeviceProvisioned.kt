/*
 * Reads one setting through a Settings store, defaulting to GlobalSettings, and reports it as a
 * Boolean DeviceParameterResult. A null from the lookup or either conversion becomes a
 * NULL_OR_BLANK Failure. The key and IDENTIFIER are produced by the companion's decode from an
 * offset, rotation and length that are computed from Android framework calls. decode adds the
 * offset to each encoded character, passes it through a helper keyed by intKey, left-rotates the
 * result and optionally reverses it. initDecoderKeys must set intKey before IDENTIFIER is decoded,
 * which the init block ensures.
 */
package com.adyen.threeds2.internal.deviceinfo.parameter.settings.global

import android.app.Application
import android.text.TextUtils
import android.view.View
import android.view.ViewConfiguration
import android.widget.ExpandableListView
import atd.decoding.CharStepper
import com.adyen.threeds2.exception.InvalidInputException
import com.adyen.threeds2.internal.deviceinfo.parameter.DeviceParameter
import com.adyen.threeds2.internal.deviceinfo.parameter.DeviceParameterResult
import com.adyen.threeds2.internal.deviceinfo.parameter.settings.GlobalSettings
import com.adyen.threeds2.internal.deviceinfo.parameter.settings.Settings
import com.adyen.threeds2.internal.deviceinfo.parameter.toBooleanOrNull
import com.adyen.threeds2.internal.event.RuntimeErrorEventImpl
import results.toDeviceParameterResult

class DeviceProvisioned(
    application: Application,
    private val settings: Settings = GlobalSettings(application)
) : DeviceParameter() {

    override fun getDeviceParameterResult(): DeviceParameterResult {
        // Packed position 0 has group 0, so the offset is 217. For scrollbar sizes under 256 the
        // rotation is 11. makeMeasureSpec(0, 0) is 0, so the length is 18.
        val key = decode(
            ExpandableListView.getPackedPositionGroup(0L) + 217,
            (ViewConfiguration.getScrollBarSize() shr 8) + 11,
            "",
            true,
            View.MeasureSpec.makeMeasureSpec(0, 0) + 18
        ).intern()
        return settings.get(key)?.toBooleanOrNull()?.toDeviceParameterResult()
            ?: DeviceParameterResult.Failure(DeviceParameterResult.Failure.Reason.NULL_OR_BLANK)
    }

    companion object {
        private var intKey: Int = 0

        @JvmField
        val IDENTIFIER: String

        init {
            initDecoderKeys()
            val packedPositionForChild = ExpandableListView.getPackedPositionForChild(0, 0)
            // The sign of the packed child position is subtracted from 164.
            val offset = 164 - (if (packedPositionForChild < 0L) -1 else if (packedPositionForChild == 0L) 0 else 1)
            // Only bits above 16 of the fling velocity add to the rotation of 3.
            val rotation = (ViewConfiguration.getMaximumFlingVelocity() shr 16) + 3
            val length = TextUtils.getTrimmedLength("") + 4
            IDENTIFIER = decode(offset, rotation, "", true, length).intern()
        }

        @JvmStatic
        fun initDecoderKeys() {
            intKey = 1599387506
        }

        // Decodes an obfuscated string constant: shifts each character, then rotates and optionally reverses.
        private fun decode(offset: Int, rotation: Int, encoded: String, reverse: Boolean, length: Int): String {
            val encodedChars = encoded.toCharArray()
            val stepper = CharStepper()
            // Output length comes from the length argument, so encoded must have at least that
            // many characters.
            var decoded = CharArray(length)
            stepper.index = 0
            while (stepper.index < length) {
                val index = stepper.index
                stepper.current = encodedChars[index]
                decoded[index] = stepper.current + offset
                // The helper receives intKey, which is zero until initDecoderKeys has run.
                decoded[index] = InvalidInputException.decodeChar(decoded[index], intKey)
                RuntimeErrorEventImpl.stepIndex(stepper, stepper)
            }
            // Left rotation: with length 4 and rotation 3, "abcd" becomes "dabc".
            if (rotation > 0) {
                stepper.rotation = rotation
                val copy = CharArray(length)
                System.arraycopy(decoded, 0, copy, 0, length)
                val tail = stepper.rotation
                System.arraycopy(copy, 0, decoded, length - tail, tail)
                val head = stepper.rotation
                System.arraycopy(copy, head, decoded, 0, length - head)
            }
            // Reversal happens after rotation, and both callers ask for it.
            if (reverse) {
                val reversed = CharArray(length)
                stepper.index = 0
                while (stepper.index < length) {
                    val index = stepper.index
                    reversed[index] = decoded[length - index - 1]
                    RuntimeErrorEventImpl.stepIndex(stepper, stepper)
                }
                decoded = reversed
            }
            return String(decoded)
        }
    }
}
