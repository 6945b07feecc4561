/*
 * Reads one camera's static characteristics once, at construction, and caches the values used
 * elsewhere: sensor orientation, physical camera ids, a horizontal half angle of view, exposure
 * time range, AE target FPS ranges, YUV_420_888 output sizes and sensitivity range. A missing key
 * falls back to a zero range, null, an empty set or 0.0. rank and priority are computed on each
 * read, and CaptureParamsFiller turns them into the focus calibration and position parameters of
 * every frame.
 */
package app.camera.quirks

import android.graphics.ImageFormat
import android.hardware.camera2.CameraCharacteristics
import android.os.Build
import android.util.Range
import android.util.Size
import kotlin.math.atan

internal class Camera2CameraInfo(
    characteristics: CameraCharacteristics, id: String) : DeviceIdentity {

    override val id: String

    val characteristicsWrapper: CameraCharacteristicsWrapper

    val sensorOrientation: Int
    private val physicalCameraIds: Set<String>

    private val horizontalHalfAngleOfView: Double

    private val exposureTimeRange: Range<Long>

    private val aeTargetFpsRanges: Array<Range<Int>>?

    private val availableOutputSizes: Array<Size>?

    val sensitivityRange: Range<Int>

    init {
        this.id = id
        characteristicsWrapper = CameraCharacteristicsWrapper(characteristics)
        sensorOrientation = characteristicsWrapper.sensorOrientation()

        // physicalCameraIds only exists from API 28 (P), so older devices always report an empty
        // set.
        physicalCameraIds = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            characteristics.physicalCameraIds
        } else emptySet()

        // The half angle is atan(sensor width / (2 * focal length)) in radians, from the first
        // listed focal length; e.g. width 4.8 mm and focal length 4.0 mm give atan(0.6) ≈ 0.54. It
        // is 0.0 if either key is missing.
        horizontalHalfAngleOfView =
            characteristics.get(CameraCharacteristics.LENS_INFO_AVAILABLE_FOCAL_LENGTHS)
                    ?.asSequence()
                    ?.mapNotNull { focalLength ->
                        characteristics.get(CameraCharacteristics.SENSOR_INFO_PHYSICAL_SIZE)
                                ?.let { atan(it.width / (2.0 * focalLength)) }
                    }
                    ?.firstOrNull()
                    ?: 0.0

        // Without this key the range is Range(0, 0), not null.
        exposureTimeRange = characteristicsWrapper.characteristics
                .get(CameraCharacteristics.SENSOR_INFO_EXPOSURE_TIME_RANGE) ?: Range(0L, 0L)

        aeTargetFpsRanges = characteristicsWrapper.characteristics
                .get(CameraCharacteristics.CONTROL_AE_AVAILABLE_TARGET_FPS_RANGES)

        availableOutputSizes =
                characteristicsWrapper.characteristics.get(CameraCharacteristics.SCALER_STREAM_CONFIGURATION_MAP)
                        ?.getOutputSizes(ImageFormat.YUV_420_888)

        sensitivityRange = characteristicsWrapper.characteristics
                .get(CameraCharacteristics.SENSOR_INFO_SENSITIVITY_RANGE) ?: Range(0, 0)
    }

    /**
     * Maps focus calibration quality to 0, 2 or 3; a missing or unknown value gives 0, the same as
     * uncalibrated.
     */
    override val rank: Int
        get() =
            when (characteristicsWrapper.characteristics.get(CameraCharacteristics.LENS_INFO_FOCUS_DISTANCE_CALIBRATION)) {
                CameraCharacteristics.LENS_INFO_FOCUS_DISTANCE_CALIBRATION_UNCALIBRATED -> 0
                CameraCharacteristics.LENS_INFO_FOCUS_DISTANCE_CALIBRATION_APPROXIMATE -> 2
                CameraCharacteristics.LENS_INFO_FOCUS_DISTANCE_CALIBRATION_CALIBRATED -> 3
                else -> 0
            }


    /**
     * Reports the sensor orientation in degrees, which CaptureParamsFiller maps to a position
     * value.
     */
    override val priority: Int
        get() = sensorOrientation
}
