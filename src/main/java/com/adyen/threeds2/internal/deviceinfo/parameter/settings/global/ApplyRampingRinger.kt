/*
 * Reports whether the ramping ringer is enabled, as a boolean device parameter. The Android
 * version picks the source. Below Q the result is an unsupported failure. Above S_V2 the value
 * comes from AudioManager.isRampingRingerEnabled, with the service name produced by decrypt. In
 * between, a global setting is read, its name also produced by decrypt, and parsed as a boolean.
 * The companion's init calls initializeCipher before decoding IDENTIFIER, and the counters and
 * cipher fields live in the companion, so every instance shares them.
 */
package com.adyen.threeds2.internal.deviceinfo.parameter.settings.global

import android.app.Application
import android.graphics.Color
import android.media.AudioManager
import android.os.Build
import android.view.ViewConfiguration
import android.widget.ExpandableListView
import atd.cipher.SubtractionCipherState
import com.adyen.threeds2.internal.api.Request
import com.adyen.threeds2.internal.deviceinfo.parameter.DeviceParameter
import com.adyen.threeds2.internal.deviceinfo.parameter.DeviceParameterResult
import com.adyen.threeds2.internal.deviceinfo.parameter.toBooleanOrNull
import com.adyen.threeds2.internal.deviceinfo.parameter.settings.GlobalSettings
import com.adyen.threeds2.internal.deviceinfo.parameter.settings.Settings
import com.adyen.threeds2.internal.deviceinfo.parameter.settings.system.VibrateOn
import com.adyen.threeds2.internal.deviceinfo.parameter.wifi.Is6GhzBandSupported

/**
 * By default settings wraps the same application in GlobalSettings; a different Settings can be
 * passed to the constructor instead.
 */
