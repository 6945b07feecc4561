/*
 * One class serves three interfaces, choosing behaviour by kind and target. transform encodes a
 * value with an OETF: kind 0 uses an Android ColorSpace.Rgb, and any other kind uses an
 * RgbColorSpace and clamps the result to its range. apply treats target as a ProcessingSession and
 * moves it from SESSION_INITIALIZED to ON_CAPTURE_SESSION_STARTED, after building its request
 * processor and notifying the session processor. It then replays any stored session config and
 * pending requests.
 */
package platform.bridge;

import android.graphics.ColorSpace;

import androidx.camera.core.impl.DeferrableSurface;
import androidx.camera.core.impl.SessionProcessorSurface;
import androidx.camera.core.impl.w0_2;

import camera.CameraRequestProcessor;
import camera.CaptureSessionHandle;
import camera.ProcessingSession;
import checks.StateChecks;
import colorspace.DoubleTransform;
import colorspace.RgbColorSpace;
import function.ValueFunction;
import logging.CameraLog;
import transfer.TransferFunctions;

import java.util.ArrayList;
import java.util.List;

import kotlin.ranges.RangesKt;

public final class ProcessingSessionCallback implements DoubleTransform, TransferFunctions.EncodingFunction, ValueFunction {
    public final Object target;
    /**
     * Only transform reads kind; apply always casts target to ProcessingSession.
     */
    public final int kind;

    public ProcessingSessionCallback(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public double transform(double d) {
        return switch (kind) {
            case 0 -> ((ColorSpace.Rgb) target).getOetf().applyAsDouble(d);
            default -> {
                final RgbColorSpace rgb = (RgbColorSpace) target;
                // Clamping comes after encoding, so with a range of 0 to 1 an encoded 1.2 becomes
                // 1.0.
                yield RangesKt.coerceIn(rgb.oetf.transform(d), rgb.minValue, rgb.maxValue);
            }
        };
    }

    @Override
    public Object apply(Object result) {
        final ProcessingSession handler = (ProcessingSession) target;
        CaptureSessionHandle captureSession = handler.captureSession;
        boolean allSurfaceStart = handler.state == ProcessingSession.ProcessorState.SESSION_INITIALIZED;
        StateChecks.checkState("Invalid state state:" + handler.state, allSurfaceStart);
        List<DeferrableSurface> surfaces = handler.processorSessionConfig.getSurfaces();
        ArrayList<SessionProcessorSurface> processorSurfaces = new ArrayList<>();
        for (DeferrableSurface surface : surfaces) {
            StateChecks.checkState("Surface must be SessionProcessorSurface", surface instanceof SessionProcessorSurface);
            processorSurfaces.add((SessionProcessorSurface) surface);
        }
        handler.requestProcessor = new CameraRequestProcessor(captureSession, processorSurfaces);
        CameraLog.debug("ProcessingCaptureSession", "== onCaptureSessinStarted (id = " + handler.instanceId + ")");
        handler.sessionProcessor.onCaptureSessionStart();
        // The state advances after onCaptureSessionStart returns and before the config and pending
        // requests are replayed.
        handler.state = ProcessingSession.ProcessorState.ON_CAPTURE_SESSION_STARTED;
        w0_2 cb = handler.sessionConfig;
        if (cb != null) {
            handler.setSessionConfig(cb);
        }

        if (handler.pendingRequests != null) {
            handler.issueRequests(handler.pendingRequests);
            // Clearing after issuing keeps a later call from sending the same batch again.
            handler.pendingRequests = null;
        }

        return null;
    }
}
