package app.camera.quirks;

import org.jetbrains.annotations.NotNull;

/**
 * Models matching sm-s901.*, sm-s906.* and sm-s908, which need the focus workaround.
 */
public final class SamsungS901Quirk extends DeviceProfile {
    @NotNull
    public static final SamsungS901Quirk INSTANCE = new SamsungS901Quirk();
    /**
     * "sm-s908" has no wildcard, so it matches that exact model only.
     */
    @NotNull public static final String MODEL_PATTERN = "sm-s901.*|sm-s906.*|sm-s908";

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
