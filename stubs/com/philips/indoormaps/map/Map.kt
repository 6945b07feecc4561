// Stands in for the indoor-positioning SDK's map view and its load and navigation API
// (com.philips.indoormaps.map.Map with MapLoadCallback, MapNavigationListener, Route, MapException,
// ReturnNavigationStrategy and LocationServiceDelegate), whose native map engine and renderer no source
// holds. This one reads the map file, keeps the stops, and computes a straight route through them; in an
// activity it shows the map's floors in the SDK's map fragment (logic.MapFragment), with the stops as
// its route endpoints. The map last built is the shared instance of the SDK's older API (getInstance).
package com.philips.indoormaps.map

import android.content.Context
import android.graphics.PointF
import android.view.MotionEvent
import android.view.View
import android.widget.FrameLayout
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import com.eldevex.albertheijn.R
import com.philips.indoormaps.logic.MapFragment
import com.philips.indoormaps.logic.MapInstanceListener
import com.philips.indoormaps.logic.Skinning
import java.io.File
import java.lang.ref.WeakReference
import loading.MapLoadError
import com.philips.indoormaps.logic.Map as MapFile

open class Map(context: Context, val mapFile: File) : FrameLayout(context) {

    enum class MapResult { FILE_NOT_FOUND }

    interface OnMapReadyListener {
        fun onReady(map: Map)
    }

    fun interface OnFloorChangedListener {
        fun onFloorChanged(floorLevel: Int)
    }

    fun interface OnRoutingStatusChangedListener {
        fun onRoutingStatusChanged(status: RoutingStatus)
    }

    /** The colours of the user dot, the route and the selected floor. */
    val style = Skinning(
        ContextCompat.getColor(context, R.color.default_user_location),
        ContextCompat.getColor(context, R.color.default_route_line),
        ContextCompat.getColor(context, R.color.default_route_line)
    )

    private var mapInstanceListener: MapInstanceListener? = null

    /** The map fragment that shows this map's floors, once the view is in an activity's window. */
    private var mapFragment: MapFragment? = null

    init {
        id = View.generateViewId()
        instance = WeakReference(this)
    }

    fun setOnMapInstanceListener(listener: MapInstanceListener) {
        mapInstanceListener = listener
    }

