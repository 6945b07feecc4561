/*
 * Singleton whose parameters come from CameraConfig.copy applied to the inherited defaultParams,
 * computed once when the class initializes.
 */
package app.camera.quirks;

import org.jetbrains.annotations.NotNull;

/**
 * Models matching sm-n950.*, with their own camera parameters.
 */
public final class SamsungNote8Quirk extends DeviceQuirkBase {
    @NotNull
    public static final SamsungNote8Quirk INSTANCE = new SamsungNote8Quirk();
    @NotNull public static final String MODEL_PATTERN = "sm-n950.*";
    /**
     * INSTANCE is declared above, so static initialization has already built it when PARAMS reads
     * its defaultParams.
     */
    @NotNull public static final CameraConfig PARAMS = CameraConfig.copy(INSTANCE.defaultParams, false, 0.0f, false, false, 61);

    @Override
    @NotNull
    public String getModelPattern() {
        return MODEL_PATTERN;
    }

    @Override
    @NotNull
    public CameraConfig getParams() {
        return PARAMS;
    }
}
