/*
 * Reports whether Wi-Fi scanning is always available as a boolean result. It returns
 * MISSING_PERMISSION when the permission check fails and NULL_OR_BLANK when no manager is
 * returned. The companion counter is set once by the static initializer, and each call only
 * derives index from it.
 */
package atd.wifi

import android.annotation.SuppressLint
import android.app.Application
import android.os.SystemClock
import android.view.View
import android.widget.ExpandableListView
import com.adyen.threeds2.internal.deviceinfo.parameter.DeviceParameterResult
import com.adyen.threeds2.internal.deviceinfo.parameter.getSDKAppID

internal class ScanAlwaysAvailableParameter(application: Application) : WifiDeviceParameter(application, getSDKAppID(application)) {

    @SuppressLint("MissingPermission")
    override fun getDeviceData(): DeviceParameterResult {
        if (wifiPermissionCheck()) {
            return (wifiManager()?.let {
                // With counter at 84, index becomes 145 mod 128 = 17 on success.
                index = (counter + 61) % 128
                DeviceParameterResult.Success.BooleanValue(it.isScanAlwaysAvailable)
            } ?: DeviceParameterResult.Failure(DeviceParameterResult.Failure.Reason.NULL_OR_BLANK).also {
                index = (counter + 123) % 128
            })
        }
        return DeviceParameterResult.Failure(DeviceParameterResult.Failure.Reason.MISSING_PERMISSION)
    }

    companion object {
        // Fills the static lookup tables.
        @JvmStatic
        fun initTables() {
            chars = charArrayOf('\u840f', '\ub14c', '\uee19', '\u1bef')
            longSeed = -6002822425594809014
        }

        private var chars: CharArray = charArrayOf()
        private var longSeed: Long = 0
        private var index: Int = 1
        private var counter: Int = 0

        init {
            initTables()
            ExpandableListView.getPackedPositionGroup(0)
            SystemClock.uptimeMillis()
            View.getDefaultSize(0, 0)
            // index is still 1, so the sum is 84 and counter becomes 84. The even sum skips the
            // throw, and counter is not changed again.
            val step = index + 83
            counter = step % 128
            if (step % 2 != 0) {
                throw NullPointerException()
            }
        }
    }

}
