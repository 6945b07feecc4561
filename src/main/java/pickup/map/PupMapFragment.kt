/*
 * Shows pickup points as clustered markers on a map hosted in a child SupportMapFragment, driven
 * by the activity-scoped view model. onCreate registers the permission launcher and onViewCreated
 * adds the map and requests it asynchronously. onMapReady then creates the cluster manager and
 * renderer and starts observing location state and the pups flow. Loaded pups replace all markers
 * and the camera fits them, and an available location zooms around the user. Back presses walk
 * down a camera-history stack, and clusterManager, mapRenderer, selectedPup and currentLocation
 * are shared with the listener classes.
 */
package pickup.map

import com.eldevex.albertheijn.R

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.content.res.Resources
import android.os.Bundle
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.activity.addCallback
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.view.isVisible
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.commit
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.transition.Transition
import androidx.transition.TransitionInflater
import androidx.transition.TransitionManager
import app.delivery.GeoLocationModel
import app.errormapping.toErrorCode
import app.helpers.viewBinding
import app.location.LocationPermissionRequester
import app.location.LocationProvider
import app.location.LocationPermissionState as LocationState
import logging.Logger
import app.navigation8.IntentFactory
import androidx.transition.AutoTransition
import nl.ah.appie.util.progressindicator.ProgressIndicatorView
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.CameraPosition
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import com.google.maps.android.clustering.ClusterManager
import evteTro.presenter.ProgressIndicatorState
import kotlinx.coroutines.launch
import pickup.cluster.ClusterClickListener
import pickup.cluster.PupClickListener
import binding2.PupMapBinding as PupMapFragmentBinding
import pickup.viewdata.PupModelViewData
import pickup.viewdata.PupsListState as PupSelectionViewData
import java.util.ArrayDeque
import javax.inject.Inject
import kotlin.math.sqrt

