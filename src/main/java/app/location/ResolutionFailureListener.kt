/*
 * Handles failures of the fused update request that LocationProvider starts: a resolvable
 * exception becomes ResolutionRequired, any other becomes NoGooglePlayServicesConnection, unlike a
 * settings-check failure, which reports Unavailable.
 */
package app.location

import com.google.android.gms.common.api.ResolvableApiException
import com.google.android.gms.tasks.OnFailureListener

class ResolutionFailureListener(private val provider: LocationProvider) : OnFailureListener {
    override fun onFailure(exception: Exception) {
        exception.let { e ->
            val callback = provider.callback
            if (e is ResolvableApiException) {
                callback.onResult(LocationPermissionState.ResolutionRequired(e))
            } else {
                callback.onResult(LocationPermissionState.NoGooglePlayServicesConnection)
            }
        }
    }
}
