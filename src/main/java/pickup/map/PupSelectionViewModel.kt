package pickup.map

import android.content.Context
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.address.AddressViewData
import app.tracking6.EventTracker
import app.delivery.DeliveryTarget
import app.delivery.PupModel
import app.label.text.ResourceString
import app.location.LocationPermissionCallback
import app.location.LocationPermissionState
import app.location.LocationProvider
import app.navigation6.ScreenDestination
import app.navigation6.ScreenNavigator
import app.order.renbenor.RenbenorMethodMapper
import app.util.result.ApiResult
import checkin.domain.usecase.GetPupListUseCase
import checkin.domain.usecase.InitAddressUseCase
import checkin.domain.usecase.SetAddressUseCase
import checkout.address.CheckoutAddressMapper
import com.google.android.gms.location.LocationServices
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import pickup.viewdata.PupModelViewData
import pickup.viewdata.PupsListState

class PupSelectionViewModel(
    context: Context,
    private val addressViewDataMaker: CheckoutAddressMapper,
    private val checkInNavigator: ScreenNavigator,
    private val eventTracker: EventTracker,
    private val getAddressUseCase: InitAddressUseCase,
    private val getPupListUseCase: GetPupListUseCase,
    private val methodViewDataMaker: RenbenorMethodMapper,
    private val setAddressUseCase: SetAddressUseCase
) : ViewModel(), LocationProvider.ResultCallback, LocationPermissionCallback {

    /**
     * The rationale shows only after onPermissionGranted has set loaded.
     */
    override fun shouldShowRationale(): Boolean = loaded

    private var loaded = false

    override fun onPermissionGranted() {
        loaded = true
    }

    /**
     * Creates the LocationProvider if it doesn't exist yet, then asks for all its permissions.
     */
    override fun requestLocation() {
        val provider = locationViewModel.value
        provider.permissionLauncher.launch(provider.permissions)
    }

    fun reloadPups() {

        // Loading shows right away, before the coroutine runs.
        pupsState.value = PupsListState.PupsLoading(methodViewDataMaker.createViewState())

        viewModelScope.launch {
            // Id of the pick-up point currently stored as delivery target, if any
            val pup =
                (getAddressUseCase() as? DeliveryTarget.Pickup)?.pickupId?.toInt()
            val pups = getPupListUseCase.getPups()

            if (pups is ApiResult.Success) {
                // At most the points whose id equals the stored id are marked selected; none are
                // if no pickup is stored.
                val mapped = pups.value.map { p ->
                    PupModelViewData(p, p.id == pup)
                }

                val hasSelectedPickup = mapped.any { it.selected }
                pupsState.value = PupsListState.PupsLoaded(
                    methodViewDataMaker.createViewState(),
                    if (hasSelectedPickup) {
                        // The address line appears only when a listed point matches the stored
                        // pickup; otherwise it is null.
                        AddressViewData(ResourceString(com.eldevex.albertheijn.R.string.order_renbenor_method_delivery, null),
                            AddressViewData.Style.Default, null)
                    } else {
                        null
                    },
                    mapped
                )
             }

            // Any result that is neither Success nor Failure leaves the loading state in place.
            if (pups is ApiResult.Failure) {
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
     * The fused client is built from the constructor context on first access; this ViewModel
     * receives permission results.
     */
    val locationViewModel = lazy {
        LocationProvider(
            LocationServices.getFusedLocationProviderClient(context), this
        )
    }

    private val trackingHelper = PupAnalytics(eventTracker)

    fun updateSelectionMarker(fromList: Boolean) {
        trackingHelper.ontOtherMarker(fromList)
    }

    /**
     * Stores the chosen point as delivery target before going to slot selection.
     */
    fun selectPup(pupModel: PupModel, fromList: Boolean) {
        trackingHelper.onPick(fromList)

        setAddressUseCase.invoke(
            address = DeliveryTarget.Pickup(
                address = pupModel.address,
                pickupId = pupModel.id
            )
        )
        checkInNavigator.navigate(ScreenDestination.SlotSelection)
    }

    /**
     * Declared after the init-time properties; the initial loading state needs
     * methodViewDataMaker, which the constructor already sets.
     */
    private val pupsState = MutableStateFlow<PupsListState>(
        PupsListState.PupsLoading(
            methodViewDataMaker.createViewState()
        )
    )

    val pups: StateFlow<PupsListState> = pupsState.asStateFlow()

}
