/*
 * Receives session notifications for a DataCaptureContext: start, stop, update and error, plus
 * attach and detach calls that each carry a TrackingCallback.
 */
package app.async;

import app.session.SessionError;

import app.camera.source.SessionUpdate;

import org.jetbrains.annotations.NotNull;

public interface TrackingSessionListener {

    void onSessionStart(@NotNull DataCaptureContext dataCaptureContext);

    void onSessionStop(@NotNull DataCaptureContext dataCaptureContext);

    void onSessionUpdate(@NotNull DataCaptureContext dataCaptureContext, SessionUpdate sessionUpdate);

    void onSessionError(@NotNull DataCaptureContext dataCaptureContext, @NotNull SessionError sessionError);

    void onSessionAttach(@NotNull DataCaptureContext dataCaptureContext, @NotNull TrackingCallback trackingCallback);

    void onSessionDetach(@NotNull DataCaptureContext dataCaptureContext, @NotNull TrackingCallback trackingCallback);

}
