/*
 * Routes the current process's network traffic over the given network using bindProcessToNetwork,
 * discarding its boolean result.
 */
package app.net.binding;

import android.net.ConnectivityManager;
import android.net.Network;

public final class ProcessNetworkBinder {
    public static void bindToNetwork(ConnectivityManager connectivityManager, Network network) {
        connectivityManager.bindProcessToNetwork(network);
    }
}
