/*
 * Reads a global setting and reports it as a boolean when it parses, or as a NULL_OR_BLANK failure
 * otherwise. decrypt rebuilds the setting's name in up to three steps. It adds offset to each char
 * and passes the result through shiftChar with cipherKey. It then rotates the array left by
 * rotation, and reverses it when reverse is true. The companion's init runs initializeCipher
 * before decoding IDENTIFIER, so cipherKey is set before any decrypt call.
 */
package com.adyen.threeds2.internal.deviceinfo.parameter.settings.global

import android.app.Application
import android.media.AudioTrack
import android.os.SystemClock
import android.text.TextUtils
import android.view.ViewConfiguration
import atd.cipher.ShiftCipherState
import com.adyen.threeds2.exception.InvalidInputException
import com.adyen.threeds2.internal.deviceinfo.parameter.DeviceParameter
import com.adyen.threeds2.internal.deviceinfo.parameter.DeviceParameterResult
import com.adyen.threeds2.internal.deviceinfo.parameter.toBooleanOrNull
import com.adyen.threeds2.internal.deviceinfo.parameter.settings.GlobalSettings
import com.adyen.threeds2.internal.deviceinfo.parameter.settings.Settings
import com.adyen.threeds2.internal.event.RuntimeErrorEventImpl

/**
 * settings defaults to a GlobalSettings for the application; another Settings can be passed to the
 * constructor instead.
 */
internal class AutoTimeZone(
    application: Application,
    private val settings: Settings = GlobalSettings(application)
) : DeviceParameter() {

    override fun getDeviceParameterResult(): DeviceParameterResult {
        // With a positive global-action timeout, compareTo gives 1 and offset is 268. myPid() shr
        // 22 is 0 for pids under 4194304, so rotation is 2. The scroll delay shr 16 is 0 below
        // 65536, so length is 14.
        val offset = ViewConfiguration.getGlobalActionKeyTimeout().compareTo(0L) + 267
        val rotation = (android.os.Process.myPid() shr 22) + 2
        val length = 14 - (ViewConfiguration.getScrollDefaultDelay() shr 16)
        val out = arrayOfNulls<Any>(1)
        decrypt(offset, rotation, "", true, length, out)
        val value = settings.get((out[0] as String).intern())
        if (value != null) {
            resultCounter = (resultFlag + 93) % 128
            val booleanValue = value.toBooleanOrNull()
            if (booleanValue != null) {
                return DeviceParameterResult.Success.BooleanValue(booleanValue)
            }
        }
        val failure = DeviceParameterResult.Failure(
            DeviceParameterResult.Failure.Reason.NULL_OR_BLANK
        )
        resultFlag = (resultCounter + 51) % 128
        return failure
    }

    internal companion object {
        // Control-flow counters
        private var decodeCounter = 0
        private var decodeFlag = 1
        private var resultCounter = 0
        private var resultFlag = 1

        private var cipherKey = 0

        @JvmField
        internal val IDENTIFIER: String

        init {
            initializeCipher()
            val offset = 216 - TextUtils.lastIndexOf("", '0')
            // AudioTrack.getMaxVolume() is 1.0f, so rotation is 2. elapsedRealtime() is positive,
            // so length is 4.
            val maxVolume = AudioTrack.getMaxVolume()
            val rotation = (if (maxVolume > 0.0f) 1 else if (maxVolume == 0.0f) 0 else -1) + 1
            val length = SystemClock.elapsedRealtime().compareTo(0L) + 3
            val out = arrayOfNulls<Any>(1)
            decrypt(offset, rotation, "", true, length, out)
            IDENTIFIER = (out[0] as String).intern()
            resultFlag = (resultCounter + 1) % 128
        }

        @JvmStatic
        fun initializeCipher() {
            cipherKey = 1599387580
        }

        // Decodes an obfuscated string into out[0]
        private fun decrypt(offset: Int, rotation: Int, data: String?, reverse: Boolean, length: Int, out: Array<Any?>) {
            val step = decodeCounter + 45
            decodeFlag = step % 128
            if (step % 2 == 0) {
                5 / 0
            }
            val chars = data?.toCharArray()
            val state = ShiftCipherState()
            // The output length comes from the length argument, not from data. data therefore
            // needs at least length chars, or chars!![index] throws.
            var result = CharArray(length)
            state.index = 0
            while (true) {
                val index = state.index
                if (index >= length) {
                    break
                }
                decodeFlag = (decodeCounter + 61) % 128
                state.current = chars!![index]
                result[index] = (state.current.code + offset).toChar()
                result[index] = InvalidInputException.shiftChar(result[index], cipherKey)
                RuntimeErrorEventImpl.advanceShiftIndex(state, state)
            }
            // This is a left rotation. With length 4 and rotation 2, "abcd" becomes "cdab". A
            // rotation larger than length makes arraycopy throw IndexOutOfBoundsException.
            if (rotation > 0) {
                state.rotation = rotation
                val copy = CharArray(length)
                System.arraycopy(result, 0, copy, 0, length)
                val tailShift = state.rotation
                System.arraycopy(copy, 0, result, length - tailShift, tailShift)
                val headShift = state.rotation
                System.arraycopy(copy, headShift, result, 0, length - headShift)
                decodeFlag = (decodeCounter + 53) % 128
            }
            // Reversal runs after rotation, so the "cdab" from the example above becomes "badc".
            if (reverse) {
                val reversed = CharArray(length)
                state.index = 0
                while (true) {
                    val index = state.index
                    if (index >= length) {
                        break
                    }
                    reversed[index] = result[length - index - 1]
                    RuntimeErrorEventImpl.advanceShiftIndex(state, state)
                }
                decodeCounter = (decodeFlag + 5) % 128
                result = reversed
            }
            // Callers cast out[0] to String and intern it.
            out[0] = String(result)
        }
    }

}
