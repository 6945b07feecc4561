package devicearch

import android.os.Build

/**
 * The processor architecture the app runs on: the device's preferred ABI. Written from its caller
 * (`AppInfoProvider`).
 */
class DeviceArchInfoProvider {

    fun get(): String = Build.SUPPORTED_ABIS.firstOrNull().orEmpty()
}
