/*
 * Reports the device's location mode. Before Android P it is a string read from secure settings,
 * and from P on it is a boolean from the location service's isLocationEnabled, so the result type
 * depends on SDK level. The setting name, the service name and IDENTIFIER come from the
 * companion's decode. decode mixes a rolling key and a mix buffer into each encoded char and folds
 * in the longKey, seedKey and charKey fields. initKeys sets those fields, and the companion init
 * calls it before decoding IDENTIFIER, so that order must stay. The companion counters are static
 * and shared by every instance.
 */
package com.adyen.threeds2.internal.deviceinfo.parameter.settings.secure

import android.app.Application
import android.location.LocationManager
import android.os.Build
import android.os.SystemClock
import android.util.TypedValue
import android.view.KeyEvent
import android.view.View
import android.widget.ExpandableListView

import decoding.support.MixingDecodeState
import decoding.support.MixingSteps

import com.adyen.threeds2.internal.deviceinfo.parameter.DeviceParameter
import com.adyen.threeds2.internal.deviceinfo.parameter.DeviceParameterResult
import com.adyen.threeds2.internal.deviceinfo.parameter.build.Supported32BitAbis
import com.adyen.threeds2.internal.deviceinfo.parameter.settings.SecureSettings
import com.adyen.threeds2.internal.deviceinfo.parameter.settings.Settings
import com.adyen.threeds2.internal.jose.jwk.JsonWebKeyPair

/**
 * The location mode.
 */
