/*
 * Builds a camera2 request key under one fixed vendor-prefixed name, typed by whatever class the
 * caller passes.
 */
package app.camera.quirks;

import android.hardware.camera2.CaptureRequest;

public final class CaptureKeys {
    public static CaptureRequest.Key createBarcodeAppKey(Class type) {
        return new CaptureRequest.Key("samsung.android.control.setBarcodeApp", type);
    }
}
