package app.camera.quirks;

import org.jetbrains.annotations.NotNull;

/**
 * Models matching sm-g965.*, scv39 and sc-03k, which need the focus workaround.
 */
public final class SamsungG965Quirk extends DeviceProfile {
    @NotNull
    public static final SamsungG965Quirk INSTANCE = new SamsungG965Quirk();
    /**
     * Alternation: any one of the three alternatives matches.
     */
    @NotNull public static final String MODEL_PATTERN = "sm-g965.*|scv39|sc-03k";

    @Override
    @NotNull
    public String getModelPattern() {
        return MODEL_PATTERN;
    }

    @Override
    public boolean needsFocusWorkaround() {
        // Matching devices get the focus workaround instead of the base default.
        return true;
    }
}
