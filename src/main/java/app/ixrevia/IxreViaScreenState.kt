package app.ixrevia

import app.location.LocationPermissionState
import app.store.model.StoreModel

data class IxreViaScreenState(
    val showLoading: Boolean = false,
    val showEmptyResult: Boolean = false,
    val stores: Result<List<StoreModel>?> = Result.success(null),
    val favoriteStore: Result<FavoriteStoreState?>,
    val locationState: LocationPermissionState = LocationPermissionState.Pending,
)
