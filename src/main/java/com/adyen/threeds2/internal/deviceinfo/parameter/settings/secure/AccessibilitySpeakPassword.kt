/*
 * Reads a secure-settings flag and reports it as a boolean device parameter, with the key rebuilt
 * by decode. decode passes a key derived from keySeed, plus the source characters, to
 * XorState.prepare. It then rewrites every character after the first four by xoring it with one of
 * those four and running the result through ChallengeResult.Cancelled.decodeChar. A value that
 * toBooleanOrNull parses goes to ComposeCache.toBooleanValue; otherwise a NULL_OR_BLANK failure is
 * returned.
 */
package com.adyen.threeds2.internal.deviceinfo.parameter.settings.secure

import android.app.Application
import android.graphics.Color
import android.os.SystemClock
import atd.state.XorState
import com.adyen.threeds2.ChallengeResult
import com.adyen.threeds2.nextStep
import com.adyen.threeds2.internal.deviceinfo.parameter.DeviceParameter
import com.adyen.threeds2.internal.deviceinfo.parameter.DeviceParameterResult
import com.adyen.threeds2.internal.deviceinfo.parameter.settings.SecureSettings
import com.adyen.threeds2.internal.deviceinfo.parameter.settings.Settings
import com.adyen.threeds2.internal.deviceinfo.parameter.toBooleanOrNull
import util.ComposeCache

internal class AccessibilitySpeakPassword(
    application: Application,
    private val settings: Settings = SecureSettings(application)
) : DeviceParameter() {

    override fun getDeviceParameterResult(): DeviceParameterResult {
            val elapsedRealtime = SystemClock.elapsedRealtime()
            // elapsedRealtime counts from boot, so its sign term is 1 and the offset is 0. That
            // matches the Color.green(0) offset used for IDENTIFIER.
            val value = settings.get(
                decode(
                    "",
                    (if (elapsedRealtime < 0L) -1 else if (elapsedRealtime == 0L) 0 else 1) - 1
                ).intern()
            )
            // Null and unparsable values share the single failure return below.
            if (value != null) {
                val flag = value.toBooleanOrNull()
                if (flag != null) {
                    flowCounter = (flowParity + 105) % 128
                    val result = ComposeCache.toBooleanValue(flag)
                    val step = flowCounter + 99
                    flowParity = step % 128
                    if (step % 2 == 0) {
                        val unused = 87 / 0
                    }
                    return result
                }
            }
            return DeviceParameterResult.Failure(
                DeviceParameterResult.Failure.Reason.NULL_OR_BLANK
            )
        }

    companion object {

        // Counters that drive the opaque branches around the string decoding.
        private var decodeCounter = 0
        private var decodeParity = 1
        private var flowCounter = 0
        private var keySeed = 0L

        @JvmField
        val IDENTIFIER: String

        private var flowParity = 1

        init {
            // initKey has to set keySeed before decode uses it.
            initKey()
            IDENTIFIER = decode("", Color.green(0)).intern()
            val step = flowCounter + 79
            flowParity = step % 128
            if (step % 2 == 0) {
                throw NullPointerException()
            }
        }

        @JvmStatic
        fun initKey() {
            keySeed = -6841747817343854399L
        }

        // Restores an encoded string constant; the first four characters only seed the key.
        private fun decode(text: String?, offset: Int): String {
            var source: Any? = text
            if (text != null) {
                decodeCounter = (decodeParity + 79) % 128
                source = text.toCharArray()
            }
            val chars = source as CharArray
            val state = XorState()
            // The key passed to prepare is keySeed xored with a fixed mask. decodeChar gets
            // keySeed itself.
            val decoded = XorState.prepare(keySeed xor 0x1e22cd2f140bc253L, chars, offset)
            state.index = 4
            while (true) {
                val index = state.index
                if (index >= decoded.size) {
                    break
                }
                decodeCounter = (decodeParity + 121) % 128
                // position is the index within the result. For example, index 6 has position 2 and
                // is xored with decoded[2]. The four header characters are never rewritten, so
                // index % 4 always reads an unchanged one.
                val position = index - 4
                state.position = position
                decoded[index] = ChallengeResult.Cancelled.decodeChar(
                    decoded[index].code xor decoded[index % 4].code,
                    position,
                    keySeed
                )
                nextStep(state, state)
            }
            // The header is dropped, so the result is four characters shorter than the prepared
            // array.
            val result = String(decoded, 4, decoded.size - 4)
            val step = decodeParity + 99
            decodeCounter = step % 128
            if (step % 2 != 0) {
                throw NullPointerException()
            }
            return result
        }
    }
}