    /** In an activity, the floors of a plain map file show in a map fragment in this view. */
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        post { showFloors() }
    }

    private fun showFloors() {
        val activity = context as? FragmentActivity ?: return
        if (mapFragment != null || !isAttachedToWindow || !MapFile(mapFile.path, 0).isValid) return
        val fragment = MapFragment()
        fragment.loadMap(mapFile.path, object : OnMapReadyCallback {
            override fun onMapReady(map: Map) {
                userLocation?.let { fragment.setUserLocation(it, 0f) }
            }

            override fun onError(error: MapLoadError) {
                navigationListener?.onFailedRouteCalculation(MapException("Couldn't load the map: $error"))
            }
        })
        mapFragment = fragment
        activity.supportFragmentManager.beginTransaction().add(id, fragment).commitNowAllowingStateLoss()
        if (stops.isNotEmpty()) fragment.setRouteEndpoints(stops.toList())
    }

    var navigationCancelListener: (() -> Unit)? = null
    var navigationListener: MapNavigationListener? = null

    /** Location updates run while the delegate reports the device's location service on. */
    var locationServiceDelegate: LocationServiceDelegate? = null
        set(value) {
            field = value
            isReceivingLocationUpdates = value?.isLocationServiceEnabled() == true
        }

    var isReceivingLocationUpdates = false
        private set

    var mapCameraTrackingMode: Int = TRACK_MODE_OFF
        set(value) {
            field = value
            trackingModeListeners.forEach { it(value) }
        }

    /** The user's last known location; the camera centers on it. */
    var userLocation: Location? = null
        set(value) {
            field = value
            if (value != null) mapFragment?.setUserLocation(value, 0f)
            notifyInstanceChanged()
        }
    var cameraCenter: Location? = null
        private set

    var route: Route? = null
        private set
    var navigationStrategy: ReturnNavigationStrategy? = null
        private set
    val licenses = mutableListOf<String>()

    private val stops = mutableListOf<Location>()
    val locations: List<Location> get() = stops.toList()

    private val trackingModeListeners = mutableListOf<(Int) -> Unit>()
    private var openAnnotationWithInfoWindow = false
    private var infoWindowClass: Class<out View>? = null
    private var infoWindowClickListener: ((Annotation) -> Unit)? = null
    private var markerClickListener: ((Any, PointF) -> Boolean)? = null

    /** The map is loaded when it is built, so the listener hears at once. */
    fun setOnReadyListener(listener: OnMapReadyListener) = listener.onReady(this)

    fun addLicense(license: String) {
        licenses += license
    }

    fun setOpenAnnotationWithInfoWindow(open: Boolean) {
        openAnnotationWithInfoWindow = open
    }

    fun setAnnotationInfoWindowLayoutViewClass(viewClass: Class<out View>) {
        infoWindowClass = viewClass
    }

    fun setAnnotationInfoWindowClickListener(listener: (Annotation) -> Unit) {
        infoWindowClickListener = listener
    }

    fun setOnMarkerClickListener(listener: (Any, PointF) -> Boolean) {
        markerClickListener = listener
    }

    fun addTrackingModeListener(listener: (Int) -> Unit) {
        trackingModeListeners += listener
    }

    /** A tap reaches the marker listener; this map draws no markers, so the map itself is the one tapped. */
    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (event.action == MotionEvent.ACTION_UP) {
            return markerClickListener?.invoke(this, PointF(event.x, event.y)) ?: false
        }
        return true
    }

    /** Shows the annotation's info window, a view of the set class, whose click goes to the click listener. */
    fun showInfoWindow(annotation: Annotation) {
        val viewClass = infoWindowClass ?: return
        if (!openAnnotationWithInfoWindow) return
        val window = viewClass.getConstructor(Context::class.java).newInstance(context)
        (window as? AnnotationInfoWindow)?.bind(annotation)
        window.x = annotation.infoWindowAnchorX
        window.y = annotation.infoWindowAnchorY
        window.setOnClickListener { infoWindowClickListener?.invoke(annotation) }
        addView(window)
    }

    fun centerOnCurrentUserLocation() {
        cameraCenter = userLocation ?: cameraCenter
    }

    fun stopLocationUpdates() {
        isReceivingLocationUpdates = false
    }

    fun startNavigation(strategy: ReturnNavigationStrategy) {
        navigationStrategy = strategy
    }

    fun navigateToLocations(locations: List<Location>) {
        stops.clear()
        stops.addAll(locations)
        calculateRoute()
    }

    fun addLocation(location: Location) {
        stops += location
        calculateRoute()
    }

    fun removeLocation(location: Location) {
        stops -= location
        calculateRoute()
    }

    /** Drops the stops and the route; a started navigation reports to the cancel listener. */
    fun stopNavigateToLocation() {
        stops.clear()
        route = null
        mapFragment?.clearRoute()
        if (navigationStrategy != null) {
            navigationStrategy = null
            navigationCancelListener?.invoke()
        } else {
            navigationListener?.onNavigateToLocationCancelled()
        }
    }

    private fun notifyInstanceChanged() {
        val user = userLocation ?: return
        mapInstanceListener?.onMapInstanceChanged(user, stops.toList())
    }

    private fun calculateRoute() {
        mapFragment?.let { if (stops.isEmpty()) it.clearRoute() else it.setRouteEndpoints(stops.toList()) }
        notifyInstanceChanged()
        if (stops.isEmpty()) {
            route = null
            navigationListener?.onFailedRouteCalculation(MapException("No stops to route through"))
            return
        }
        val distance = stops.zipWithNext { a, b -> a.distanceToLonLat(b.longitude, b.latitude) }.sum()
        route = Route(stops.toList(), distance).also { navigationListener?.onRouteCalculated(it) }
    }

    companion object {
        const val TRACK_MODE_OFF = 0
        const val TRACK_MODE_ON = 1

        private var instance: WeakReference<Map>? = null

        /** The map last built. */
        @JvmStatic
        fun getInstance(): Map = checkNotNull(instance?.get()) { "No indoor map has been built" }

        /** Loads the map file at [path]; a missing file reports FILE_NOT_FOUND. */
        fun load(path: String, context: Context, callback: MapLoadCallback) {
            val file = File(path)
            if (file.isFile) callback.onSuccess(Map(context, file)) else callback.onError(MapResult.FILE_NOT_FOUND)
        }
    }
}

interface MapLoadCallback {
    fun onError(error: Map.MapResult)
    fun onSuccess(map: Map)
}

interface MapNavigationListener {
    fun onRouteCalculated(route: Route?)
    fun onNavigateToLocationCancelled()
    fun onFailedRouteCalculation(exception: MapException)
}

/** A route through the stops in order, with its length in meters. */
class Route(val locations: List<Location>, val distance: Double)

class MapException(message: String) : Exception(message)

enum class ReturnNavigationStrategy { RETURN }

/** Tells the map whether the device's location service is on. */
interface LocationServiceDelegate {
    fun isLocationServiceEnabled(): Boolean
}

/** An info window view that shows its annotation. */
interface AnnotationInfoWindow {
    fun bind(annotation: Annotation)
}
