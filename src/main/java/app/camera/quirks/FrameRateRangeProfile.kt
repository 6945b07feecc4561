/*
 * Profile for "sh-m19" that routes both preview and general frame rate selection through
 * FrameRateSelector with the desired rate.
 */
package app.camera.quirks

import android.util.Range

internal object FrameRateRangeProfile : DeviceProfile() {

    override val deviceName: String = "sh-m19"

    override fun selectPreviewFrameRate(
        frameRateRanges: Array<Range<Int>>,
        desired: Float
    ): Range<Int>? {
        return FrameRateSelector.selectFrameRate(frameRateRanges, desired)
    }

    override fun selectFrameRate(frameRateRanges: Array<Range<Int>>,
                                 desired: Float): Range<Int>? =
            FrameRateSelector.selectFrameRate(frameRateRanges, desired)
}
