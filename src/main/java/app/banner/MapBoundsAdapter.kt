/*
 * Function object that passes a LatLngBounds to the delegate and uses only the bounds argument.
 * Any RemoteException is rethrown as the Maps library's RuntimeRemoteException.
 */
package app.banner

import android.os.RemoteException
import com.google.android.gms.maps.model.LatLngBounds
import com.google.android.gms.maps.model.RuntimeRemoteException

class MapBoundsAdapter(private val delegate: Ua.c_2) : (vd.e0_2, LatLngBounds) -> Unit {
    override fun invoke(scope: vd.e0_2, bounds: LatLngBounds) {
        val callbacks = delegate
        try {
            callbacks.a.S0(bounds)
        } catch (exception: RemoteException) {
            throw RuntimeRemoteException(exception)
        }
    }
}
