/*
 * Builds the store list from the device location and the repository, and publishes it through
 * storesLiveData as Loading, Success or Failure. LocationTracker reports location changes to
 * onLocationStateChanged, which keeps the new state and calls refreshStores. refreshStores fetches
 * stores for the current locationState and flattens them with buildStoreItems into headers, stores
 * and placeholder items. permissionState is read during each build, so a change to it only shows
 * after the next refresh.
 */
package nl.ah.appie.store.overview

import android.content.Context
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.eldevex.albertheijn.R
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import listheader.HeaderItem
import nl.ah.appie.dto.legacy.StoreFormatCodes
import nl.ah.appie.framework.network.error.RequestException
import presentation.DialogPresenter
import resource.Failure
import resource.Loading
import resource.Resource
import resource.Success
import storedata.StoresResult
import storelist.StoresRepository
import storelocation.LocationState
import storelocation.LocationTracker
import storemodel.StoreGroupWithProgress

class StoresViewModel(
	dialogPresenter: DialogPresenter,
	private val repository: StoresRepository
) : ViewModel(), LocationTracker.Listener {

	private val locationManager = LocationTracker(
		dialogPresenter.context as Context,
		this
	)
	/**
	 * Holds the most recent fetch so a newer refresh can cancel it.
	 */
	private var refreshJob: Job? = null

	var permissionState = PermissionState(false) { false }
	private var locationState: LocationState = LocationState.Searching

	val storesLiveData = MutableLiveData<Resource<List<Any>>>()

	init {
		storesLiveData.setValue(
			Loading
		)
		locationManager.requestLocation()
	}

	override fun onLocationStateChanged(newState: LocationState) {
		// For two Located states, 8 m apart gives false and the old state is kept, while 12 m
		// apart gives true. Any other pair of states refreshes when they are not equal.
		val shouldRefresh =
			if (locationState is LocationState.Located && newState is LocationState.Located) {
				// Only refresh when the location moved more than 10 metres
				(locationState as LocationState.Located).location.distanceTo(
					(newState as LocationState.Located).location
				) > 10f
			} else {
				locationState != newState
			}

		if (shouldRefresh) {
			locationState = newState
			refreshStores()
		}
	}

	/**
	 * Stops the updates that requestLocation started, so the callback no longer reaches a cleared
	 * model.
	 */
	override fun onCleared() {
		locationManager.locationClient.removeLocationUpdates(
			locationManager.locationCallback
		)
	}

	fun refreshStores() = viewModelScope.launch {
		// A new request is sent, but this fetch still runs with the current non-located state.
		if (locationState !is LocationState.Located) {
			locationManager.requestLocation()
		}

		// Cancelling here keeps a slower, older fetch from overwriting newer results. Only
		// RequestException becomes Failure; any other exception propagates.
		refreshJob?.cancel()
		refreshJob = launch {
			storesLiveData.setValue(
				try {
					val storeData = repository.getStores(
						locationState
					)
					val storeItems = buildStoreItems(
						storeData
					)
					Success(
						storeItems
					)
				} catch (e: RequestException) {
					Failure(
						e
					)
				}
			)
		}
	}

	private fun buildStoreItems(
		storeData: StoresResult
	) = mutableListOf<Any>().apply {
		if (storeData.favouriteStores.isNotEmpty()) {
			add(
				HeaderItem(
					titleRes = R.string.store_header_favourite
				)
			)
			addAll(
				storeData.favouriteStores
			)
		}

		if (storeData.nearbyStores.isNotEmpty()) {
			add(
				HeaderItem(
					titleRes = R.string.store_header_near
				)
			)
			// The header is added before filtering, so if every nearby store is to-go, the header
			// stands alone.
			addAll(
				storeData.nearbyStores.let {
					// Leave out the to-go stores when the state asks for it
					if (permissionState.enabled) {
						it.filter { store ->
							store.formatCode != StoreFormatCodes.TOGO.code
						}
					} else it
				}
			)
		}

		// Searching adds a progress header. Other states add a near header and the placeholder
		// only when toNoLocationItem returns non-null.
		if (storeData.nearbyStores.isEmpty()) {
			when (val headerState = storeData.locationState) {
				is LocationState.Searching -> add(
					StoreGroupWithProgress(
						R.string.store_header_near
					)
				)
				else -> headerState.toNoLocationItem(
					permissionState.shouldShowPermissionFunction()
				)?.let {
					add(
						HeaderItem(
							titleRes = R.string.store_header_near
						)
					)
					add(
						it
					)
				}
			}
		}
	}

	/**
	 * enabled turns on the to-go filter. The function is called on each build, and its result is
	 * passed to toNoLocationItem.
	 */
	class PermissionState(val enabled: Boolean, val shouldShowPermissionFunction: () -> Boolean)
}
