/*
 * Turns a CameraSettings map into native camera settings and applies them to a
 * NativeAndroidCamera, and passes state and torch changes straight to that camera. requestState
 * first serializes the non-override entries into a JSON properties value. It then reads each typed
 * option with a default and builds the focus settings. Those are nested into the
 * NativeCameraSettings, which is applied asynchronously and returned as a future.
 */
package app.camera.source

import app.camera.quirks.CameraOverrideKeys
import app.json.JsonConverter

import com.belritra.datacapture.core.common.geometry.Size2
import com.belritra.datacapture.core.internal.module.serialization.NativeEnumDeserializer
import com.belritra.datacapture.core.internal.module.serialization.NativeEnumSerializer
import com.belritra.datacapture.core.internal.module.source.NativeCameraSettings
import com.belritra.datacapture.core.internal.module.source.NativeEdgeEnhancement
import com.belritra.datacapture.core.internal.module.source.NativeFocusSettings
import com.belritra.datacapture.core.internal.module.source.NativeFocusStrategy
import com.belritra.datacapture.core.internal.module.source.NativeFrameSource
import com.belritra.datacapture.core.internal.module.source.NativeNoiseReduction
import com.belritra.datacapture.core.internal.module.source.NativeRegionStrategy
import com.belritra.datacapture.core.internal.module.source.NativeTonemapCurve
import com.belritra.datacapture.core.internal.module.source.NativeVideoAspectRatio
import com.belritra.datacapture.core.internal.sdk.common.async.NativeWrappedFuture
import com.belritra.datacapture.core.internal.sdk.json.NativeJsonValue
import com.belritra.datacapture.core.internal.sdk.source.NativeAndroidCamera
import com.belritra.datacapture.core.source.FrameSourceState
import com.belritra.datacapture.core.source.TorchState

import org.json.JSONObject

class AndroidCameraSource(override val camera: NativeAndroidCamera) : FrameSourceWrapper {

    /**
     * Taken once at construction, so it stays tied to the camera passed in.
     */
    override val frameSource: NativeFrameSource = camera.asFrameSource()

