/*
 * Shows an indoor walking-route map. The view model publishes the map path as a Result, and the
 * activity loads a Map from it, then wires the map's callbacks back into the view model. The
 * activity also toggles the start, center and distance views. A failed path, or a map that fails
 * to load, is reported to the view model as an error. The start button becomes enabled only once a
 * non-null route is calculated. Cancelled navigation or a failed route calculation disables it
 * again and clears the distance.
 */
package nl.ah.appie.smartwalkingroute.presentation

import android.graphics.PorterDuff
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import androidx.activity.viewModels
import androidx.core.view.isVisible
import com.eldevex.albertheijn.R
import com.philips.indoormaps.map.Annotation
import com.philips.indoormaps.map.Location
import com.philips.indoormaps.map.Map
import com.philips.indoormaps.map.Map.Companion.TRACK_MODE_OFF
import com.philips.indoormaps.map.Map.Companion.TRACK_MODE_ON
import com.philips.indoormaps.map.MapException
import com.philips.indoormaps.map.MapLoadCallback
import com.philips.indoormaps.map.MapNavigationListener
import com.philips.indoormaps.map.ReturnNavigationStrategy
import com.philips.indoormaps.map.Route
import databinding.SmartWalkingRouteBinding
import smartroute.BaseActivity

class SmartWalkingRouteActivity : BaseActivity() {

    /**
     * NONE skips synchronization, so the first read must happen on one thread; onCreate reads it
     * first through setContentView.
     */
    private val binding: SmartWalkingRouteBinding by lazy(LazyThreadSafetyMode.NONE) {
        SmartWalkingRouteBinding.inflate(layoutInflater)
    }

