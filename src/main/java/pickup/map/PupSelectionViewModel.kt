/*
 * Drives the pick-up point selection screen. reloadPups publishes a Loading state, fetches the
 * points in viewModelScope and replaces that state with a loaded list or an error, which
 * collectors read through pups. Location permission results arrive through the provider callbacks
 * and land in locationState, and the provider itself is created only on first request. selectPup
 * stores the chosen point as the delivery target, tracks the pick and navigates to slot selection.
 */
package pickup.map

import android.content.Context
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.tracking6.EventTracker
import app.delivery.DeliveryTarget
import app.delivery.PupModel
import app.location.LocationPermissionCallback
import app.location.LocationPermissionState
import app.location.LocationProvider
import app.navigation6.ScreenDestination
import app.navigation6.ScreenNavigator
import app.order.renbenor.RenbenorMethodMapper
import result.Result2
import checkin.domain.usecase.PupUseCase
import checkin.domain.usecase.InitAddressUseCase
import checkin.domain.usecase.SetAddressUseCase
import checkout.address.CheckoutAddressMapper
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import pickup.viewdata.PupModelViewData
import pickup.viewdata.PupsListState

class PupSelectionViewModel internal constructor(
    context: Context,
    private val addressViewDataMaker: CheckoutAddressMapper,
    private val checkInNavigator: ScreenNavigator,
    private val eventTracker: EventTracker,
    private val getAddressUseCase: InitAddressUseCase,
    private val getPupListUseCase: PupUseCase,
    private val methodViewDataMaker: RenbenorMethodMapper,
    private val setAddressUseCase: SetAddressUseCase
) : ViewModel(), LocationProvider.ResultCallback, LocationPermissionCallback {

    /**
     * The rationale is shown only after onPermissionGranted has set loaded; until then it stays
     * false.
     */
    override fun shouldShowRationale(): Boolean = loaded

    internal var loaded = false

    override fun onPermissionGranted() {
        loaded = true
    }

    fun requestLocation() {
        locationViewModel.value.requestLocationUpdates()
    }

    fun reloadPups() {

        // Set synchronously so the screen shows loading while the coroutine is still running.
        pupsState.value = PupsListState.Loading(methodViewDataMaker.createViewState())

        viewModelScope.launch {
            // Id of the pick-up point currently stored as delivery target, if any
            val pup =
                (getAddressUseCase() as? DeliveryTarget.Pickup)?.pickupId?.toInt()
            val pups = getPupListUseCase.getPups()

            if (pups is Result2.Success) {
                // A point is marked selected when its id matches the stored one, e.g. a stored 42
                // marks only the point with id 42.
                val mapped = pups.value.map { p ->
                    PupModelViewData(p, p.id == pup)
                }

                val hasSelectedPickup = mapped.any { it.selected }
                pupsState.value = PupsListState.PupsLoaded(
                    methodViewDataMaker.createViewState(),
                    if (hasSelectedPickup) {
                        addressViewDataMaker.createState(null)
                    } else {
                        null
                    },
                    mapped
                )
             }

            // A result that is neither Success nor Failure leaves the Loading state in place.
            if (pups is Result2.Failure) {
                pupsState.value = PupsListState.ErrorPupsLoading(
                    methodViewDataMaker.createViewState(),
                    pups.error
                )
            }

        }


    }

    val locationState = MutableLiveData<LocationPermissionState>()
        .apply { value = LocationPermissionState.Pending }

    override fun onResult(locationState: LocationPermissionState) {
        this.locationState.value = locationState
    }

    /**
     * This view model, which implements LocationProvider.ResultCallback, is passed to the
     * provider, and onResult writes into locationState.
     */
    val locationViewModel = lazy {
        LocationProvider(context, this)
    }

    val trackingHelper = PupAnalytics(eventTracker)

    fun updateSelectionMarker(fromList: Boolean) {
        trackingHelper.ontOtherMarker(fromList)
    }

    fun selectPup(pupModel: PupModel, fromList: Boolean) {
        trackingHelper.onPick(fromList)

        // The Int id is widened to Long for the delivery target, and navigation is requested as
        // soon as setAddress returns.
        setAddressUseCase.setAddress(
            DeliveryTarget.Pickup(
                addressModel = pupModel.address,
                pickupId = pupModel.id.toLong()
            )
        )
        checkInNavigator.navigate(ScreenDestination.SlotSelection)
    }

    /**
     * Starts in Loading so collectors see a state before reloadPups is first called.
     */
    private val pupsState = MutableStateFlow<PupsListState>(
        PupsListState.Loading(
            methodViewDataMaker.createViewState()
        )
    )

    val pups: StateFlow<PupsListState> = pupsState.asStateFlow()

}
