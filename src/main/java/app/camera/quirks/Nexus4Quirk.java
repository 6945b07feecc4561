/*
 * Singleton whose parameters come from CameraConfig.copy applied to the inherited defaultParams,
 * computed once when the class initializes.
 */
package app.camera.quirks;

import org.jetbrains.annotations.NotNull;

/**
 * Model "nexus 4", with its own camera parameters.
 */
public final class Nexus4Quirk extends CameraQuirkBase {
    @NotNull public static final Nexus4Quirk INSTANCE = new Nexus4Quirk();
    @NotNull public static final String MODEL_NAME = "nexus 4";
    /**
     * INSTANCE is declared above, so static initialization has already built it when PARAMS reads
     * its defaultParams.
     */
    @NotNull public static final CameraConfig PARAMS = CameraConfig.copy(INSTANCE.defaultParams, false, 0.0f, true, false, 47);

    @Override
    @NotNull
    public String getModelName() {
        return MODEL_NAME;
    }

    @Override
    @NotNull
    public CameraConfig getParams() {
        return PARAMS;
    }
}
