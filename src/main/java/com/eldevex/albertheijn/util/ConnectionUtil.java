package com.eldevex.albertheijn.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.google.inject.Inject;
import com.google.inject.Singleton;
import com.eldevex.albertheijn.guice.ContextProvider;

/**
 * Checks network state through the Android ConnectivityManager.
 */
@Singleton
public class ConnectionUtil
{
    @Inject private ContextProvider contextProvider;

    /**
     * Detects whether the device is connected to the network
     * @return true if connected, false for not
     */
    public boolean isConnected()
    {
        // Retrieve the context
        Context context = contextProvider.getContext();
        return isConnected(context);
    }

    /**
     * Detects whether the device is connected to the network
     * @param c The application context
     * @return true if connected, false for not
     */
    public static boolean isConnected(Context c)
    {
        ConnectivityManager cm = (ConnectivityManager) c.getSystemService(Context.CONNECTIVITY_SERVICE);

        // Considers only the Wi-Fi and mobile networks, so other connection types count as not
        // connected.
        NetworkInfo mobile = cm.getNetworkInfo( ConnectivityManager.TYPE_MOBILE );
        return cm.getNetworkInfo( ConnectivityManager.TYPE_WIFI ).isConnected() ||
                ( mobile != null && mobile.isConnected() );
    }

    /**
     * Detects whether the device is connected or connecting to the network
     * @return true if connected or connecting, false for not
     */
    public boolean isConnectedOrConnecting()
    {
        // Retrieve the context
        Context context = contextProvider.getContext();
        return isConnectedOrConnecting(context);
    }

    /**
     * Detects whether the device is connected or connecting to the network
     * @param c The application context
     * @return true if connected or connecting, false for not
     */
    public static boolean isConnectedOrConnecting(Context c)
    {
        ConnectivityManager cm = (ConnectivityManager) c.getSystemService(Context.CONNECTIVITY_SERVICE);

        // Counts a connection that is still being set up, so a request may fail even when this
        // returns true.
        NetworkInfo mobile = cm.getNetworkInfo( ConnectivityManager.TYPE_MOBILE );
        return cm.getNetworkInfo( ConnectivityManager.TYPE_WIFI ).isConnectedOrConnecting() ||
                ( mobile != null && mobile.isConnectedOrConnecting() );
    }
}
