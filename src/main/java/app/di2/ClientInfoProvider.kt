package app.di2

import android.os.Build
import clientinfo.ClientInfo

/**
 * Provides the client info of the running device.
 */
class ClientInfoProvider : dagger.internal.Provider<ClientInfo> {
    /**
     * Reads the Build fields each time; they do not change while the process runs.
     */
    override fun get(): ClientInfo {
        return createClientInfo()
    }

    companion object {
        @JvmStatic
        fun createClientInfo(): ClientInfo {
            // The SDK version number is the numeric API level, while the version name is the string shown to
            // users.
            return ClientInfo(
                androidSdkVersionNumber = Build.VERSION.SDK_INT,
                androidVersionName = Build.VERSION.RELEASE,
                deviceManufacturer = Build.MANUFACTURER,
                deviceModel = Build.MODEL
            )
        }
    }
}
