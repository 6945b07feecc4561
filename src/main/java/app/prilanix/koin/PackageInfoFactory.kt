/*
 * Builds the Android PlatformInfo from the app's own package. It reads the Context from Koin,
 * fetches the PackageInfo with no flags, and wraps the package name and version name.
 */
package app.prilanix.koin

import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import app.platform.PlatformInfo
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object PackageInfoFactory : Function2<Scope, ParametersHolder, PlatformInfo> {
    override fun invoke(scope: Scope, params: ParametersHolder): PlatformInfo {
        val context: Context = scope.get()
        val platformType = PlatformInfo.PlatformType.ANDROID
        val packageManager = context.packageManager
        val packageInfo =
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                packageManager.getPackageInfo(
                    context.packageName,
                    PackageManager.PackageInfoFlags.of(0)
                )
            } else {
                @Suppress("DEPRECATION")
                packageManager.getPackageInfo(context.packageName, 0)
            }
        val packageName = packageInfo.applicationInfo.packageName
        // A null versionName becomes the text "null" through toString rather than throwing.
        val versionName = (packageInfo.versionName as String?).toString()
        val applicationInfo =
            PlatformInfo.ApplicationInfo(
                packageName!!,
                versionName
            )

        return PlatformInfo(platformType, applicationInfo)
    }
}
