package workaround;

import quirk.CameraQuirks;
import quirk.SessionInfo;

/**
 * Holds the {@link SessionInfo} quirk read from the device quirks.
 */
public final class CaptureQuirkHolder {
    public final SessionInfo captureQuirk;

    public CaptureQuirkHolder() {
        // The reference is taken once, from the global quirk set, at construction.
        SessionInfo sessionInfo = CameraQuirks.quirks.b(SessionInfo.class);
        captureQuirk = sessionInfo;
    }
}
