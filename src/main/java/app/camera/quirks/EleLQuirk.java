/*
 * Singleton whose one override returns its model regex; every other method comes unchanged from
 * DeviceQuirkBase.
 */
package app.camera.quirks;

import org.jetbrains.annotations.NotNull;

/**
 * Models matching ele-l followed by two digits.
 */
public final class EleLQuirk extends DeviceQuirkBase {
    @NotNull
    public static final EleLQuirk INSTANCE = new EleLQuirk();
    @NotNull public static final String MODEL_PATTERN = "ele-l[0-9]{2}";

    @Override
    @NotNull
    public String getModelPattern() {
        return MODEL_PATTERN;
    }
}
