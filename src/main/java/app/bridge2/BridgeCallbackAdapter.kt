/*
 * Bundles several unrelated callbacks into one class: a map marker click that zooms to a cluster,
 * a message-channel handler, a string getter and a scheduling critical section. Every callback
 * casts target to the type it needs, so an instance only works for the callbacks that match the
 * object it was built with, and a mismatch throws ClassCastException. In handleMessage, kind 1
 * starts navigation onboarding and any other value starts the scanner.
 */
package app.bridge2

import android.content.Context
import app.listeners.MapViewModel
import pickup.map.PupMapFragment
import pickup.map.PupMapMarker
import barcodescanner.ScannerApi
import clustering.ClusterItemsHolder
import com.batch.android.g.a_2
import com.batch.android.g.c_2
import com.google.android.gms.maps.model.LatLngBounds
import mapmodel.Marker
import maps.bridge.CameraUpdateFactory
import maps.bridge.MapCallbacks
import mapscreen.MapHolder
import io.flutter.plugin.common.BasicMessageChannel
import nl.ah.ah_platform_navigation.NavigationMessages
import nl.ah.ah_platform_navigation.VoidReplyHandler2
import synchronization.SyncGuard
import java.util.ArrayList
import java.util.HashMap

// kind selects which of the message handlers this instance serves
class BridgeCallbackAdapter(
    val target: Any,
    val kind: Int,
) : BasicMessageChannel.MessageHandler<Any?>,
    SyncGuard.CriticalSection<Any?>,
    MapCallbacks.OnMarkerClickListener,
    a_2.a_3 {

    /**
     * Returns false without acting when the view model has no cluster click listener; otherwise it
     * zooms to the cluster and returns true, even when googleMap is null and no animation runs.
     */
    override fun onMarkerClick(marker: Marker): Boolean {
        val vm = target as MapViewModel
        val clusterViewData = vm.clusterClickListener ?: return false
        // The clicked marker must be a key in markerClusters; a missing entry yields null and the
        // cast throws.
        val holder = vm.renderer.markerClusters[marker] as ClusterItemsHolder
        (clusterViewData as MapHolder).owner.let { mapView ->
            val fragment = mapView as PupMapFragment
            // Records the current camera before it is moved, so the history holds the view from
            // before this zoom.
            fragment.pushCameraHistory()
            val bounds = with(LatLngBounds.Builder()) {
                for (item in holder.items) include((item as PupMapMarker).position)
                build()
            }
            fragment.googleMap?.animateCamera(CameraUpdateFactory.newLatLngBounds(bounds, PupMapFragment.boundsPaddingPx))
        }
        return true
    }

    override fun handleMessage(
        message: Any?,
        reply: BasicMessageChannel.Reply<Any?>,
    ) {
        when (kind) {
            1 -> {
                val api = target as NavigationMessages.NavigationApi
                val errorMap = HashMap<String, Any?>()
                // A null element or a non-list message also throws inside the try, so it comes
                // back as an error reply; for example, [null] gives {"error":
                // toErrorMap(NullPointerException)}.
                try {
                    api.startOnboarding(
                        (message as ArrayList<*>)[0] as NavigationMessages.OnboardingRequest?
                            ?: throw NullPointerException("closeRouteArg unexpectedly null."),
                        VoidReplyHandler2(errorMap, reply),
                    )
                } catch (t: Throwable) {
                    // Only errors and unchecked exceptions are reported back; anything else propagates.
                    if (t !is Error && t !is RuntimeException) throw t
                    errorMap.put("error", NavigationMessages.toErrorMap(t))
                    reply.reply(errorMap)
                }
            }

            else -> {
                // The incoming message is ignored here; the reply is only handed to the scanner
                // through the callback.
                val callback = ScannerApi.ReplyCallback(reply)
                (target as ScannerApi).start(callback)
            }
        }
    }

    override fun get(): String? = c_2.l(target as Context)

    override fun execute(): Any? {
        // Schedules each active context with the value 1 and always returns null; an empty list
        // schedules nothing.
        val shoppingLists = (target as BelbetorListPresenter).eventStore.loadActiveContexts()
        for (shoppingList in shoppingLists) {
            (target as BelbetorListPresenter).scheduler.schedule(shoppingList, 1)
        }
        return null
    }
}
