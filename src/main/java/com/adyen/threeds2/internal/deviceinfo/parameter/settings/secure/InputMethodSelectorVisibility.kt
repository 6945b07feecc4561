package com.adyen.threeds2.internal.deviceinfo.parameter.settings.secure

import android.app.Application
import android.text.TextUtils
import android.view.KeyEvent

import atd.decoder.DecodeContent

import com.adyen.threeds2.ChallengeResult
import com.adyen.threeds2.advanceContent
import com.adyen.threeds2.internal.deviceinfo.parameter.DeviceParameter
import com.adyen.threeds2.internal.deviceinfo.parameter.DeviceParameterResult
import com.adyen.threeds2.internal.deviceinfo.parameter.settings.SecureSettings
import com.adyen.threeds2.internal.deviceinfo.parameter.settings.Settings

/**
 * Device parameter class responsible for input method selector visibility.
 *
 * @property settings A [Settings] implementation used to retrieve the device parameter.
 */
class InputMethodSelectorVisibility internal constructor(
    application: Application,
    private val settings: Settings = SecureSettings(application)
) : DeviceParameter() {
    override fun getDeviceParameterResult(): DeviceParameterResult {
        return settings.get(decode("", TextUtils.indexOf("", "") + 1).intern())
            ?.let { DeviceParameterResult.Success.StringValue(it) }
            ?: DeviceParameterResult.Failure(DeviceParameterResult.Failure.Reason.NULL_OR_BLANK)
    }

    companion object {
        private var seed = 0L

        init {
            initDecoder()
        }

        /**
         * An identifier used to distinguish the device parameter.
         */
        @JvmField
        val IDENTIFIER: String = decode("", 1 - KeyEvent.getDeadChar(0, 0)).intern()

        /**
         * Sets up the data used by [decode].
         */
        @JvmStatic
        fun initDecoder() {
            seed = 1322624291255042714L
        }

        /**
         * Decodes an obfuscated string constant; the first four characters only serve as key.
         */
        private fun decode(encoded: String?, key: Int): String {
            val chars = encoded?.toCharArray()
            val content = DecodeContent()
            val result = DecodeContent.prepare(seed xor 0x1e22cd2f140bc253L, chars, key)
            content.index = 4
            while (content.index < result.size) {
                val i = content.index
                val offset = i - 4
                content.offset = offset
                result[i] = ChallengeResult.Cancelled.decodeChar(result[i].code xor result[i % 4].code, offset, seed)
                advanceContent(content, content)
            }
            return String(result, 4, result.size - 4)
        }
    }
}
