package com.adyen.threeds2.internal.deviceinfo.parameter.build;

import android.os.Build;

/**
 * Provides access to the hardware serial.
 *
 */
public final class SerialReader {

    /**
     * Requests the hardware serial.
     */
    public static String requestSerial() {
        return Build.getSerial();
    }
}
