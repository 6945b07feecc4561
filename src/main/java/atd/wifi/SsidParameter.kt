/*
 * Reports the SSID of the current Wi-Fi connection as a string result. It returns
 * MISSING_PERMISSION when the permission check fails and NULL_OR_BLANK when the manager, the
 * connection info or the SSID is null. state stays 1, so each step writes a fixed index value.
 */
package atd.wifi

import android.annotation.SuppressLint
import android.app.Application
import android.os.SystemClock
import com.adyen.threeds2.internal.deviceinfo.parameter.DeviceParameterResult
import com.adyen.threeds2.internal.deviceinfo.parameter.getSDKAppID

internal class SsidParameter(application: Application) : WifiDeviceParameter(application, getSDKAppID(application)) {

    @SuppressLint("MissingPermission")
    override fun getDeviceData(): DeviceParameterResult {
        // Runs on every call, before the permission check, and sets index to 1 + 119 = 120.
        index = (state + 119) % 128
        if (wifiPermissionCheck()) {
            // A null manager, connectionInfo or ssid short-circuits the chain to the elvis. apply
            // runs only with non-null connection info and sets index to 4.
            return wifiManager()?.let {
                index = (state + 109) % 128
                it.connectionInfo
            }?.apply {
                index = (state + 3) % 128
            }?.ssid?.let { DeviceParameterResult.Success.StringValue(it) }
                ?: DeviceParameterResult.Failure(DeviceParameterResult.Failure.Reason.NULL_OR_BLANK)
        }
        return DeviceParameterResult.Failure(DeviceParameterResult.Failure.Reason.MISSING_PERMISSION)
    }

    companion object {
        // Fills the static lookup table.
        @JvmStatic
        fun initTables() {
            longSeed = -5506002483666434099
        }

        private var longSeed: Long = 0
        private var state: Int = 1
        private var index: Int = 0

        init {
            initTables()
            SystemClock.uptimeMillis()
            index = (state + 19) % 128
        }
    }

}
