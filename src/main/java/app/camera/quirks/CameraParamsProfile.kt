/*
 * Profile for "glass 2" that turns off locking to sensor orientation and sets focus distance 0.
 * When applied, it sets that focus distance and reorders the preview size so that the longer side
 * is the width.
 */
package app.camera.quirks

import android.hardware.Camera
import kotlin.math.max
import kotlin.math.min

internal object CameraParamsProfile : DeviceProfile() {

    override val deviceName: String = "glass 2"

    override val config: CameraConfig = defaultConfig.copy(lockToSensorOrientation = false,
            focusDistance = 0f)

    override fun applyParameters(camParams: Camera.Parameters) {
        // max clamps the distance to at least -1; with this config's 0f, 0f is applied.
        applyFocusDistance(camParams, max(config.focusDistance, -1f))
        // use the longer side as preview width
        with(camParams) {
            setPreviewSize(
                    max(previewSize.width, previewSize.height),
                    min(previewSize.width, previewSize.height))
        }
    }
}
