package version

import android.content.Context
import androidx.core.content.edit
import androidx.core.content.pm.PackageInfoCompat
import app.preferences2.AppPreferences

/**
 * Reads the installed package's version code and keeps the last one in the app's preferences.
 */
class DefaultVersionCodeProvider(private val context: Context) : VersionCodeProvider {

    private val preferences = AppPreferences(context).appPreferences()

    // Read once when the component is made: the installed code stays the same while the process runs.
    private val currentVersionCode = PackageInfoCompat.getLongVersionCode(
        context.packageManager.getPackageInfo(context.packageName, 0)
    ).toInt()

    override fun currentVersionCode(): Int = currentVersionCode

    override fun storedVersionCode(): Int? =
        if (preferences.contains(KEY_VERSION_CODE)) preferences.getInt(KEY_VERSION_CODE, 0) else null

    override fun saveVersionCode(versionCode: Int) {
        preferences.edit { putInt(KEY_VERSION_CODE, versionCode) }
    }

    private companion object {
        const val KEY_VERSION_CODE = "app_version_code"
    }
}
