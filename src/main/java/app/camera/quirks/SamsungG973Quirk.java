/*
 * Singleton that overrides only the model regex and returns true for the focus workaround; other
 * behavior comes from DeviceQuirkBase.
 */
package app.camera.quirks;

import org.jetbrains.annotations.NotNull;

/**
 * Models matching sm-g973.*, which need the focus workaround.
 */
public final class SamsungG973Quirk extends DeviceQuirkBase {
    @NotNull
    public static final SamsungG973Quirk INSTANCE = new SamsungG973Quirk();
    @NotNull public static final String MODEL_PATTERN = "sm-g973.*";

    @Override
    @NotNull
    public String getModelPattern() {
        return MODEL_PATTERN;
    }

    @Override
    public boolean needsFocusWorkaround() {
        return true;
    }
}
