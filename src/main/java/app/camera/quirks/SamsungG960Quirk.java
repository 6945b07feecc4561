/*
 * Singleton whose only override is the model regex. Its sm-g965.* branch overlaps
 * SamsungG965Quirk's pattern, and all else comes from DeviceQuirkBase.
 */
package app.camera.quirks;

import org.jetbrains.annotations.NotNull;

/**
 * Models matching sm-g960.* and sm-g965.*.
 */
public final class SamsungG960Quirk extends DeviceQuirkBase {
    @NotNull
    public static final SamsungG960Quirk INSTANCE = new SamsungG960Quirk();
    @NotNull public static final String MODEL_PATTERN = "sm-g960.*|sm-g965.*";

    @Override
    @NotNull
    public String getModelPattern() {
        return MODEL_PATTERN;
    }

}
