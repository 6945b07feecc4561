/*
 * Singleton whose parameters come from CameraConfig.copy applied to the inherited defaultParams,
 * computed once when the class initializes.
 */
package app.camera.quirks;

import org.jetbrains.annotations.NotNull;

/**
 * Model gt-p1000, with its own camera parameters.
 */
public final class GtP1000Quirk extends CameraQuirkBase {
    @NotNull
    public static final GtP1000Quirk INSTANCE = new GtP1000Quirk();
    @NotNull public static final String MODEL_NAME = "gt-p1000";
    /**
     * INSTANCE is declared above, so static initialization has already built it when PARAMS reads
     * its defaultParams.
     */
    @NotNull public static final CameraConfig PARAMS = CameraConfig.copy(INSTANCE.defaultParams, true, 0.0f, false, false, 58);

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