    /**
     * The viewModels delegate scopes this to the activity and keeps it across configuration
     * changes.
     */
    private val viewModel: SmartWalkingRouteViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        binding.apply {
            setSupportActionBar(toolbar)
            // Clears the title so the toolbar shows no text.
            title = ""
            // The center button stays disabled until a map has loaded, the start button until a
            // route exists.
            centerOnUserLocation.isEnabled = false
            startRoute.isEnabled = false
        }
        // Runs for each emitted Result while the activity is at least started, and each success
        // starts a new Map.load.
        viewModel.mapPath.observe(this) { result ->
            result.onSuccess { mapPath ->
                Map.load(
                    path = mapPath.path,
                    context = this,
                    callback = object : MapLoadCallback {
                        // Wraps the load error in a MapInitializationError for the view model;
                        // unlike the failure branch below, it leaves the buttons untouched.
                        override fun onError(error: Map.MapResult) {
                            viewModel.onMapInitializationFailed(MapInitializationError("Couldn't find a map"))
                        }

                        override fun onSuccess(map: Map) {
                            // A cancel from the map resets the same state as the listener's cancel
                            // and failure callbacks: start disabled, distance cleared, view model
                            // told.
                            map.navigationCancelListener = {
                                binding.startRoute.isEnabled = false
                                binding.distance.text = null
                                viewModel.onNavigationCancelled()
                            }
                            map.navigationListener = object : MapNavigationListener {
                                // Null routes are ignored. The isEnabled check means the view
                                // model hears only the first route after each reset; for example,
                                // three recalculations in a row produce one onRouteCalculated
                                // call.
                                override fun onRouteCalculated(route: Route?) {
                                    if (route != null) {
                                        if (!binding.startRoute.isEnabled) {
                                            binding.startRoute.isEnabled = true
                                            viewModel.onRouteCalculated()
                                        }
                                    }
                                }

                                override fun onNavigateToLocationCancelled() {
                                    binding.startRoute.isEnabled = false
                                    binding.distance.text = null
                                    viewModel.onNavigationCancelled()
                                }

                                override fun onFailedRouteCalculation(exception: MapException) {
                                    binding.startRoute.isEnabled = false
                                    binding.distance.text = null
                                    viewModel.onNavigationCancelled()
                                }

                            }

                            // The loaded Map is itself a View and goes straight into the
                            // container.
                            binding.mapContainer.addView(map as View)

                            // The location delegate is built on the application context rather
                            // than the activity.
                            map.locationServiceDelegate = LocationServiceDelegateImpl(applicationContext)

                            // Distance stays hidden until the route is started.
                            binding.distance.isVisible = false

                            // Starting switches to navigation mode: location updates stop,
                            // navigation begins with the RETURN strategy, the start and center
                            // buttons hide and the distance shows. Nothing in this class shows
                            // those buttons again.
                            binding.startRoute.setOnClickListener {
                                map.stopLocationUpdates()
                                map.startNavigation(ReturnNavigationStrategy.RETURN)
                                binding.startRoute.isVisible = false
                                binding.centerOnUserLocation.isVisible = false
                                binding.distance.isVisible = true
                                viewModel.onStartRoute()
                            }

                            // Centering also turns camera tracking on, which the tracking listener
                            // below reflects by tinting this button.
                            binding.centerOnUserLocation.setOnClickListener {
                                map.centerOnCurrentUserLocation()
                                map.mapCameraTrackingMode = TRACK_MODE_ON
                                viewModel.onCenterOnCurrentLocation()
                            }
                            // Enabled only after its click listener is set, so the first tap
                            // already has a map to act on.
                            binding.centerOnUserLocation.isEnabled = true

                            // Readiness is reported to the view model separately from load
                            // success, once the map signals it.
                            map.setOnReadyListener(object : Map.OnMapReadyListener {
                                override fun onReady(map: Map) {
                                    viewModel.onMapReady()
                                }
                            })
                            map.addLicense("YOUR_INDOOR_MAPS_LICENSE")
                            // Tapping an annotation opens an info window laid out by
                            // AnnotationDetailContainer. Clicking that window passes the
                            // annotation's title to the view model.
                            map.setOpenAnnotationWithInfoWindow(true)
                            map.setAnnotationInfoWindowLayoutViewClass(AnnotationDetailContainer::class.java)
                            map.setAnnotationInfoWindowClickListener { annotation ->
                                viewModel.onAnnotationClick(annotation.title)
                            }

                            // For an Annotation, the info window is anchored at the tap point and
                            // shown, and true marks the tap handled. Any other marker returns
                            // false, leaving the tap unhandled here.
                            map.setOnMarkerClickListener { marker, tapPoint ->
                                return@setOnMarkerClickListener if (marker is Annotation) {
                                    marker.setInfoWindowAnchor(
                                        tapPoint.x,
                                        tapPoint.y
                                    )
                                    marker.showInfoWindow(map)
                                    true
                                } else {
                                    false
                                }
                            }

                            // Tints the center button's icon dark while tracking is on, and clears
                            // the tint for off and any other mode.
                            map.addTrackingModeListener {
                                when (it) {
                                    TRACK_MODE_ON ->
                                        binding.centerOnUserLocation.drawable.setColorFilter(
                                            getColor(R.color.dark),
                                            PorterDuff.Mode.SRC_IN
                                        )
                                    TRACK_MODE_OFF -> binding.centerOnUserLocation.drawable.colorFilter = null
                                    else -> binding.centerOnUserLocation.drawable.colorFilter = null
                                }
                            }
                        }
                    }
                )
            }.onFailure {
                // A failed path goes straight to the view model, and both buttons are disabled
                // since no map exists to act on.
                viewModel.onMapInitializationFailed(it)
                binding.startRoute.isEnabled = false
                binding.centerOnUserLocation.isEnabled = false
            }

        }
    }

    /**
     * The toolbar's home arrow acts as back; every other item is left to the base class.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean = when (item.itemId) {
        android.R.id.home -> {
            onBackPressed()
            true
        }
        else -> super.onOptionsItemSelected(item)
    }

    private fun navigateToAnnotations(map: Map) {
        map.stopNavigateToLocation()
        viewModel.markers.value?.let { markers ->
            val locations = markers.map { it.location }
            map.navigateToLocations(locations)
        }
    }

    private fun navigateToRoute(map: Map) {
        if (map.locations.isNotEmpty()) {
            val currentLocations = map.locations.distinct()
            map.stopNavigateToLocation()
            map.navigateToLocations(currentLocations)
        } else {
            // Adding and removing the current position triggers a route recalculation
            viewModel.position.value?.let { position ->
                val location = Location(position.x, position.y, position.z)
                map.addLocation(location)
                map.removeLocation(location)
            }
        }
    }
}
