/*
 * Reads one system setting that should hold a boolean and returns ComposeCache.booleanResult. It
 * returns a NULL_OR_BLANK failure when the setting is missing or toBooleanOrNull gives null. The
 * setting name comes from the companion's decode, which copies the seed and carry arrays and
 * alters one char of each using mask and offset. decode then XORs every data char with an evolving
 * carry value and with terms built from keyLong, keyInt and keyChar. initKeys must set those keys
 * before decode runs, and the class initializer calls it before decoding IDENTIFIER.
 */
package com.adyen.threeds2.internal.deviceinfo.parameter.settings.system

import android.app.Application
import android.graphics.Color
import android.view.KeyEvent
import android.view.View
import atd.strings.StreamCipherState
import atd.strings.StreamIndex
import com.adyen.threeds2.internal.deviceinfo.parameter.DeviceParameter
import com.adyen.threeds2.internal.deviceinfo.parameter.DeviceParameterResult
import com.adyen.threeds2.internal.deviceinfo.parameter.build.Supported32BitAbis
import com.adyen.threeds2.internal.deviceinfo.parameter.settings.Settings
import com.adyen.threeds2.internal.deviceinfo.parameter.settings.SystemSettings
import com.adyen.threeds2.internal.deviceinfo.parameter.toBooleanOrNull
import com.adyen.threeds2.internal.jose.jwk.JsonWebKeyPair
import compose.ComposeCache

/**
 * Whether accelerometer rotation is enabled.
 */
class AccelerometerRotation(
    application: Application,
    private val settings: Settings = SystemSettings(application)
) : DeviceParameter() {

    /**
     * Color.blue(0) takes the low byte of 0, and resolveSizeAndState(0, 0, 0) returns 0. So both
     * offset and mask are 0 here, and decode alters neither copied array.
     */
    override fun getDeviceParameterResult(): DeviceParameterResult {
        flagC = (flagD + 79) % 128
        val blue = Color.blue(0)
        val mask = View.resolveSizeAndState(0, 0, 0).toChar()
        val os = arrayOfNulls<Any>(1)
        decode("", blue, "", "", mask, os)
        val value = settings.get((os[0] as String).intern())
        if (value != null) {
            val counter = flagD + 69
            flagC = counter % 128
            if (counter % 2 != 0) {
                value.toBooleanOrNull()
                throw NullPointerException()
            }
            // A success is built only when toBooleanOrNull returns non-null. Any other value falls
            // through to the failure below.
            val enabled = value.toBooleanOrNull()
            if (enabled != null) {
                return ComposeCache.booleanResult(enabled)
            }
        }
        return DeviceParameterResult.Failure(DeviceParameterResult.Failure.Reason.NULL_OR_BLANK)
    }

    companion object {
        @JvmField
        val IDENTIFIER: String

        private var flagC: Int = 0
        private var flagD: Int = 0

        private var scrambleState = 0
        private var scrambleStateNext = 1

        /**
         * All three stay zero until initKeys runs. Every decode call XORs each output char with
         * terms built from them.
         */
        private var keyChar: Char = '\u0000'
        private var keyInt: Int = 0
        private var keyLong: Long = 0L

        init {
            flagD = 1
            initKeys()
            // normalizeMetaState(0) has no meta bits to add and returns 0, so offset is 0 and mask
            // is char 20867.
            val normalizeMetaState = KeyEvent.normalizeMetaState(0)
            val mask = (20867 - KeyEvent.normalizeMetaState(0)).toChar()
            val os = arrayOfNulls<Any>(1)
            decode("", normalizeMetaState, "", "", mask, os)
            IDENTIFIER = (os[0] as String).intern()
            val counter = flagC + 55
            flagD = counter % 128
            if (counter % 2 == 0) {
                // Deliberate trap: fails with ArithmeticException when reached
                @Suppress("DIVISION_BY_ZERO", "UNUSED_VARIABLE")
                val trap = 15 / 0
            }
        }

        @JvmStatic
        fun initKeys() {
            keyInt = 660874813
            keyChar = '\u263d'
            keyLong = -1436042913345225534L
        }

        /**
         * Decodes [data] with a carry-based key stream seeded by [seed] and [carries] and stores the result in `out[0]`.
         */
        @JvmStatic
        private fun decode(seed: String?, offset: Int, data: String?, carries: String?, mask: Char, out: Array<Any?>) {
            // A null seed, data or carries gives a null array here and then throws
            // NullPointerException at the !! below.
            val carryChars: CharArray?
            if (carries != null) {
                scrambleState = (scrambleStateNext + 91) % 128
                carryChars = carries.toCharArray()
            } else {
                carryChars = null
            }
            val dataChars: CharArray?
            if (data != null) {
                val counter = scrambleStateNext + 11
                scrambleState = counter % 128
                if (counter % 2 != 0) {
                    data.toCharArray()
                    throw NullPointerException()
                }
                dataChars = data.toCharArray()
            } else {
                dataChars = null
            }
            val seedChars: CharArray?
            if (seed != null) {
                scrambleStateNext = (scrambleState + 33) % 128
                seedChars = seed.toCharArray()
            } else {
                seedChars = null
            }
            val state = StreamCipherState()
            val seedLength = seedChars!!.size
            // decode edits these copies of seed and carries as it runs.
            val seedCopy = CharArray(seedLength)
            val carryLength = carryChars!!.size
            val carryCopy = CharArray(carryLength)
            System.arraycopy(seedChars, 0, seedCopy, 0, seedLength)
            System.arraycopy(carryChars, 0, carryCopy, 0, carryLength)
            // These two edits require seed to have at least one char and carries at least three.
            // With mask 0 and offset 0 both chars stay unchanged.
            seedCopy[0] = (seedCopy[0].code xor mask.code).toChar()
            carryCopy[2] = (carryCopy[2].code + offset).toChar()
            val dataLength = dataChars!!.size
            val decoded = CharArray(dataLength)
            state.index = 0
            // For each data char, the carry in state is updated first, then carryCopy and seedCopy
            // at seedIndex are rewritten, and the new seed char is XORed with the data char.
            while (state.index < dataLength) {
                scrambleState = (scrambleStateNext + 117) % 128
                val carryIndex = StreamIndex.carryIndex(state)
                val seedIndex = Supported32BitAbis.seedIndex(state)
                DeviceParameterResult.Success.StringsListValue.updateCarry(
                    state,
                    seedCopy[state.index % 4].code * 32718, carryCopy[carryIndex]
                )
                carryCopy[seedIndex] = JsonWebKeyPair.mixCarry(seedCopy[seedIndex].code * 32718, carryCopy[carryIndex])
                seedCopy[seedIndex] = state.carry
                val next = seedCopy[seedIndex]
                val position = state.index
                // Every key term is XORed with the same 64-bit constant. The keyInt and keyChar
                // terms are cut to 32 bits, and keyChar's also to 16, and only the low 16 bits of
                // the total survive the final toChar.
                val mixed = (next.code xor dataChars[position].code).toLong() xor
                    (keyLong xor 0x750c986c2764263dL) xor
                    (keyInt.toLong() xor 0x750c986c2764263dL).toInt().toLong() xor
                    (keyChar.code.toLong() xor 0x750c986c2764263dL).toInt().toChar().code.toLong()
                decoded[position] = mixed.toInt().toChar()
                state.index = position + 1
            }
            // The whole decoded array becomes the string, so the output has the same length as
            // data.
            out[0] = String(decoded)
        }
    }
}
