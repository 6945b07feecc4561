/*
 * Reads one setting from a Settings store, turns the text into a Boolean DeviceParameterResult,
 * and falls back to a NULL_OR_BLANK Failure when the lookup or either conversion gives null. The
 * lookup key and IDENTIFIER both come from the companion's decode. decode evolves seed and key
 * character arrays through a Stepper and XORs each encoded character with the resulting stream
 * plus terms built from intKey, charKey and longKey. Those three fields start at zero and only
 * take their values in initDecoderKeys, which the companion init block runs before IDENTIFIER is
 * computed.
 */
package com.adyen.threeds2.internal.deviceinfo.parameter.settings.global

import android.app.Application
import android.graphics.Color
import android.media.AudioTrack
import android.os.Process
import android.widget.ExpandableListView
import atd.decoding.ByteCursor
import atd.decoding.Stepper
import com.adyen.threeds2.internal.deviceinfo.parameter.DeviceParameter
import com.adyen.threeds2.internal.deviceinfo.parameter.DeviceParameterResult
import com.adyen.threeds2.internal.deviceinfo.parameter.build.Supported32BitAbis
import com.adyen.threeds2.internal.deviceinfo.parameter.settings.GlobalSettings
import com.adyen.threeds2.internal.deviceinfo.parameter.settings.Settings
import com.adyen.threeds2.internal.deviceinfo.parameter.toBooleanOrNull
import com.adyen.threeds2.internal.jose.jwk.JsonWebKeyPair
import results.toDeviceParameterResult

class DevelopmentSettingsEnabled(
    application: Application,
    private val settings: Settings = GlobalSettings(application)
) : DeviceParameter() {

    override fun getDeviceParameterResult(): DeviceParameterResult {
        // Thread priorities lie in -20..19, so adding 20 gives 0..39. Shifting right by 6 then
        // yields 0.
        val keyShift = (Process.getThreadPriority(0) + 20) shr 6
        // Color.rgb(0, 0, 0) is -16777216, and adding 16837135 gives 59919 before the conversion
        // to Char.
        val seedMask = (Color.rgb(0, 0, 0) + 16837135).toChar()
        val value = settings.get(decode("", keyShift, "", "", seedMask).intern())

        return value?.toBooleanOrNull()?.toDeviceParameterResult() ?: DeviceParameterResult.Failure(
            DeviceParameterResult.Failure.Reason.NULL_OR_BLANK
        )
    }

    companion object {
        /**
         * These three keys feed every output character in decode. They are zero until
         * initDecoderKeys runs.
         */
        private var intKey: Int = 0
        private var charKey: Char = '\u0000'
        private var longKey: Long = 0L

        @JvmField
        val IDENTIFIER: String

        init {
            initDecoderKeys()
            val packedPositionGroup = ExpandableListView.getPackedPositionGroup(0L)
            val maxVolume = AudioTrack.getMaxVolume()
            // The sign of the maximum volume adds 1, 0 or -1 to the mask.
            val seedMask = ((if (maxVolume > 0.0f) 1 else if (maxVolume == 0.0f) 0 else -1) + 25517).toChar()
            IDENTIFIER = decode("", packedPositionGroup, "", "", seedMask).intern()
        }

        @JvmStatic
        fun initDecoderKeys() {
            intKey = 660874813
            charKey = '\u263d'
            longKey = 4444447548559245083L
        }

        // Decodes an obfuscated string constant with a key stream seeded from the given characters.
        private fun decode(seed: String, keyShift: Int, encoded: String, key: String, seedMask: Char): String {
            val keyChars = key.toCharArray()
            val encodedChars = encoded.toCharArray()
            val seedChars = seed.toCharArray()
            val stepper = Stepper()
            val seedState = CharArray(seedChars.size)
            val keyState = CharArray(keyChars.size)
            System.arraycopy(seedChars, 0, seedState, 0, seedChars.size)
            System.arraycopy(keyChars, 0, keyState, 0, keyChars.size)
            // Only the first seed character is masked and only the third key character is shifted.
            // The key therefore needs at least three characters.
            seedState[0] = (seedState[0].code xor seedMask.code).toChar()
            keyState[2] = keyState[2] + keyShift.toChar().code
            val output = CharArray(encodedChars.size)
            stepper.index = 0
            while (stepper.index < encodedChars.size) {
                // Per character, the Stepper yields a mix slot and a target slot. stepMix produces
                // the next stream character, which replaces the seed entry at the target slot.
                // Later characters depend on earlier steps, so the order matters.
                val mixIndex = ByteCursor.mixIndex(stepper)
                val slotIndex = Supported32BitAbis.Companion.slotIndex(stepper)
                DeviceParameterResult.Success.StringsListValue.stepMix(
                    stepper,
                    seedState[stepper.index % 4].code * 32718,
                    keyState[mixIndex]
                )
                keyState[slotIndex] = JsonWebKeyPair.mixChars(seedState[slotIndex].code * 32718, keyState[mixIndex])
                seedState[slotIndex] = stepper.value
                val current = seedState[slotIndex]
                val index = stepper.index
                // Each constant term is XORed with 0x750c986c2764263d. The int term keeps its low
                // 32 bits sign-extended, and the char term keeps its low 16 bits. Only the low 16
                // bits of the combined XOR survive the final conversion to Char.
                output[index] = ((current.code xor encodedChars[index].code).toLong()
                        xor (longKey xor 0x750c986c2764263dL)
                        xor (intKey.toLong() xor 0x750c986c2764263dL).toInt().toLong()
                        xor (charKey.code.toLong() xor 0x750c986c2764263dL).toInt().toChar().code.toLong())
                    .toInt().toChar()
                stepper.index = index + 1
            }
            return String(output)
        }
    }
}
