/*
 * Reports the device's manufacturer and model as one string parameter, with a decoded string
 * placed between them, and exposes a decoded identifier for the parameter. Both decoded strings
 * come from the companion's XOR decoder, which uses the shared cipher key.
 */
package com.adyen.threeds2.internal.deviceinfo.parameter.common

import android.os.Build
import android.view.KeyEvent
import android.widget.ExpandableListView
import atd.decoder.XorDecoderState
import com.adyen.threeds2.ChallengeResult
import com.adyen.threeds2.nextXorPosition
import com.adyen.threeds2.internal.deviceinfo.parameter.DeviceParameter
import com.adyen.threeds2.internal.deviceinfo.parameter.DeviceParameterResult

internal class DeviceModel : DeviceParameter() {

    /**
     * The result is manufacturer, then the decoded middle string, then model; interning makes
     * repeated calls share one canonical instance of the decoded part.
     */
    override fun getDeviceParameterResult(): DeviceParameterResult.Success.StringValue = DeviceParameterResult.Success.StringValue("${Build.MANUFACTURER}${decode("", ExpandableListView.getPackedPositionGroup(0L) + 1).intern()}${Build.MODEL}")

    companion object {

        private const val CIPHER_KEY = 3832882212404216862L

        @JvmField
        val IDENTIFIER: String = decode("", -KeyEvent.getModifierMetaStateMask().toByte()).intern()

        // Decodes an encoded string constant; the first four decoded chars act as the XOR key and are dropped.
        private fun decode(encoded: String, keyShift: Int): String {
            val chars = encoded.toCharArray()
            val state = XorDecoderState()
            val decoded = XorDecoderState.prepareBuffer(CIPHER_KEY xor 0x1e22cd2f140bc253L, chars, keyShift)
            // Positions 0 to 3 hold the key chars, so decoding starts at 4 and XORs each char with
            // the key char at position % 4, e.g. position 6 uses key char 2.
            state.position = 4
            while (state.position < decoded.size) {
                val position = state.position
                // offset is the index within the returned text, so position 4 gets offset 0.
                state.offset = position - 4
                decoded[position] = ChallengeResult.Cancelled.xorDecodeChar(
                    decoded[position].code xor decoded[position % 4].code,
                    state.offset,
                    CIPHER_KEY
                )
                nextXorPosition(state, state)
            }
            return String(decoded, 4, decoded.size - 4)
        }
    }
}
