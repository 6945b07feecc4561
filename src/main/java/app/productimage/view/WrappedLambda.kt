package app.productimage.view

import android.os.RemoteException
import androidx.compose.runtime.Composable
import app.checkout2.CloseButton
import com.google.android.gms.maps.model.RuntimeRemoteException

/**
 * Content that shows the close button.
 */
internal fun closeButtonContent(onClick: () -> Unit): @Composable () -> Unit = {
  CloseButton(onClick)
}

/**
 * Update block that passes a boolean setting on to the map's UI settings.
 */
internal fun uiSettingUpdater(uiSettings: Ua.c_2): vd.e0_2.(Boolean) -> Unit = { value ->
  try {
    // RemoteException is a checked exception in Java. Rethrowing it as RuntimeRemoteException lets
    // it leave the lambda unchecked.
    uiSettings.a.Y3(value)
  } catch (e: RemoteException) {
    // The original exception is kept as the cause.
    throw RuntimeRemoteException(e)
  }
}
