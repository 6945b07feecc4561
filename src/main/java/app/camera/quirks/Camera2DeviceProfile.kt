/*
 * Device profile for the name "901kc" that forces the Camera2 API and hands frame rate choice to
 * FrameRateSelector.
 */
package app.camera.quirks

import android.util.Range
import com.belritra.datacapture.core.internal.module.source.NativeCameraApi

internal object Camera2DeviceProfile : DeviceProfile() {

    override val deviceName: String = "901kc"

    override val cameraApi: NativeCameraApi = NativeCameraApi.CAMERA2

    override fun selectFrameRate(frameRateRanges: Array<Range<Int>>,
                                 desired: Float): Range<Int>? =
            FrameRateSelector.selectFrameRate(frameRateRanges, desired)
}
