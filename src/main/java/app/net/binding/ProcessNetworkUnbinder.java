/*
 * Passing null to bindProcessToNetwork clears the process binding set by bindToNetwork.
 */
package app.net.binding;

import android.net.ConnectivityManager;

public final class ProcessNetworkUnbinder {
    public static void unbindFromNetwork(ConnectivityManager connectivityManager) {
        connectivityManager.bindProcessToNetwork(null);
    }
}
