/*
 * Receives start, stop, update and error notifications for a DataCaptureContext; the update and
 * error calls also get a second, non-null argument.
 */
package app.async;

import org.jetbrains.annotations.NotNull;

public interface TrackingListener {

    void onStart(@NotNull DataCaptureContext dataCaptureContext);

    void onStop(@NotNull DataCaptureContext dataCaptureContext);

    void onUpdate(@NotNull DataCaptureContext dataCaptureContext, @NotNull com.belritra.datacapture.core.data.a_2 event);

    void onError(
        @NotNull DataCaptureContext dataCaptureContext,
        @NotNull com.belritra.datacapture.core.data.a_2 event
    );

}
