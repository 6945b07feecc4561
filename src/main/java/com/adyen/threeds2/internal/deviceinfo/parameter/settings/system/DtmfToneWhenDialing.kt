/*
 * Reads one system setting and reports it as a boolean device parameter. A companion routine
 * produces the setting's key at runtime. The companion init fills four round keys through initKeys
 * before it decodes IDENTIFIER, and decrypt reads those keys, so initKeys must run first.
 * getDeviceParameterResult decodes the key the same way, asks the injected Settings for the value
 * and turns a readable boolean into a result. A missing or unreadable value yields a NULL_OR_BLANK
 * failure. The counter fields are companion state shared by every instance.
 */
package com.adyen.threeds2.internal.deviceinfo.parameter.settings.system

import android.app.Application
import android.view.Gravity
import android.widget.ExpandableListView
import atd.decoding.BlockCipherState
import com.adyen.threeds2.internal.deviceinfo.parameter.DeviceParameter
import com.adyen.threeds2.internal.deviceinfo.parameter.DeviceParameterResult
import com.adyen.threeds2.internal.deviceinfo.parameter.PermissionRequestedChecker
import com.adyen.threeds2.internal.deviceinfo.parameter.settings.Settings
import com.adyen.threeds2.internal.deviceinfo.parameter.settings.SystemSettings
import com.adyen.threeds2.internal.deviceinfo.parameter.settings.secure.EnabledInputMethods
import com.adyen.threeds2.internal.deviceinfo.parameter.toBooleanOrNull
import results.toBooleanResult

/**
 * settings is the only source of the value; passing another Settings replaces the default
 * SystemSettings wrapper built from application.
 */
class DtmfToneWhenDialing(
    application: Application,
    private val settings: Settings = SystemSettings(application)
) : DeviceParameter() {

    override fun getDeviceParameterResult(): DeviceParameterResult {
        val settings = this.settings
        // With packed position 0 the type bit is clear, so getPackedPositionChild returns -1 and
        // length becomes 9: decrypt turns the ten input chars into ten chars and keeps the first
        // nine.
        val length = 8 - ExpandableListView.getPackedPositionChild(0L)
        val out = arrayOfNulls<Any>(1)
        decrypt("\u3237\uf7b2\u4dd6\u3a7e\u13c9\u9a35\ub117\u7b0c\u519c\u9398", length, out)
        // A null value from Settings skips straight to the failure result at the end.
        val value = settings.get((out[0] as String).intern())
        if (value != null) {
            // A value that toBooleanOrNull cannot read as a boolean also ends in the NULL_OR_BLANK
            // failure.
            val flag = value.toBooleanOrNull()
            if (flag != null) {
                // Each counter update is taken modulo 128, so counterA and counterB stay within 0
                // to 127.
                counterB = (counterA + 49) % 128
                val result = toBooleanResult(flag)
                val next = counterB + 43
                counterA = next % 128
                if (next % 2 != 0) {
                    throw NullPointerException()
                }
                return result
            }
        }
        val failure = DeviceParameterResult.Failure(DeviceParameterResult.Failure.Reason.NULL_OR_BLANK)
        counterA = (counterB + 109) % 128
        return failure
    }

    companion object {
        @JvmField
        val IDENTIFIER: String

        private var cipherCounterA = 0
        private var cipherCounterB = 1
        private var counterA = 0
        /**
         * All four round keys stay zero chars until initKeys runs, so decrypt gives different text
         * if it is called earlier.
         */
        private var roundKey1 = '\u0000'
        private var roundKey2 = '\u0000'
        private var roundKey3 = '\u0000'
        private var roundKey0 = '\u0000'
        private var counterB: Int

        /**
         * counterB and the round keys are set before IDENTIFIER is decoded, because decrypt
         * depends on the keys.
         */
        init {
            counterB = 1
            initKeys()
            // getAbsoluteGravity(0, 0) has no relative flag to resolve and returns 0, so length is
            // 4, matching the four encoded chars.
            val length = Gravity.getAbsoluteGravity(0, 0) + 4
            val out = arrayOfNulls<Any>(1)
            decrypt("\u0dce\ua44c\ua78f\u8a0f", length, out)
            IDENTIFIER = (out[0] as String).intern()
            counterB = (counterA + 29) % 128
        }

        @JvmStatic
        fun initKeys() {
            roundKey0 = '\udb36'
            roundKey1 = '\u157c'
            roundKey3 = '\u168b'
            roundKey2 = '\ufa36'
        }

        // Decrypts an obfuscated string constant two chars at a time and stores the first `length` chars in out[0].
        private fun decrypt(encrypted: String?, length: Int, out: Array<Any?>) {
            val entry = cipherCounterA + 61
            cipherCounterB = entry % 128
            if (entry % 2 == 0) {
                throw NullPointerException()
            }
            // A null input fails at this cast with an exception rather than producing an empty
            // string.
            val chars = encrypted?.toCharArray() as CharArray
            val state = BlockCipherState()
            val result = CharArray(chars.size)
            state.blockIndex = 0
            val block = CharArray(2)
            // Chars are taken in pairs, index and index + 1, so the input length must be even; the
            // two inputs here have 10 and 4 chars.
            while (true) {
                var index = state.blockIndex
                if (index >= chars.size) {
                    break
                }
                cipherCounterB = (cipherCounterA + 73) % 128
                block[0] = chars[index]
                index++
                block[1] = chars[index]
                // sum starts at 58224 and drops by 40503 after each of the 16 rounds, ending at
                // 58224 - 16 * 40503 = -589824. Each round updates block[1] from block[0], then
                // block[0] from the new block[1].
                var sum = 58224
                for (round in 0 until 16) {
                    val right = block[1]
                    val left = block[0]
                    val mixed = PermissionRequestedChecker.decryptStep(
                        right,
                        (left.code + sum) xor ((left.code shl 4) + (roundKey0.code.toLong() xor 0x7ccf099184049c05L).toInt().toChar().code),
                        left.code ushr 5,
                        roundKey1
                    )
                    block[1] = mixed
                    block[0] = PermissionRequestedChecker.decryptStep(
                        block[0],
                        (mixed.code + sum) xor ((mixed.code shl 4) + (roundKey2.code.toLong() xor 0x7ccf099184049c05L).toInt().toChar().code),
                        mixed.code ushr 5,
                        roundKey3
                    )
                    sum -= 40503
                }
                val position = state.blockIndex
                result[position] = block[0]
                result[position + 1] = block[1]
                // The loop ends only when blockIndex reaches chars.size, and this call is the only
                // step in the body that can move it.
                EnabledInputMethods.nextBlock(state, state)
            }
            // length must not exceed result.size, or the String constructor throws.
            out[0] = String(result, 0, length)
        }
    }
}
