/*
 * Handles the result of a location permission request by asking the fragment's view model to start
 * location updates. It starts them when fine or coarse location was granted, or when the
 * fragment's activity may still request permission. Equality and hashing go through a reference to
 * onActivityResult, so two callbacks compare equal when their delegates do.
 */
package pickup.map

import android.Manifest
import androidx.activity.result.ActivityResultCallback
import app.location.LocationProvider
import kotlin.jvm.internal.FunctionAdapter

class PermissionResultCallback(val fragment: PupMapFragment) : ActivityResultCallback<Map<String, Boolean>>,
    FunctionAdapter {
    override fun onActivityResult(result: Map<String, Boolean>) {
        // A permission that is missing from the map counts as denied, so an empty result falls
        // through to the canRequestPermission check.
        if (result.getOrElse(Manifest.permission.ACCESS_FINE_LOCATION) { false } ||
                result.getOrElse(Manifest.permission.ACCESS_COARSE_LOCATION) { false }) {
            // Reading value creates the LocationProvider on first access.
            fragment.viewModel.locationViewModel.value.requestLocationUpdates()
        } else if (LocationProvider.PermissionFlow.canRequestPermission(
                fragment.requireActivity(), false
            )
        ) {
            fragment.viewModel.locationViewModel.value.requestLocationUpdates()
        }
    }

    override fun getFunctionDelegate(): Function<*> =
        this::onActivityResult

    override fun equals(obj: Any?): Boolean =
        obj is ActivityResultCallback<*>
                && obj is FunctionAdapter
                && functionDelegate == obj.functionDelegate

    override fun hashCode() =
        functionDelegate.hashCode()
}
