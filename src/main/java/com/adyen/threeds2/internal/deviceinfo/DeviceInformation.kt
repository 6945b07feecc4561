package com.adyen.threeds2.internal.deviceinfo

import android.graphics.Color
import android.graphics.ImageFormat
import android.text.TextUtils
import android.util.TypedValue
import android.view.KeyEvent
import android.view.ViewConfiguration

import codec.strings.DecodeState

import com.adyen.threeds2.Warning
import com.adyen.threeds2.internal.api.challenge.model.ChallengeMessageRequest
import com.adyen.threeds2.internal.deviceinfo.parameter.DeviceParameterResult
import com.adyen.threeds2.internal.deviceinfo.parameter.telephony.SimCarrierIdName
import com.adyen.threeds2.internal.util.destroy

import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

/**
 * Creates Device Information JSON [deviceDataObject] by using all the data.
 *
 * @param warnings List of warnings.
 * @param deviceParameters Map of device parameters.
 * @param supportedDataVersion ProtocolVersion that will be included in DeviceData.
 */
internal class DeviceInformation @Throws(JSONException::class) constructor(warnings: List<Warning>, deviceParameters: Map<String, DeviceParameterResult>, private val supportedDataVersion: DataVersion) {

    private var deviceDataObject: JSONObject? = null



    /**
     * The steps run in a fixed order: parameters first, then the data version and warnings, then
     * the source map is cleared. The object is assigned last, so a failure before that leaves
     * deviceDataObject null.
     */
    init {
        val deviceParametersJsonObject: JSONObject = collectParameters(deviceParameters)
        deviceParametersJsonObject.put(decode("\u32b6\u200b", 4782 - ImageFormat.getBitsPerPixel(0)).intern(), supportedDataVersion.version)
        val warningJsonArray: JSONArray = warningIds(warnings)
        // The warnings key is added only when at least one warning exists. An empty list leaves it
        // out entirely.
        if (0 < warningJsonArray.length()) {
            deviceParametersJsonObject.put(decode("\u32a1\uaa6a", 39119 - TypedValue.complexToFloat(0).compareTo(0.0f)).intern(), warningJsonArray)
        }
        // The source map is wiped when it can be modified.
        (deviceParameters as? MutableMap<String, DeviceParameterResult>)?.clear()
        deviceDataObject = deviceParametersJsonObject
    }

    /**
     * Returns [JSONObject] with device information if called with [DataVersion] that
     * is supported by current implementation.
     *
     * @param dataVersion [DataVersion] of the device information requested to be generated.
     *
     * @return result of the request - complete [JSONObject] with device data items.
     */
    fun getDeviceData(dataVersion: DataVersion): DeviceDataResult = when {
        // The version check comes before the null check. A mismatched version reports
        // UnsupportedDataVersion even after destroy().
        dataVersion != supportedDataVersion -> DeviceDataResult.UnsupportedDataVersion
        // This is reached after destroy() or if initialisation did not complete.
        deviceDataObject == null -> DeviceDataResult.IllegalState
        else -> DeviceDataResult.Success(deviceDataObject!!)
    }

    /**
     * Called to clean the internal memory of the instance.
     */
    fun destroy() {
        // The JSON content is wiped before the reference is dropped. A later getDeviceData with
        // the supported version then yields IllegalState.
        deviceDataObject?.destroy()
        deviceDataObject = null
    }

    @Throws(JSONException::class)
    private fun collectParameters(deviceParameters: Map<String, DeviceParameterResult>) =
        JSONObject().apply {
            val valueParameters = JSONObject()
            val failureParameters = JSONObject()
            // when takes the first matching branch. StringsListValue is tested before the general
            // Success branch so lists become JSON arrays rather than their toString text.
            deviceParameters.forEach { (key, value) ->
                when (value) {
                    is DeviceParameterResult.Failure -> failureParameters.put(key, value.reason.code)
                    is DeviceParameterResult.Success.StringsListValue -> valueParameters.put(key, JSONArray(value.value))
                    is DeviceParameterResult.Success -> valueParameters.put(key, value.toString())
                    else -> {}
                }
            }
            // Empty groups are left out. With no successful values, the key is absent rather than
            // an empty object.
            if (valueParameters.length() != 0) put(decode("\u32b6\udfcf", 60792 - KeyEvent.getModifierMetaStateMask().toByte()).intern(), valueParameters)
            if (failureParameters.length() != 0) put(decode("\u32b6\u8cdd\u4e42\u09ce", TextUtils.indexOf("", '0') + 48768).intern(), failureParameters)
        }

    /**
     * Warning ids keep the order of the input list. An empty list gives an empty array.
     */
    private fun warningIds(warnings: List<Warning>): JSONArray =
        warnings.fold(JSONArray()) { warningsJsonArray, warning ->
            warningsJsonArray.apply { put(warning.id) }
        }

    companion object {
        private var decodeKey: Long = 0L

        /**
         * The key is set when the companion is initialised, which happens before any instance init
         * calls decode.
         */
        init {
            setKey()
            Color.rgb(0,0,0)
            ViewConfiguration.getJumpTapTimeout()
            ViewConfiguration.getWindowTouchSlop()
            Color.rgb(0,0,0)
        }

        @JvmStatic
        fun setKey() {
            decodeKey = 1811578038734235513L
        }

        /**
         * Turns an encoded string literal back into its text, using [seed] and the class key.
         */
        private fun decode(encoded: String, seed: Int): String {
            // Decoding runs in two passes over the same length: first mixing each char with the
            // seed state and key, then narrowing each mixed value to a char.
            val chars = encoded.toCharArray()
            val state = DecodeState()
            state.seed = seed
            val length = chars.size
            val mixed = LongArray(length)
            state.index = 0
            while (state.index < chars.size) {
                val index = state.index
                val mixedChar = SimCarrierIdName.mixChar(chars[index], state, state)
                // Every mixed value is XORed with both decodeKey and a fixed constant, so changing
                // either alters every decoded string.
                mixed[index] = decodeKey xor 0x754218d93382158bL xor mixedChar
                ChallengeMessageRequest.advance(state, state)
            }
            val decoded = CharArray(length)
            state.index = 0
            while (state.index < chars.size) {
                val index = state.index
                // Only the low 16 bits of each Long survive the conversion to Char.
                decoded[index] = mixed[index].toInt().toChar()
                ChallengeMessageRequest.advance(state, state)
            }
            return String(decoded)
        }
    }
}
