// Stands in for the survey SDK's device facts (device.DeviceInfo), written from its callers:
// MainFormDialogViewModel sends osName with each metric, PostDataJob posts viewport, and ViewExKt
// records the visible frame size it measures on each insets pass.
package device

import android.content.res.Resources
import android.os.Build

object DeviceInfo {
    val osName: String
        get() = "Android ${Build.VERSION.RELEASE}"

    val viewport: String
        get() {
            val metrics = Resources.getSystem().displayMetrics
            return "${metrics.widthPixels} x ${metrics.heightPixels}"
        }

    var visibleFrameSize: String = ""
}