class LocationMode(
    private val application: Application,
    private val settings: Settings = SecureSettings(application)
) : DeviceParameter() {

    override fun getDeviceParameterResult(): DeviceParameterResult {
        val result: DeviceParameterResult?
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P) {
            // The parity of this step picks one of two ways to derive the decode offset and seed.
            // Each branch reduces a platform return value to -1, 0 or 1 before combining it with a
            // constant.
            val step = resultTicks + 5
            resultTurns = step % 128
            val value: String?
            if (step % 2 != 0) {
                val complexToFraction = TypedValue.complexToFraction(1, 0.0f, 0.0f)
                val offset = -1629771753 / (if (complexToFraction > 2.0f) 1 else if (complexToFraction == 2.0f) 0 else -1)
                val currentThreadTimeMillis = SystemClock.currentThreadTimeMillis()
                val seed = (43906 / (if (currentThreadTimeMillis < -1L) -1 else if (currentThreadTimeMillis == -1L) 0 else 1)).toChar()
                value = settings.get(decode("", offset, "", "\u0000\u0000\u0000\u0000", seed).intern())
            } else {
                val complexToFraction = TypedValue.complexToFraction(0, 0.0f, 0.0f)
                val offset = -1629771753 - (if (complexToFraction > 0.0f) 1 else if (complexToFraction == 0.0f) 0 else -1)
                val currentThreadTimeMillis = SystemClock.currentThreadTimeMillis()
                val seed = ((if (currentThreadTimeMillis < -1L) -1 else if (currentThreadTimeMillis == -1L) 0 else 1) + 43906).toChar()
                value = settings.get(decode("", offset, "", "\u0000\u0000\u0000\u0000", seed).intern())
            }
            // Any non-null setting string becomes a StringValue, including a blank one. Only null
            // leaves result null.
            result = value?.let { DeviceParameterResult.Success.StringValue(it) }
        } else {
            val packedPositionGroup = ExpandableListView.getPackedPositionGroup(0L)
            val seed = (KeyEvent.getMaxKeyCode() shr 16).toChar()
            val systemService = application.getSystemService(
                decode("", packedPositionGroup, "", "\u0000\u0000\u0000\u0000", seed).intern()
            )
            // This safe cast gives null both for a null service and for one of another type, and
            // that null later becomes the NULL_OR_BLANK failure.
            val manager = systemService as? LocationManager
            result = manager?.let { DeviceParameterResult.Success.BooleanValue(it.isLocationEnabled) }
        }
        if (result != null) {
            val step = resultTicks + 39
            resultTurns = step % 128
            if (step % 2 != 0) {
                throw NullPointerException()
            }
            return result
        }
        // This is reached only when neither SDK branch produced a value.
        val failure = DeviceParameterResult.Failure(DeviceParameterResult.Failure.Reason.NULL_OR_BLANK)
        resultTicks = (resultTurns + 9) % 128
        return failure
    }

    companion object {
        private var decodeTicks = 0
        private var decodeTurns = 1
        private var charKey = '\u0000'
        private var seedKey = 0
        private var resultTurns = 0
        private var longKey = 0L

        @JvmField
        val IDENTIFIER: String

        private var resultTicks = 1

        init {
            // Sets the key fields that decode reads. A decode call before this would use their
            // default values.
            initKeys()
            val makeMeasureSpec = View.MeasureSpec.makeMeasureSpec(0, 0)
            val seed = (KeyEvent.normalizeMetaState(0) + 37609).toChar()
            IDENTIFIER = decode("", makeMeasureSpec, "", "\u0000\u0000\u0000\u0000", seed).intern()
            val step = resultTurns + 121
            resultTicks = step % 128
            if (step % 2 == 0) {
                @Suppress("DIVISION_BY_ZERO", "UNUSED_VARIABLE")
                val trap = 75 / 0
            }
        }

        @JvmStatic
        fun initKeys() {
            seedKey = 660874813
            charKey = '\ucbe0'
            longKey = 8434283792442861117L
        }

        // Decodes an obfuscated string by mixing a rolling four-char key into each encoded char.
        private fun decode(keyText: String, offset: Int, encoded: String, mixText: String, seed: Char): String {
            decodeTurns = (decodeTicks + 43) % 128
            val mixSource = mixText.toCharArray()
            decodeTicks = (decodeTurns + 61) % 128
            val source = encoded.toCharArray()
            val keySource = keyText.toCharArray()
            val state = MixingDecodeState()
            val keyLength = keySource.size
            val key = CharArray(keyLength)
            val mixLength = mixSource.size
            val mix = CharArray(mixLength)
            // Working copies keep keyText and mixText untouched, because key and mix are rewritten
            // on every step of the loop.
            System.arraycopy(keySource, 0, key, 0, keyLength)
            System.arraycopy(mixSource, 0, mix, 0, mixLength)
            // Before the loop, the seed is XORed into the first key char and the offset's low 16
            // bits are added to the third mix char. Because the mixing carries forward, changing
            // either one changes every output char.
            key[0] = (key[0].code xor seed.code).toChar()
            mix[2] = (mix[2].code + offset.toChar().code).toChar()
            val result = CharArray(source.size)
            state.index = 0
            while (state.index < result.size) {
                // carryIndex and keyIndex are both derived from the current state before
                // mixIntoState changes it.
                val carryIndex = MixingSteps.carryIndex(state)
                val keyIndex = Supported32BitAbis.keyIndex(state)
                DeviceParameterResult.Success.StringsListValue.mixIntoState(
                    state,
                    key[state.index % 4].code * 32718, mix[carryIndex]
                )
                // The mix char at keyIndex is updated from the old key char before that key char
                // is overwritten below. Swapping these two steps would change every later output
                // char.
                mix[keyIndex] = JsonWebKeyPair.mixChars(key[keyIndex].code * 32718, mix[carryIndex])
                val mixed = state.mixedChar
                key[keyIndex] = mixed
                val index = state.index
                // The output char is the mixed char XOR the encoded char XOR three key terms. The
                // seedKey term is narrowed to Int and the charKey term to Char before widening, so
                // only their low 32 and 16 bits count. The final toInt().toChar() keeps the low 16
                // bits of the whole.
                result[index] = (mixed.code.toLong() xor source[index].code.toLong()
                        xor (longKey xor 0x750c986c2764263dL)
                        xor (seedKey.toLong() xor 0x750c986c2764263dL).toInt().toLong()
                        xor (charKey.code.toLong() xor 0x750c986c2764263dL).toInt().toChar().code.toLong()).toInt().toChar()
                // The index advances by one each step, so the result has exactly one char per
                // encoded char.
                state.index = index + 1
                decodeTurns = (decodeTicks + 93) % 128
            }
            return String(result)
        }
    }
}
