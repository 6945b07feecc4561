/*
 * Reports whether the Wi-Fi manager supports enhanced power reporting as a boolean result.
 * Permission and null-manager failures are handled as in the other Wi-Fi parameters. Each call
 * first derives index from counter, then counter from index, both mod 128. An even entry sum or an
 * odd manager sum throws NullPointerException instead of returning.
 */
package atd.wifi

import android.app.Application
import android.text.AndroidCharacter
import android.util.TypedValue
import android.view.ViewConfiguration
import android.graphics.drawable.Drawable
import com.adyen.threeds2.internal.deviceinfo.parameter.DeviceParameterResult
import com.adyen.threeds2.internal.deviceinfo.parameter.getSDKAppID

internal class PowerReportingParameter(application: Application) : WifiDeviceParameter(application, getSDKAppID(application)) {

    override fun getDeviceData(): DeviceParameterResult {
        // counter stays even between calls. From 0, the sum 99 gives index 99, and 99 + 79 = 178
        // stores 50. An even counter always yields an odd entry sum and an even manager sum.
        val entryStep = counter + 99
        index = entryStep % 128
        if (entryStep % 2 == 0) {
            wifiPermissionCheck()
            throw NullPointerException()
        }
        // A false check returns MISSING_PERMISSION without changing counter.
        if (wifiPermissionCheck()) {
            // run makes the manager the receiver, so isEnhancedPowerReportingSupported is read
            // from it. A null manager skips the block and gives NULL_OR_BLANK.
            return wifiManager()?.run {
                val managerStep = index + 79
                counter = managerStep % 128
                val supported = isEnhancedPowerReportingSupported
                if (managerStep % 2 != 0) {
                    throw NullPointerException()
                }
                DeviceParameterResult.Success.BooleanValue(supported)
            } ?: DeviceParameterResult.Failure(DeviceParameterResult.Failure.Reason.NULL_OR_BLANK)
        }

        return DeviceParameterResult.Failure(DeviceParameterResult.Failure.Reason.MISSING_PERMISSION)
    }

    companion object {
        // Fills the static lookup tables.
        @JvmStatic
        fun initTables() {
            key = byteArrayOf(44, -38, -36, -16)
            seedA = -2019982232
            seedC = -1568970036
            seedB = -1770747500
        }

        private var key: ByteArray = byteArrayOf()
        private var seedA: Int = 0
        private var seedC: Int = 0
        private var seedB: Int = 0
        private var index: Int = 1
        private var counter: Int = 0

        init {
            initTables()
            ViewConfiguration.getTouchSlop()
            ViewConfiguration.getScrollFriction()
            Drawable.resolveOpacity(0, 0)
            TypedValue.complexToFloat(0)
            AndroidCharacter.getMirror('0')
            // counter is 0 here, so index starts at 73. getDeviceData assigns index before it
            // reads it.
            index = (counter + 73) % 128
        }
    }

}
