package app.camera.quirks;

import org.jetbrains.annotations.NotNull;

/**
 * Models matching sm-g991.*, sm-g998.* and their carrier variants, which need the focus workaround.
 */
public final class SamsungG991Quirk extends DeviceProfile {
    @NotNull
    public static final SamsungG991Quirk INSTANCE = new SamsungG991Quirk();
    /**
     * Mixes wildcard prefixes with exact carrier model names.
     */
    @NotNull public static final String MODEL_PATTERN = "sm-g991.*|sc-51b|scg09|sm-g998.*|sc-52b";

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
