package app.camera.quirks;

import android.annotation.TargetApi;
import android.hardware.camera2.CaptureRequest;

public final class CaptureKeyHolder {
    /**
     * The key is built eagerly when the class loads; the annotation does not guard that.
     */
    @TargetApi(29)
    public static final CaptureRequest.Key<Integer> BARCODE_APP_KEY = CaptureKeys.createBarcodeAppKey(Integer.TYPE);
}
