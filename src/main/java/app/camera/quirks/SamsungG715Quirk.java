/*
 * Singleton profile that reports both workaround flags as true for every matching model. Its
 * pattern lists five exact variants joined by |, and everything else comes from DeviceProfile.
 */
package app.camera.quirks;

import org.jetbrains.annotations.NotNull;

/**
 * sm-g715 models, which need both workarounds.
 */
public final class SamsungG715Quirk extends DeviceProfile {
    @NotNull
    public static final SamsungG715Quirk INSTANCE = new SamsungG715Quirk();
    @NotNull public static final String MODEL_PATTERN = "sm-g715fn|sm-g715f|sm-g715u1|sm-g715u|sm-g715w";

    @Override
    @NotNull
    public String getModelPattern() {
        return MODEL_PATTERN;
    }

    @Override
    public boolean needsWorkaround() {
        return true;
    }

    @Override
    public boolean needsFocusWorkaround() {
        return true;
    }
}
