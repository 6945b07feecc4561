/*
 * Creates the Integer-typed capture-request key once, at class load, through CaptureKeys, and
 * marks the field for API level Q.
 */
package app.camera.quirks;

import android.annotation.TargetApi;
import android.hardware.camera2.CaptureRequest;
import android.os.Build;

public final class CaptureKeyHolder {
    @TargetApi(Build.VERSION_CODES.Q)
    public static final CaptureRequest.Key<Integer> BARCODE_APP_KEY = CaptureKeys.createBarcodeAppKey(Integer.TYPE);
}
