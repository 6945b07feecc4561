package app.location

import android.Manifest
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.os.Looper
import android.provider.Settings
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.google.android.gms.common.api.ResolvableApiException
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationServices
import com.google.android.gms.location.LocationSettingsRequest
import com.google.android.gms.tasks.Task
import app.helpers.isLocationEnabled
import java.util.concurrent.TimeUnit

class LocationProvider(val context: Context, val callback: ResultCallback) {

    interface ResultCallback {
        fun onResult(state: LocationPermissionState)
    }

    /**
     * Passed to setDurationMillis, so updates stop after ten seconds.
     */
    private val intervalMillis: Long = UPDATE_INTERVAL_MILLIS
    /**
     * Updates closer than ten metres to the last one are suppressed.
     */
    private val distanceFilter: Float = 10f
    private val failureListener = ResolutionFailureListener(this)
    @JvmField val locationCallback = LocationUpdateCallback(this)

    @JvmField val fusedClient = LocationServices.getFusedLocationProviderClient(context)

    /**
     * Checks the location permissions and settings and reports the outcome to [callback].
     *
     * When the location settings need a resolution, [LocationPermissionState.ResolutionRequired] is emitted.
     */
    fun requestLocationUpdates() {
        // Ten second desired interval, but fixes may arrive as often as every five seconds.
        val locationRequest = LocationRequest.Builder(TimeUnit.SECONDS.toMillis(10))
            .setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY)
            .setMinUpdateIntervalMillis(TimeUnit.SECONDS.toMillis(5))
            .setMinUpdateDistanceMeters(distanceFilter)
            .setDurationMillis(intervalMillis)
            .build()

        val locationRequests = listOf(locationRequest)

        val settingsRequest = LocationSettingsRequest.Builder()
            .addAllLocationRequests(locationRequests)
            .setAlwaysShow(false)
            .setNeedBle(false)
            .build()

        val canAccessFineLocation = ContextCompat.checkSelfPermission(
            context,
            Manifest.permission.ACCESS_FINE_LOCATION,
        )

        val canAccessCoarseLocation = ContextCompat.checkSelfPermission(
            context,
            Manifest.permission.ACCESS_COARSE_LOCATION,
        )

        // Either fine or coarse permission is enough to go on; only when both are missing is
        // permission asked for.
        if (PackageManager.PERMISSION_GRANTED != canAccessFineLocation && PackageManager.PERMISSION_GRANTED != canAccessCoarseLocation) {
            // Neither location permission is granted yet
            callback.onResult(LocationPermissionState.AskPermission)
        } else {
            // At least one location permission is granted
            val isLocationEnabled =
                context.isLocationEnabled()
            if (!isLocationEnabled) {
                // Location services are turned off
                callback.onResult(LocationPermissionState.Disabled)
            } else {
                // Check whether the location settings satisfy the request
                val settingsClientTask: Task<*> = LocationServices.getSettingsClient(context)
                    .checkLocationSettings(settingsRequest)

                // Updates start only after the settings check succeeds; its failure goes to
                // LocationFailureHandler.
                // LocationUpdatesStarter (Play services internals) and LocationFailureHandler (merged with a
                // geolocator plugin's callback) built here.
                settingsClientTask.addOnSuccessListener {
                    fusedClient.requestLocationUpdates(locationRequest, locationCallback, Looper.getMainLooper())
                        .addOnFailureListener(failureListener)
                }.addOnFailureListener { e ->
                    callback.onResult(
                        if (e is ResolvableApiException) LocationPermissionState.ResolutionRequired(e)
                        else LocationPermissionState.Unavailable
                    )
                }
            }
        }
    }

    object PermissionFlow {
        /**
         * Allowed when no prompt has been shown yet or the system would show a rationale for
         * either permission, and only on Android 6 or later, where runtime permissions exist.
         */
        fun canRequestPermission(
            activity: FragmentActivity,
            isPromptingAlreadyExecuted: Boolean,
        ): Boolean {
            return (!isPromptingAlreadyExecuted || ActivityCompat.shouldShowRequestPermissionRationale(
                activity,
                Manifest.permission.ACCESS_FINE_LOCATION,
            ) || ActivityCompat.shouldShowRequestPermissionRationale(
                activity,
                Manifest.permission.ACCESS_COARSE_LOCATION,
            )) &&
                Build.VERSION.SDK_INT >= Build.VERSION_CODES.M
        }

        /**
         * Takes the next step towards location access, depending on what [marker] reports as missing.
         *
         * @param locationPermissionRequester requests the location permissions
         * @param callback defines which actions should be called depending on the permissions status
         * @param marker the outcome of the last location request, telling what is missing at this point
         */
        fun Fragment.requestLocationPermission(
            locationPermissionRequester: LocationPermissionRequester,
            callback: LocationPermissionCallback,
            marker: NoLocationMarker,
        ) {
            val activity = requireActivity()
            val canAccessFineLocation = ContextCompat.checkSelfPermission(
                activity,
                Manifest.permission.ACCESS_FINE_LOCATION,
            )

            val canAccessCoarseLocation = ContextCompat.checkSelfPermission(
                activity,
                Manifest.permission.ACCESS_COARSE_LOCATION,
            )

            // A resolvable settings failure takes priority over any permission handling.
            marker.apiException?.let {
                val resolution = it.status.resolution
                // Let Google Play services resolve the location settings problem
                if (null != resolution) {
                    // Request code 35 identifies this resolution when the result returns to the
                    // activity.
                    activity.startIntentSenderForResult(resolution.intentSender, 35, null, 0, 0, 0)
                }
            } ?: run {
                if (canRequestPermission(activity, callback.shouldShowRationale())) {
                    // The permissions may still be requested
                    locationPermissionRequester.requestPermission()
                    // Called straight after the request, before the user has answered it.
                    callback.onPermissionGranted()
                } else {
                    when {
                        // Permissions missing and no longer requestable, so the app details
                        // settings are the only route left.
                        PackageManager.PERMISSION_GRANTED != canAccessFineLocation && PackageManager.PERMISSION_GRANTED != canAccessCoarseLocation -> {
                            // The permissions can no longer be requested, open the app settings
                            val settingsIntent = Intent().apply {
                                action = Settings.ACTION_APPLICATION_DETAILS_SETTINGS
                                data = Uri.fromParts("package", activity.packageName, null)
                            }
                            startActivity(settingsIntent)
                        }

                        // Open the location settings themselves
                        marker.reason == NoLocationMarker.Reason.LOCATION_PERMISSIONS_INSUFFICIENT -> {
                            val locationServicesIntent = Intent().apply {
                                action = Settings.ACTION_LOCATION_SOURCE_SETTINGS
                            }
                            startActivity(locationServicesIntent)
                        }
                    }
                }
            }
        }
    }

    companion object {
        const val DEFAULT_FLAGS = 0
        val UPDATE_INTERVAL_MILLIS = TimeUnit.SECONDS.toMillis(10)
    }
}
