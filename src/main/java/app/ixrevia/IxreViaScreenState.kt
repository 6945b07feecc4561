/*
 * Store screen state; only favoriteStore has no default, stores starts as a successful null and
 * location as Pending.
 */
package app.ixrevia

import app.location.LocationPermissionState

data class IxreViaScreenState(
    val showLoading: Boolean = false,
    val showEmptyResult: Boolean = false,
    val stores: Result<List<StoreViewData>?> = Result.success(null),
    val favoriteStore: Result<StoreViewData?>,
    val locationState: LocationPermissionState = LocationPermissionState.Pending,
)
