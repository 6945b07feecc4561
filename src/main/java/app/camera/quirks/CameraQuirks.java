package app.camera.quirks;

import android.hardware.Camera;
import android.util.Range;

import com.belritra.datacapture.core.internal.module.source.NativeCameraApi;

import org.jetbrains.annotations.NotNull;

/**
 * Device-specific camera settings and workarounds.
 */
public interface CameraQuirks {
    /**
     * Regex for the device models this quirk applies to.
     */
    @NotNull
    String getModelPattern();

    /**
     * Which camera API implementation to drive for matching devices.
     */
    @NotNull
    NativeCameraApi getApiType();

    /**
     * Applies device-specific settings onto the legacy camera parameters before they are set on
     * the camera.
     */
    void applyParameters(@NotNull Camera.Parameters params);

    boolean needsWorkaround();

    boolean needsFocusWorkaround();

    /**
     * Camera configuration for matching devices.
     */
    @NotNull
    CameraConfig getParams();

    /**
     * Tests a device model string against this quirk's pattern or name.
     */
    boolean matchesModel(@NotNull String model);

    /**
     * Picks a frame-rate range from those the camera reports, bounded by maxFps.
     */
    Range<Integer> selectFpsRange(@NotNull Range<Integer>[] ranges, float maxFps);

    /**
     * Used when selectFpsRange finds nothing suitable.
     */
    Range<Integer> selectFallbackFpsRange(@NotNull Range<Integer>[] ranges, float maxFps);

}
