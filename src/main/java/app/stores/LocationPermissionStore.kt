/*
 * Records in the app SharedPreferences that location permission was granted, and reports that flag
 * as whether a rationale should be shown.
 */
package app.stores

import android.content.SharedPreferences
import app.session.putBoolean
import app.location.LocationPermissionCallback
import app.preferences2.AppPreferences

internal class LocationPermissionStore(preferencesProvider: AppPreferences) : LocationPermissionCallback {
    private val preferences: SharedPreferences = preferencesProvider.appPreferences()

    override fun onPermissionGranted() {
        putBoolean(preferences, "location_permission_seen", true)
    }

    /**
     * Returns false until onPermissionGranted has stored true under the same key.
     */
    override fun shouldShowRationale(): Boolean = preferences.getBoolean("location_permission_seen", false)
}
