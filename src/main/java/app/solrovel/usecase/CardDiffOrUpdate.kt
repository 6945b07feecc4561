package app.solrovel.usecase

import android.os.RemoteException
import com.google.android.gms.maps.model.RuntimeRemoteException
import vd.T0_2

// Pushes the boolean to the map object; remote failures are rethrown unchecked.
internal val applyBooleanSetting: T0_2.(Boolean) -> Unit = { value ->
    try {
        // A RemoteException is checked, so it is wrapped in RuntimeRemoteException to leave the
        // lambda unchecked for callers.
        b.a.K0(value)
    } catch (e: RemoteException) {
        // The original RemoteException travels as the cause, so the remote failure stays visible
        // in the stack trace.
        throw RuntimeRemoteException(e)
    }
}
