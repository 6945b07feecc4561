/*
 * Function object that copies one frame's capture metadata into NativeCameraCaptureParameters,
 * converting units on the way; CameraFrameFactory passes it to apply(). Each result-based key is
 * inserted only when the result holds it. Position and focus calibration come from DeviceIdentity
 * and are inserted even when the result is null.
 */
package app.camera.quirks

import android.hardware.camera2.CameraMetadata
import android.hardware.camera2.CaptureRequest
import android.hardware.camera2.CaptureResult
import android.hardware.camera2.TotalCaptureResult
import com.belritra.datacapture.core.internal.sdk.source.NativeCameraCaptureParameterKey
import com.belritra.datacapture.core.internal.sdk.source.NativeCameraCaptureParameters
import kotlin.math.abs

internal class CaptureParamsFiller(private val result: TotalCaptureResult?,
                                   private val cameraInfo: DeviceIdentity
) : (NativeCameraCaptureParameters) -> Unit {

    override fun invoke(parameters: NativeCameraCaptureParameters) {


        result?.let {
            // Exposure arrives in nanoseconds and is stored in seconds; e.g. 33,333,333 ns becomes
            // about 0.0333.
            val exposureTime = it.get(CaptureResult.SENSOR_EXPOSURE_TIME)?.let { t ->
                t * 1e-9
            }?.toFloat()

            if (exposureTime != null) {
                parameters.insertFloat(NativeCameraCaptureParameterKey.EXPOSURE_TIME, exposureTime)
            }

            val aperture: Float? = it.get(CaptureResult.LENS_APERTURE)
            if (aperture != null) {
                parameters.insertFloat(NativeCameraCaptureParameterKey.F_NUMBER, aperture)
            }

            val afState = it.get(CaptureResult.CONTROL_AF_STATE)
            val focusDistance =
                    if (afState != null && afState == 0) {
                        val afMode = it.request.get(CaptureRequest.CONTROL_AF_MODE)
                        val focusState = it.get(CaptureResult.LENS_STATE)
                        val focusResult = it.get(CaptureResult.LENS_FOCUS_DISTANCE)
                        val focusRequest = it.request.get(CaptureRequest.LENS_FOCUS_DISTANCE)

                        // check if lens is stationary, if yes return requested focus distance
                        if (afMode != null &&
                                focusState != null &&
                                focusResult != null &&
                                focusRequest != null &&
                                afMode == CameraMetadata.CONTROL_AF_MODE_OFF &&
                                focusState != CameraMetadata.LENS_STATE_MOVING &&
                                abs(focusRequest - focusResult) < 0.05f) {
                            it.request.get(CaptureRequest.LENS_FOCUS_DISTANCE)
                        } else {
                            it.get(CaptureResult.LENS_FOCUS_DISTANCE)
                        }
                    } else {
                        it.get(CaptureResult.LENS_FOCUS_DISTANCE)
                    }

            if (focusDistance != null) {
                parameters.insertFloat(NativeCameraCaptureParameterKey.LENS_FOCUSING_DISTANCE,
                        focusDistance)
            }

            // Sensitivity is stored as a float ISO value.
            val iso = it.get(CaptureResult.SENSOR_SENSITIVITY)?.toFloat()
            if (iso != null) {
                parameters.insertFloat(NativeCameraCaptureParameterKey.ISO, iso)
            }

            // Rolling shutter skew is converted from nanoseconds to seconds, like exposure.
            val rollingShutterSkew = it.get(CaptureResult.SENSOR_ROLLING_SHUTTER_SKEW)?.let { t ->
                t.toDouble() * 1e-9
            }?.toFloat()
            if (rollingShutterSkew != null) {
                parameters.insertFloat(NativeCameraCaptureParameterKey.ROLLING_SHUTTER_SKEW,
                        rollingShutterSkew)
            }

        }

        // Priority 0 gives 2, 1 gives 1 and anything else gives -1; with Camera2CameraInfo's
        // orientation-based priority, 0 gives 2 and 90 gives -1.
        val position = when (cameraInfo.priority) {
            0 -> 2L
            1 -> 1L
            else -> -1L
        }

        parameters.insertInt64(NativeCameraCaptureParameterKey.POSITION, position)

        // Receives rank unchanged, so the value is 0, 2 or 3 for Camera2CameraInfo.
        parameters.insertInt64(NativeCameraCaptureParameterKey.LENS_FOCUS_CALIBRATION,
                cameraInfo.rank.toLong())
    }

}
