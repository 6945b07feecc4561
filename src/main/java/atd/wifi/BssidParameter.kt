/*
 * Reports the BSSID of the current Wi-Fi connection as a string result. It returns
 * MISSING_PERMISSION when the permission check fails and NULL_OR_BLANK when the manager, the
 * connection info or the BSSID is null. Companion counters advance in mod-128 steps on each call.
 * An even sum at a checkpoint throws NullPointerException instead of returning.
 */
package atd.wifi

import android.annotation.SuppressLint
import android.app.Application
import android.os.SystemClock
import android.text.AndroidCharacter
import android.view.KeyEvent
import android.view.View
import android.view.ViewConfiguration
import com.adyen.threeds2.internal.deviceinfo.parameter.DeviceParameterResult
import com.adyen.threeds2.internal.deviceinfo.parameter.getSDKAppID

internal class BssidParameter(application: Application) : WifiDeviceParameter(application, getSDKAppID(application)) {

    @SuppressLint("MissingPermission")
    override fun getDeviceData(): DeviceParameterResult {
        // counter is never reassigned in this class, so the sum is 75 and index becomes 75. Only
        // an even sum takes the throwing branch.
        val entryStep = counter + 75
        index = entryStep % 128
        if (entryStep % 2 == 0) {
            wifiPermissionCheck()
            throw NullPointerException()
        }
        // A false check skips the manager entirely and returns MISSING_PERMISSION.
        if (wifiPermissionCheck()) {
            // A null manager, null connection info or null BSSID each make the let chain yield
            // null, so the elvis returns NULL_OR_BLANK.
            return wifiManager()?.let { manager ->
                val managerStep = counter + 67
                index = managerStep % 128
                if (managerStep % 2 == 0) {
                    manager.connectionInfo
                    throw NullPointerException()
                }
                manager.connectionInfo?.bssid?.let {
                    // Reached only with a non-null BSSID, and sets index to 93.
                    index = (counter + 93) % 128
                    DeviceParameterResult.Success.StringValue(it)
                }
            } ?: DeviceParameterResult.Failure(DeviceParameterResult.Failure.Reason.NULL_OR_BLANK)
        }
        return DeviceParameterResult.Failure(DeviceParameterResult.Failure.Reason.MISSING_PERMISSION)
    }

    companion object {
        // Fills the static lookup tables.
        @JvmStatic
        fun initTables() {
            key = byteArrayOf(86, -78, -73, 90)
            seedA = -2133120362
            seedC = -1568970078
            seedB = 242022338
        }

        private var key: ByteArray = byteArrayOf()
        private var seedA: Int = 0
        private var seedC: Int = 0
        private var seedB: Int = 0
        private var index: Int = 1
        private var counter: Int = 0

        /**
         * Runs once when the companion loads, filling the tables before the counter arithmetic.
         * With counter at 0, the sum is 107, which is odd, so index becomes 107 and the division
         * by zero is skipped.
         */
        init {
            initTables()
            ViewConfiguration.getWindowTouchSlop()
            KeyEvent.getMaxKeyCode()
            AndroidCharacter.getMirror('0')
            SystemClock.currentThreadTimeMillis()
            View.resolveSize(0, 0)
            val step = counter + 107
            index = step % 128
            if (step % 2 == 0) {
                5 / 0
            }
        }
    }

}