internal class ApplyRampingRinger(
    private val application: Application,
    private val settings: Settings = GlobalSettings(application)
) : DeviceParameter() {

    override fun getDeviceParameterResult(): DeviceParameterResult {
        val sdkInt = Build.VERSION.SDK_INT
        // For example, on API 28 this returns UNSUPPORTED_OR_DEPRECATED without touching any
        // service or setting.
        if (sdkInt < Build.VERSION_CODES.Q) {
            return DeviceParameterResult.Failure(DeviceParameterResult.Failure.Reason.UNSUPPORTED_OR_DEPRECATED)
        }
        if (sdkInt > Build.VERSION_CODES.S_V2) {
            // AudioManager.isRampingRingerEnabled is only available from Android 13
            val serviceName = arrayOfNulls<Any>(1)
            // getPackedPositionGroup(0L) is 0, so the offset here is 127. decrypt writes the
            // decoded name into serviceName[0].
            decrypt(null, 127 - ExpandableListView.getPackedPositionGroup(0L), null, "", serviceName)
            // The as? cast means a missing service, or one of another type, gives null instead of
            // throwing.
            val audioManager = application.getSystemService((serviceName[0] as String).intern()) as? AudioManager
            if (audioManager == null) {
                resultCounter = (resultFlag + 83) % 128
            }
            // A null audioManager skips the let and falls to the elvis branch, giving a
            // NULL_OR_BLANK failure.
            return audioManager?.isRampingRingerEnabled?.let {
                DeviceParameterResult.Success.BooleanValue(it)
            } ?: DeviceParameterResult.Failure(DeviceParameterResult.Failure.Reason.NULL_OR_BLANK)
        }
        val settingName = arrayOfNulls<Any>(1)
        // getKeyRepeatDelay() shr 16 is 0 for any delay under 65536 ms, which leaves the offset at
        // 127.
        decrypt(null, 127 - (ViewConfiguration.getKeyRepeatDelay() shr 16), null, "", settingName)
        val value = settings.get((settingName[0] as String).intern())
        if (value != null) {
            val step = resultCounter + 47
            resultFlag = step % 128
            val parity = step % 2
            // A null from toBooleanOrNull skips the success return and reaches the NULL_OR_BLANK
            // failure below.
            val booleanValue = value.toBooleanOrNull()
            if (parity == 0) {
                54 / 0
            }
            if (booleanValue != null) {
                return DeviceParameterResult.Success.BooleanValue(booleanValue)
            }
        }
        // Reached when the setting is absent or its text does not parse as a boolean.
        return DeviceParameterResult.Failure(DeviceParameterResult.Failure.Reason.NULL_OR_BLANK)
    }

    internal companion object {
        // Control-flow counters
        private var decodeCounter = 0
        private var decodeFlag = 1
        private var resultCounter = 0
        private var resultFlag = 1

        /**
         * cipherKey stays null until initializeCipher runs. decrypt reads it together with
         * decodeChars, decodeBytes and cipherSeed.
         */
        private var cipherKey: CharArray? = null
        private var decodeChars = false
        private var decodeBytes = false
        private var cipherSeed = 0

        @JvmField
        internal val IDENTIFIER: String

        /**
         * initializeCipher has to run first because decrypt reads the cipher fields. Color.red(0)
         * is 0, so the offset is 127.
         */
        init {
            initializeCipher()
            val out = arrayOfNulls<Any>(1)
            decrypt(null, Color.red(0) + 127, null, "", out)
            IDENTIFIER = (out[0] as String).intern()
            val step = resultFlag + 63
            resultCounter = step % 128
            if (step % 2 != 0) {
                throw NullPointerException()
            }
        }

        @JvmStatic
        fun initializeCipher() {
            // initializeCipher sets decodeBytes to true, so decrypt takes its byte branch. The
            // char branch runs only while decodeBytes is false, and the int-array branch only
            // while decodeChars is false too.
            cipherSeed = -386062237
            decodeChars = true
            decodeBytes = true
            cipherKey = charArrayOf()
        }

        // Decodes an obfuscated string into out[0]
        private fun decrypt(codes: IntArray?, offset: Int, chars: String?, bytes: String?, out: Array<Any?>) {
            // Only the byte branch uses byteData. charData and codes are inputs for the other two
            // branches.
            val byteData = if (bytes != null) (bytes as java.lang.String).getBytes("") else null
            val charData = chars?.toCharArray()
            val state = SubtractionCipherState()
            var key = cipherKey
            // When a key exists, each of its chars is remapped through mapKeyChar into a new
            // array, and cipherKey itself is left unchanged.
            if (key != null) {
                decodeFlag = (decodeCounter + 111) % 128
                val length = key.size
                val mapped = CharArray(length)
                for (i in 0 until length) {
                    mapped[i] = Is6GhzBandSupported.Companion.mapKeyChar(key[i])
                }
                key = mapped
            }
            // The shift comes from cipherSeed and is subtracted from each output char in the byte
            // and int-array branches.
            val shift = Request.deriveShift(cipherSeed)
            if (decodeBytes) {
                // The output has the same length as the input, and state.length holds that count
                // for the loop bound.
                val result = CharArray(byteData!!.size.also { state.length = it })
                state.index = 0
                while (true) {
                    val index = state.index
                    var length = state.length
                    if (index >= length) {
                        break
                    }
                    // Input is read from the end, so the output is reversed. With 3 bytes, index 0
                    // reads byte 2, index 1 reads byte 1 and index 2 reads byte 0. Each byte plus
                    // offset indexes into key.
                    length--
                    result[index] = (key!![byteData[length - index] + offset].code - shift).toChar()
                    // The loop ends only because advanceLoopIndex moves state.index forward.
                    VibrateOn.Companion.advanceLoopIndex(state, state)
                }
                // Callers cast out[0] to String and intern it.
                out[0] = String(result)
                return
            }
            if (decodeChars) {
                val result = CharArray(charData!!.size.also { state.length = it })
                state.index = 0
                while (true) {
                    val index = state.index
                    var length = state.length
                    if (index >= length) {
                        break
                    }
                    val step = decodeFlag + 39
                    decodeCounter = step % 128
                    if (step % 2 != 0) {
                        result[index] = (key!![charData[length shl index].code % offset].code shr shift).toChar()
                    } else {
                        // The same reversed read as the byte branch, with offset subtracted from
                        // the char code before indexing key.
                        length--
                        result[index] = (key!![charData[length - index].code - offset].code - shift).toChar()
                    }
                    VibrateOn.Companion.advanceLoopIndex(state, state)
                    decodeCounter = (decodeFlag + 47) % 128
                }
                out[0] = String(result)
                return
            }
            // The int-array branch reverses the input the same way, but advances state.index
            // directly instead of through a helper.
            val result = CharArray(codes!!.size.also { state.length = it })
            state.index = 0
            decodeFlag = (decodeCounter + 5) % 128
            while (true) {
                var index = state.index
                var length = state.length
                if (index >= length) {
                    break
                }
                length--
                result[index] = (key!![codes[length - index] - offset].code - shift).toChar()
                index++
                state.index = index
            }
            out[0] = String(result)
        }
    }

}
