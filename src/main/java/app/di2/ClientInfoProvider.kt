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
            // osVersion is the numeric API level, while release is the version string shown to
            // users.
            return ClientInfo(
                osVersion = Build.VERSION.SDK_INT,
                release = Build.VERSION.RELEASE,
                make = Build.MANUFACTURER,
                model = Build.MODEL
            )
        }
    }
}
