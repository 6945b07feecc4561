package deviceproviders

import android.os.Build

/**
 * The Android release the device runs, as shown to users ("14"). Written from its caller
 * (`AppInfoProvider`).
 */
class ReleaseVersionInfoProvider {

    fun get(): String = Build.VERSION.RELEASE
}