class PupMapFragment :
    ComponentFragmentOne(),
    OnMapReadyCallback,
    LocationPermissionRequester {

    /**
     * Bound lazily through requireView(), so it may only be read while the fragment has a view.
     */
    val binding by viewBinding { PupMapFragmentBinding.bind(requireView()) }
    /**
     * Scoped to the host activity, so every fragment of that activity asking for it gets this same
     * instance.
     */
    val viewModel: PupSelectionViewModel by activityViewModels()

    @Inject
    lateinit var activityIntentFactory: IntentFactory

    private lateinit var requestMultiplePermissionsLauncher: ActivityResultLauncher<Array<String>>

    /**
     * Null until onMapReady runs; most callers use safe calls, while ClusterIdleListener
     * dereferences it with !!, which holds because that listener is installed only after this is
     * set.
     */
    var googleMap: GoogleMap? = null

    /**
     * Both are assigned in onMapReady; hidePupInfo and the listeners throw
     * UninitializedPropertyAccessException if used before the map is ready.
     */
    lateinit var clusterManager: ClusterManager<PupMapMarker>
    lateinit var mapRenderer: PupClusterRenderer
    private lateinit var pupInfoTransition: Transition

    var selectedPup: PupMapMarker? = null
    var currentLocation: LatLng? = null
    /**
     * The last loaded list is kept so the location observer can zoom toward nearby pups even when
     * the location arrives after the list.
     */
    private var pups: List<PupModelViewData>? = null

    private lateinit var backPressedCallback: OnBackPressedCallback
    /**
     * A stack whose top is the most recent pushed position; the back callback is enabled only
     * while it is non-empty, so its pops never hit an empty deque.
     */
    private val cameraHistory = ArrayDeque<CameraPosition?>()

    /**
     * boundsPaddingPx uses the system display metrics and is computed once, when the companion is
     * first loaded.
     */
    companion object {
        // the zoom of the nearby button's jump to the member's location (street level)
        const val CAMERA_DEFAULT_ZOOM = 15f

        // 40dp in pixels
        val boundsPaddingPx =
            TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP,
                40f,
                Resources.getSystem().displayMetrics
            ).toInt()

        // A plain Euclidean distance on raw degrees, with no correction for the earth's curvature.
        // For (52.00, 4.00) against (52.03, 4.04) it gives 0.0009 + 0.0016 = 0.0025.
        private fun GeoLocationModel.squaredDistance(latLng: LatLng): Double {
            val xDiff = (latitude - latLng.latitude)
            val yDiff = (longitude - latLng.longitude)
            return xDiff * xDiff + yDiff * yDiff
        }
    }

    /** The squared distance of a point to [latLng] (DistanceComparator's ranking). */
    fun squaredDistance(geo: GeoLocationModel, latLng: LatLng): Double = geo.squaredDistance(latLng)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Activity-result launchers must be registered before the fragment is started, so this
        // cannot move to onViewCreated or later.
        requestMultiplePermissionsLauncher =
            registerForActivityResult(
                ActivityResultContracts.RequestMultiplePermissions(),
                PermissionResultCallback(this)
            )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Falls back to AutoTransition if the inflated transition is null.
        pupInfoTransition =
            TransitionInflater
                .from(requireContext())
                .inflateTransition(
                    R.transition.pup_info_change_transition
                ) ?: AutoTransition()

        val mapFragment = SupportMapFragment.newInstance()
        childFragmentManager.commit {
            add(binding.mapContainer.id, mapFragment)
        }
        // onMapReady is called later, once the child map fragment has its map.
        mapFragment.getMapAsync(this)

        // The callback starts disabled and is tied to the view lifecycle; pushCameraHistory
        // enables it.
        backPressedCallback = requireActivity().onBackPressedDispatcher.addCallback(
            viewLifecycleOwner,
            enabled = false,
        ) {
            googleMap?.apply {
                // With history [A, B, C], C is discarded, the camera animates to B and [A]
                // remains. With only [A], the camera animates to A and the stack empties.
                if (cameraHistory.size > 1) {
                    cameraHistory.pop()
                }
                cameraHistory.pop()?.let { animateCamera(CameraUpdateFactory.newCameraPosition(it)) }
                moveCamera(CameraUpdateFactory.zoomTo(cameraPosition.zoom))
                // This keeps the callback enabled only while the stack has entries, so back
                // presses go back to the system once history runs out.
                backPressedCallback.isEnabled = cameraHistory.isNotEmpty()
            }
        }

        binding.nearbyButton.setOnClickListener {
            currentLocation?.apply {
                // Jumps to street-level zoom on the user and marks the location as visible; it
                // does nothing before a location is known.
                googleMap?.animateCamera(CameraUpdateFactory.newLatLngZoom(this, CAMERA_DEFAULT_ZOOM))
                binding.nearbyButton.currentLocationVisible = true
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Only request code 35 is handled here. OK starts location updates, cancel is only logged,
        // other result codes are ignored, and every result still reaches super.
        if (requestCode == 35) {
            when (resultCode) {
                Activity.RESULT_OK -> {
                    viewModel.locationViewModel.value.requestLocationUpdates()
                }
                Activity.RESULT_CANCELED -> {
                    Logger.i("User cancelled the request")
                }
            }
        }
        super.onActivityResult(requestCode, resultCode, data)
    }

    override fun onMapReady(googleMap: GoogleMap) {

        this.googleMap = googleMap

        // The replacement renderer is created against this same manager and map, and the click
        // listeners get the fragment so they can reach selection and camera state.
        clusterManager = ClusterManager<PupMapMarker>(requireContext(), googleMap).apply {

            mapRenderer = PupClusterRenderer(requireContext(), googleMap, this)

            // replace renderer
            renderer = mapRenderer
            // an obfuscated no-arg call on the new manager's (empty) algorithm
            algorithm.clearItems()

            // set custom listeners
            setOnClusterItemClickListener(PupClickListener(this@PupMapFragment))
            setOnClusterClickListener(ClusterClickListener(this@PupMapFragment))
        }

        googleMap.apply {

            // This replaces any earlier camera-idle listener on the map.
            setOnCameraIdleListener(ClusterIdleListener(this@PupMapFragment))

            uiSettings.apply {
                isCompassEnabled = false
                isMyLocationButtonEnabled = false
                isZoomControlsEnabled = false
                isMapToolbarEnabled = false
            }
        }

        // handle location permission and enable map location layer if true
        viewModel.locationState.observe(viewLifecycleOwner) {

            // A non-null result from resolve means a permission flow must run first. The allowed
            // flag passed in is the inverse of viewModel.loaded.
            val resolveNeeded = it.resolve(allowed = !viewModel.loaded)
            if (resolveNeeded != null) {
                with(LocationProvider.PermissionFlow) {
                    requestLocationPermission(this@PupMapFragment, viewModel, resolveNeeded)
                }
            } else if (it is LocationState.LocationAvailable) {
                val latLng = LatLng(it.coordinates.latitude, it.coordinates.longitude)
                binding.nearbyButton.collapsed = true
                // The my-location layer is switched on only in this branch, where the location
                // state reports a location as available.
                googleMap.isMyLocationEnabled = true
                currentLocation = latLng

                // zoom to the nearest pups if available
                pups?.takeIf { pupList -> pupList.isNotEmpty() }?.apply {

                    // The list is sorted with DistanceComparator against the user and the third
                    // entry is taken, or the last if there are fewer. At (52.00, 4.00), a pick at
                    // (52.03, 4.04) gives sqrt(0.0025) = 0.05 degrees.
                    val maxDistance = sortedWith(DistanceComparator(this@PupMapFragment, latLng))
                        .take(3) // pick 3 nearby items plus current location
                        .last()
                        .let { pup ->
                            val geo = pup.location.geoLocation
                            val distance = geo.squaredDistance(latLng)
                            sqrt(distance)
                        }

                    // The bounds form a square of plus or minus maxDistance degrees around the
                    // user. The picked pup lies inside it, because neither of its coordinate
                    // offsets can exceed its Euclidean distance.
                    val bounds = LatLngBounds(
                        LatLng(latLng.latitude - maxDistance, latLng.longitude - maxDistance),
                        LatLng(latLng.latitude + maxDistance, latLng.longitude + maxDistance)
                    )

                    googleMap.animateCamera(
                        CameraUpdateFactory.newLatLngBounds(bounds, boundsPaddingPx)
                    )

                }
            }
        }

        viewLifecycleOwner.lifecycleScope.launch {
            // Collection runs only while the view is at least STARTED and restarts from the flow
            // when it returns.
            viewModel.pups
                .flowWithLifecycle(viewLifecycleOwner.lifecycle, Lifecycle.State.STARTED)
                .collect { state ->

                    when (state) {

                        is PupSelectionViewData.Loading -> {
                            binding.progressIndicator.updateViewState(ProgressIndicatorState.LOADING)
                            binding.nearbyButton.isVisible = false
                        }

                        is PupSelectionViewData.ErrorPupsLoading -> {
                            binding.progressIndicator.apply {
                                updateViewState(state.error.toErrorCode())
                                setOnButtonClickListener(object : ProgressIndicatorView.OnActionButtonClickListener {
                                    override fun onEmptyButtonClicked() = viewModel.reloadPups()
                                    override fun onErrorButtonClicked() = viewModel.reloadPups()
                                })
                            }
                            binding.nearbyButton.isVisible = false
                        }

                        is PupSelectionViewData.PupsLoaded -> {
                            TransitionManager.beginDelayedTransition(
                                view as ViewGroup,
                                AutoTransition()
                            )
                            binding.progressIndicator.updateViewState(ProgressIndicatorState.HIDDEN)
                            binding.nearbyButton.isVisible = true
                            // This is stored before the map check, so the list is kept even if the
                            // map is not ready yet.
                            pups = state.pups

                            googleMap?.apply {

                                // Both the plain map markers and the cluster items are cleared, so
                                // a reload replaces the previous markers instead of adding to
                                // them. clusterManager is set here because googleMap being
                                // non-null means onMapReady has already run.
                                clear()
                                clusterManager.clearItems()

                                val pups = pups?.takeIf { it.isNotEmpty() }
                                if (pups != null) {
                                    val builder = LatLngBounds.Builder()
                                    pups.forEach {
                                        val marker = PupMapMarker(it.location)
                                        clusterManager.addItem(marker)
                                        builder.include(marker.position)
                                    }

                                    // If the container is laid out with no layout pending, the
                                    // camera moves immediately. Otherwise MapLayoutListener
                                    // applies the same bounds after the next layout.
                                    if (binding.mapContainer.isLaidOut && !binding.mapContainer.isLayoutRequested) {
                                        moveCamera(
                                            CameraUpdateFactory.newLatLngBounds(
                                                builder.build(),
                                                boundsPaddingPx
                                            )
                                        )
                                    } else {
                                        binding.mapContainer.addOnLayoutChangeListener(
                                            MapLayoutListener(this, builder)
                                        )
                                    }
                                }
                            }
                        }
                    }
                }
        }
    }

    override fun requestPermission() {
        // The result of this request is handled by the PermissionResultCallback registered in
        // onCreate.
        requestMultiplePermissionsLauncher.launch(
            arrayOf(
                Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION
            )
        )
    }

    fun hidePupInfo() {
        // The delayed transition animates the info group hiding. Clearing the renderer's selected
        // item keeps the marker look in step with selectedPup being null.
        TransitionManager.beginDelayedTransition(view as ViewGroup, pupInfoTransition)
        selectedPup = null
        mapRenderer.setSelectedItem(null)
        binding.group.isVisible = false
    }

    fun pushCameraHistory() {
        val cameraPosition = googleMap?.cameraPosition
        // A position equal to the top entry is not pushed again, so repeated calls at the same
        // camera position add only one entry. Each push re-enables the back callback.
        if (cameraHistory.peek() != cameraPosition) {
            cameraHistory.push(cameraPosition)
            backPressedCallback.isEnabled = true
        }
    }
}
