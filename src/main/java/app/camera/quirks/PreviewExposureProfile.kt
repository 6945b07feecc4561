/*
 * Profile for "m100" that applies the default config's focus distance, clamped to at least -1.
 */
package app.camera.quirks

import android.hardware.Camera
import kotlin.math.max

internal object PreviewExposureProfile : DeviceProfile() {

    override val deviceName: String = "m100"

    override fun applyParameters(camParams: Camera.Parameters) {
        applyFocusDistance(camParams, max(defaultConfig.focusDistance, -1f))
    }
}
