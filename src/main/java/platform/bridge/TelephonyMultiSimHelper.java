/*
 * Queries TelephonyManager.isMultiSimSupported and drops the result, so callers receive no value.
 */
package platform.bridge;

import android.telephony.TelephonyManager;

public final class TelephonyMultiSimHelper {
    public static void isMultiSimSupported(TelephonyManager telephonyManager) {
        telephonyManager.isMultiSimSupported();
    }
}
