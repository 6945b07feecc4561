/*
 * Calls TelephonyManager.getManufacturerCode and discards the code, so callers get nothing back.
 */
package platform.bridge;

import android.telephony.TelephonyManager;

public final class TelephonyCodeHelper {
    public static void getManufacturerCode(TelephonyManager telephonyManager) {
        telephonyManager.getManufacturerCode();
    }
}
