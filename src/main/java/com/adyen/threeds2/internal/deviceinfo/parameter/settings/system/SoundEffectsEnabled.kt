/*
 * Reports a device setting as a boolean. A setting name is rebuilt by a keyed character-mixing
 * decode, read from a Settings source and parsed with toBooleanOrNull. The companion fills intKey,
 * charKey and longKey through initKeys before decode first runs, then decodes the public
 * IDENTIFIER once when the class loads. decode passes one MixState through helpers in MixIndex,
 * Supported32BitAbis, StringsListValue and JsonWebKeyPair, which pick indexes and advance the
 * running state for each output char. All companion state is shared by every instance.
 */
package com.adyen.threeds2.internal.deviceinfo.parameter.settings.system

import android.app.Application
import android.graphics.Color
import android.text.TextUtils
import android.view.ViewConfiguration
import android.widget.ExpandableListView
import atd.cipher.MixIndex
import atd.cipher.MixState
import com.adyen.threeds2.internal.deviceinfo.parameter.DeviceParameter
import com.adyen.threeds2.internal.deviceinfo.parameter.DeviceParameterResult
import com.adyen.threeds2.internal.deviceinfo.parameter.build.Supported32BitAbis
import com.adyen.threeds2.internal.deviceinfo.parameter.settings.Settings
import com.adyen.threeds2.internal.deviceinfo.parameter.settings.SystemSettings
import com.adyen.threeds2.internal.deviceinfo.parameter.toBooleanOrNull
import com.adyen.threeds2.internal.jose.jwk.JsonWebKeyPair
import helpers.ComposeCache

/**
 * The application only builds the default SystemSettings, and another Settings can be supplied
 * instead.
 */
class SoundEffectsEnabled(
    application: Application,
    private val settings: Settings = SystemSettings(application),
) : DeviceParameter() {

    override fun getDeviceParameterResult(): DeviceParameterResult {
            val seed = -2083013211 - ExpandableListView.getPackedPositionGroup(0L)
            // This char becomes keyShift inside decode, where it is XORed into the first key char.
            val shift = (-1 - TextUtils.lastIndexOf("", '0', 0)).toChar()
            val out = arrayOfNulls<Any>(1)
            decode("", seed,
                "",
                "\u0000\u0000\u0000\u0000", shift, out)
            // The decoded name is interned and used as the settings key, and a null value falls
            // through to the failure result.
            val value = settings.get((out[0] as String).intern())
            if (value != null) {
                val enabled = value.toBooleanOrNull()
                // Only a value that toBooleanOrNull accepts produces a success, so a present but
                // unparsable value also ends in NULL_OR_BLANK.
                if (enabled != null) {
                    resultStep = (resultCounter + 91) % 128
                    return ComposeCache.toBooleanValue(enabled)
                }
            }
            val failure = DeviceParameterResult.Failure(DeviceParameterResult.Failure.Reason.NULL_OR_BLANK)
            resultCounter = (resultStep + 105) % 128
            return failure
        }

    companion object {
        // Counters that only feed the control-flow obfuscation.
        private var decodeCounter = 0
        private var decodeStep = 1
        private var resultCounter = 0
        private var resultStep = 1

        private var intKey = 0
        private var charKey = '\u0000'
        private var longKey = 0L

        @JvmField
        val IDENTIFIER: String

        init {
            initKeys()
            // Color.blue takes the low eight bits of 0, so seed is 0.
            val seed = Color.blue(0)
            // For any minimum fling velocity below 65536, the shift by 16 yields 0, so shift is
            // the char with code 39689.
            val shift = ((ViewConfiguration.getMinimumFlingVelocity() shr 16) + 39689).toChar()
            val out = arrayOfNulls<Any>(1)
            decode("", seed, "", "\u0000\u0000\u0000\u0000", shift, out)
            IDENTIFIER = (out[0] as String).intern()
            // At class load resultCounter still holds 0, so step is 77. That is odd, so the throw,
            // which needs an even step, is not taken.
            val step = resultCounter + 77
            resultStep = step % 128
            if (step % 2 == 0) {
                throw NullPointerException()
            }
        }

        // Decodes an obfuscated string and stores it in out[0].
        private fun decode(
            keyText: String?,
            stateShift: Int,
            text: String?,
            stateText: String?,
            keyShift: Char,
            out: Array<Any?>,
        ) {
            var step = (decodeStep + 15) % 128
            decodeCounter = step
            val stateChars = if (stateText != null) {
                step += 45
                decodeStep = step % 128
                stateText.toCharArray()
            } else {
                null
            }
            val textChars = if (text != null) {
                val chars = text.toCharArray()
                decodeCounter = (decodeStep + 9) % 128
                chars
            } else {
                null
            }
            val keyChars = if (keyText != null) {
                decodeCounter = (decodeStep + 31) % 128
                keyText.toCharArray()
            } else {
                null
            }
            // decode has these preconditions. keyText, stateText and text must be non-null, or the
            // !! checks throw. stateText needs at least three chars for stateCopy[2]. keyText
            // needs at least four chars whenever text is non-empty, because key chars are read at
            // mix.index % 4.
            val mix = MixState()
            val keyLength = keyChars!!.size
            // These working copies take the seed tweaks and the per-char updates below.
            val keyCopy = CharArray(keyLength)
            val stateLength = stateChars!!.size
            val stateCopy = CharArray(stateLength)
            System.arraycopy(keyChars, 0, keyCopy, 0, keyLength)
            System.arraycopy(stateChars, 0, stateCopy, 0, stateLength)
            // keyShift is XORed into the first key char and stateShift is added to the third state
            // char. Because stateShift is cast to Char, only its low 16 bits count, and the sum
            // wraps at 16 bits.
            keyCopy[0] = (keyCopy[0].code xor keyShift.code).toChar()
            stateCopy[2] = (stateCopy[2].code + stateShift.toChar().code).toChar()
            val length = textChars!!.size
            val output = CharArray(length)
            mix.index = 0
            // One output char is produced per text char. Each step takes source and target indexes
            // from mix, then advances mix using the key char at mix.index % 4. It then writes a
            // new state char at target and feeds mix.current back as the key char at target, so
            // each later char depends on every earlier one.
            while (mix.index < length) {
                decodeCounter = (decodeStep + 101) % 128
                val source = MixIndex.sourceIndex(mix)
                val target = Supported32BitAbis.Companion.targetIndex(mix)
                DeviceParameterResult.Success.StringsListValue.mixStep(
                    mix,
                    keyCopy[mix.index % 4].code * 32718, stateCopy[source]
                )
                stateCopy[target] = JsonWebKeyPair.mixChar(keyCopy[target].code * 32718, stateCopy[source])
                val current = mix.current
                keyCopy[target] = current
                val index = mix.index
                // Each of the three key fields is XORed with the same 64-bit mask. Since the
                // result is cut to a Char when it is stored, only the low 16 bits of each term
                // reach the output.
                val mixed = (current.code xor textChars[index].code).toLong() xor
                    (longKey xor 0x750c986c2764263dL) xor
                    (intKey.toLong() xor 0x750c986c2764263dL).toInt().toLong() xor
                    (charKey.code.toLong() xor 0x750c986c2764263dL).toInt().toChar().code.toLong()
                output[index] = mixed.toInt().toChar()
                mix.index = index + 1
            }
            // The output always has exactly as many chars as text.
            out[0] = String(output)
        }

        @JvmStatic
        fun initKeys() {
            intKey = -1398444893
            charKey = '\u263d'
            longKey = 8434283792442861117L
        }
    }
}
