/*
 * Reports the network ID of the current Wi-Fi connection as an integer result. It returns
 * MISSING_PERMISSION when the permission check fails and NULL_OR_BLANK when the manager or its
 * connection info is null. The companion's index and counter feed each other in mod-128 steps
 * across calls, and an odd sum at either check throws NullPointerException.
 */
package atd.wifi

import android.annotation.SuppressLint
import android.app.Application
import com.adyen.threeds2.internal.deviceinfo.parameter.DeviceParameterResult
import com.adyen.threeds2.internal.deviceinfo.parameter.getSDKAppID

internal class NetworkIdParameter(application: Application) : WifiDeviceParameter(application, getSDKAppID(application)) {

    @SuppressLint("MissingPermission")
    override fun getDeviceData(): DeviceParameterResult {
        if (wifiPermissionCheck()) {
            return wifiManager()?.let { manager ->
                index = (counter + 69) % 128
                manager.connectionInfo?.let { info ->
                    val infoStep = index + 21
                    counter = infoStep % 128
                    val networkId = info.networkId
                    if (infoStep % 2 != 0) {
                        throw NullPointerException()
                    }
                    val resultStep = index + 87
                    counter = resultStep % 128
                    if (resultStep % 2 != 0) {
                        throw NullPointerException()
                    }
                    DeviceParameterResult.Success.IntValue(networkId)
                }
            } ?: DeviceParameterResult.Failure(DeviceParameterResult.Failure.Reason.NULL_OR_BLANK)
        }
        return DeviceParameterResult.Failure(DeviceParameterResult.Failure.Reason.MISSING_PERMISSION)
    }

    companion object {
        // Fills the static lookup table.
        @JvmStatic
        fun initTables() {
            chars = charArrayOf('\u784b', '\u78dc', '\u78e5', '\u78e2')
        }

        private var chars: CharArray = charArrayOf()
        private var index: Int = 1
        private var counter: Int = 0

        init {
            initTables()
            // index is still 1 at this point, so counter starts at 22.
            counter = (index + 21) % 128
        }
    }

}
