/*
 * Reports a Wi-Fi string from a WifiInfoSource built for each instance, on Android Q and above
 * when the permission check passes. The when branches are tried in order, so older releases get
 * UNSUPPORTED_OR_DEPRECATED before permission or the source is consulted. The failure branches
 * derive state from index mod 128 and throw NullPointerException on an odd sum.
 */
package atd.wifi

import android.app.Application
import android.graphics.Color
import android.os.Build
import android.view.ViewConfiguration
import com.adyen.threeds2.internal.deviceinfo.parameter.DeviceParameterResult
import com.adyen.threeds2.internal.deviceinfo.parameter.getSDKAppID

internal class TimeoutParameter(application: Application) : WifiDeviceParameter(application, getSDKAppID(application)) {

    /**
     * Built with the same Application; its deviceData is read on each call that passes both
     * checks.
     */
    private val timeout: WifiInfoSource = WifiInfoSourceImpl(application)

    override fun getDeviceData(): DeviceParameterResult = when {
        Build.VERSION.SDK_INT < Build.VERSION_CODES.Q ->
            DeviceParameterResult.Failure(DeviceParameterResult.Failure.Reason.UNSUPPORTED_OR_DEPRECATED).also {
                // index is 1, so state becomes 34, and the even sum lets the failure be returned.
                val step = index + 33
                state = step % 128
                if (step % 2 != 0) {
                    throw NullPointerException()
                }
            }
        // A null deviceData gives NULL_OR_BLANK. This branch leaves state unchanged.
        wifiPermissionCheck() ->
            timeout.deviceData?.let { DeviceParameterResult.Success.StringValue(it) }
                ?: DeviceParameterResult.Failure(DeviceParameterResult.Failure.Reason.NULL_OR_BLANK)
        else -> DeviceParameterResult.Failure(DeviceParameterResult.Failure.Reason.MISSING_PERMISSION).also {
            // The sum 1 + 41 = 42 is even, so state becomes 42 and MISSING_PERMISSION is returned.
            val step = index + 41
            state = step % 128
            if (step % 2 != 0) {
                throw NullPointerException()
            }
        }
    }

    companion object {
        // Fills the static lookup tables.
        @JvmStatic
        fun initTables() {
            chars = charArrayOf('\ucce9', '\ucc9f', '\uccea', '\uccef')
            ch = 63814.toChar()
        }

        private var state: Int = 0
        private var chars: CharArray = charArrayOf()
        private var ch: Char = 0.toChar()
        private var index: Int = 1

        init {
            initTables()
            ViewConfiguration.getScrollBarFadeDuration()
            Color.rgb(0, 0, 0)
            // index is 1 here, so state starts at 8.
            state = (index + 7) % 128
        }
    }

}
