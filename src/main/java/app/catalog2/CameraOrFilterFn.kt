/*
 * Acts as a one-argument function whose behaviour is chosen by variant. Variant 0 aims a map
 * camera at the LatLng in value, under the holder's lock. Any other variant appends value,
 * trimmed, to the list argument.
 */
package app.catalog2

import com.google.android.gms.maps.model.CameraPosition
import com.google.android.gms.maps.model.LatLng
import mapstate.CameraStateHolder
import maps.CameraUpdates
import maps.MapController

class CameraOrFilterFn(
  @JvmField val value: Any?,
  @JvmField val variant: Int
) : Function1<Any?, Any?> {
  override fun invoke(p1: Any?): Any? {
    return when (variant) {
      0 -> {
        val target = value as LatLng
        val cameraState = p1 as CameraStateHolder
        // Zoom is 15, with tilt and bearing both 0. Holding the lock keeps the map check and the
        // chosen write as one step for code that synchronizes on the same lock.
        val position = CameraPosition(target, 15.0F, 0.0F, 0.0F)
        synchronized(cameraState.lock) {
          // Without an attached map only the stored position is updated.
          val map = cameraState.mapHolder.value as MapController?
          if (map == null) {
            cameraState.positionHolder.value = position
          } else {
            map.moveCamera(CameraUpdates.fromPosition(position))
          }
        }
        Unit
      }
      else -> {
        val currentList = p1 as List<Any?>
        // Returns a new list: for example ["a"] with value " b " gives ["a", "b"].
        currentList + (value as String).trim()
      }
    }
  }
}
