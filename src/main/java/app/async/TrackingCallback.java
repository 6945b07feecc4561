/*
 * Single-method callback that is handed a DataCaptureContext.
 */
package app.async;

public interface TrackingCallback {

    void onCallback(DataCaptureContext dataCaptureContext);

}
