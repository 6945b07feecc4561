// Stands in for the survey SDK's device facts (device.DeviceInfo), written from its callers:
// MainFormDialogViewModel sends osName with each metric, and ViewExKt records the visible frame size
// it measures on each insets pass.
package device

import android.os.Build

object DeviceInfo {
    val osName: String
        get() = "Android ${Build.VERSION.RELEASE}"

    var visibleFrameSize: String = ""
}
