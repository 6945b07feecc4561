package deviceproviders

import android.os.Build

/**
 * The device's API level ("34"), sent as the clarification of its release version. Written from
 * its caller (`AppInfoProvider`).
 */
class ReleaseSdkVersionInfoProvider {

    fun get(): String = Build.VERSION.SDK_INT.toString()
}
