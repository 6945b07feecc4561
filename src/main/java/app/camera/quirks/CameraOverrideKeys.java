/*
 * Holds one constant list of fourteen camera setting key names, from "api" through
 * "closestResolutionTo12MPForFourToThreeAspectRatio", built at class load from a string array via
 * u_2.k.
 */
package app.camera.quirks;

import java.util.List;

public final class CameraOverrideKeys {
    public static final List<String> CAMERA_OVERRIDE_KEYS = kotlin.collections.u_2.k(new String[]{"api", "manualLensPosition", "overwriteWithHighestResolution", "focusStrategy", "exposureTargetBias", "minFrameRate", "colorCorrection", "toneMappingCurve", "edgeEnhancementMode", "noiseReductionMode", "regionStrategy", "preferredAspectRatio", "arbitraryVideoResolution", "closestResolutionTo12MPForFourToThreeAspectRatio"});
}
