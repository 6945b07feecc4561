package com.adyen.threeds2.internal.deviceinfo.parameter.wifi;

import android.net.wifi.WifiManager;

/**
 * Provides access to 6GHz band Wi-Fi check.
 *
 */
public final class WifiBandChecker {

    /**
     * Queries whether the device supports the 6GHz band; the result is discarded.
     *
     * @param wifiManager Corresponding instance of {@link WifiManager}.
     */
    public static void check6GHzBand(final WifiManager wifiManager) {
        wifiManager.is6GHzBandSupported();
    }
}