    override fun requestState(settings: CameraSettings): NativeWrappedFuture {

        // Override keys are dropped only from the JSON properties; the getFloat and getOption
        // reads below still see the full settingsMap.
        val filteredMap = settings.settingsMap.filterKeys { !CameraOverrideKeys.CAMERA_OVERRIDE_KEYS.contains(it) }
        // The cast throws ClassCastException if the converter returns anything other than a
        // JSONObject for the map.
        val jsonString = (JsonConverter.jsonObjectFromObject(filteredMap) as JSONObject).toString(0)
        // This one properties value is passed both inside the focus settings and as the last
        // argument of the camera settings.
        val properties = NativeJsonValue.fromString(jsonString)
        // getFloat accepts Float, Double or Int, so a stored Int 20 becomes 20f; an absent or
        // differently typed value gives 15f.
        val minFrameRate = settings.getFloat("minFrameRate") ?: 15f
        val manualLensPosition = settings.getFloat("manualLensPosition") ?: -1f
        // When the option is missing or not a String, AUTO is serialized and parsed back, so the
        // default goes through the same parser as a supplied string.
        val focusStrategy = NativeEnumDeserializer.focusStrategyFromJsonString(
            (settings.getOption("focusStrategy") as? String)
                ?: NativeEnumSerializer.focusStrategyToString(NativeFocusStrategy.AUTO)
        )

        val focusGestureStrategy = settings.focusGestureStrategy
        val focusSettings = NativeFocusSettings(
            manualLensPosition,
            focusStrategy,
            false,
            properties,
            null,
            focusGestureStrategy
        )

        // Only an Int is accepted here; unlike getFloat, a Float or Double value such as 2.0 falls
        // back to 0.
        val camera2Api = (settings.getOption("api") as? Int) ?: 0
        val overwriteWithHighestResolution = settings.getOption("overwriteWithHighestResolution") as? Boolean ?: false
        val exposureTargetBias = settings.getFloat("exposureTargetBias") ?: 0f
        // Zoom and, below, focus animation time are fixed and cannot be set through settingsMap.
        val zoomFactor = 1.0f
        val colorCorrection = settings.getOption("colorCorrection") as? Boolean ?: true
        // These three options must hold the native enum objects themselves; a string such as
        // "NONE" fails the cast and the default is used.
        val toneMappingCurve = settings.getOption("toneMappingCurve") as? NativeTonemapCurve
            ?: NativeTonemapCurve.NONE
        val noiseReductionMode = settings.getOption("noiseReductionMode") as? NativeNoiseReduction
            ?: NativeNoiseReduction.OFF
        val edgeEnhancementMode = settings.getOption("edgeEnhancementMode") as? NativeEdgeEnhancement
            ?: NativeEdgeEnhancement.OFF

        val regionStrategy = NativeEnumDeserializer.regionStrategyFromJsonString(
            settings.getOption("regionStrategy") as? String
                ?: NativeEnumSerializer.regionStrategyToString(NativeRegionStrategy.DEFAULT)
        )

        val focusAnimationTime = 1.0f
        val preferredAspectRatio = NativeEnumDeserializer.videoAspectRatioFromJsonString(
            settings.getOption("preferredAspectRatio") as? String
                ?: NativeEnumSerializer.videoAspectRatioToString(NativeVideoAspectRatio.AUTO)
        )

        val arbitraryVideoResolutionObject = settings.getOption("arbitraryVideoResolution") as? String
        // The option is a JSON object string, e.g. {"width":1920,"height":1080} gives Size2(1920f,
        // 1080f); malformed text or a missing key throws JSONException, while an absent option
        // leaves the value null.
        val arbitraryVideoResolution = arbitraryVideoResolutionObject?.let {
            val json = JSONObject(it)
            Size2(
                json.getDouble("width").toFloat(),
                json.getDouble("height").toFloat()
            )
        }

        val closestResolutionTo12MPForFourToThreeAspectRatio = settings.getOption("closestResolutionTo12MPForFourToThreeAspectRatio") as? Boolean ?: false
        val enableSensorPixelModeMaximumResolution = settings.getOption("enableSensorPixelModeMaximumResolution") as? Boolean ?: false

        // Arguments are positional, so their order must match the NativeCameraSettings
        // constructor; 30.0f and 2.0f are fixed values not read from settings.
        val nativeCameraSettings = NativeCameraSettings(
            settings.resolution,
            minFrameRate,
            30.0f,
            zoomFactor,
            2.0f,
            focusSettings,
            camera2Api,
            overwriteWithHighestResolution,
            exposureTargetBias,
            colorCorrection,
            toneMappingCurve,
            noiseReductionMode,
            edgeEnhancementMode,
            regionStrategy,
            focusAnimationTime,
            preferredAspectRatio,
            arbitraryVideoResolution,
            closestResolutionTo12MPForFourToThreeAspectRatio,
            enableSensorPixelModeMaximumResolution,
            properties
        )

        // Returns without waiting; callers observe completion through the returned future.
        return  camera.applySettingsAsyncAndroid(nativeCameraSettings)
    }
    /**
     * The future from switchToDesiredState is discarded, so a caller of setState cannot wait on or
     * observe the transition.
     */
    override fun setState(desiredState: FrameSourceState)
    {
        switchToDesiredState(desiredState)
    }

    fun setTorchState(torchState: TorchState) {
        // The future returned for the torch change is not kept or returned.
        camera.applyTorchStateAsync(torchState)
    }

    fun switchToDesiredState(desiredState: FrameSourceState): NativeWrappedFuture {
        return camera.switchToDesiredStateAsyncAndroid(desiredState)
    }
}
