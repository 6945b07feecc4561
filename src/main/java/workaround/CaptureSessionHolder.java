package workaround;

import quirk.CameraQuirks;
import quirk.SessionInfo;

/**
 * Holds the {@link SessionInfo} quirk read from the device quirks.
 */
public final class CaptureSessionHolder {
    public final SessionInfo sessionQuirk;

    public CaptureSessionHolder() {
        // Reads the global CameraQuirks set, not a quirks instance passed in.
        SessionInfo sessionInfo = CameraQuirks.quirks.b(SessionInfo.class);
        sessionQuirk = sessionInfo;
    }
}
