package workaround;

import androidx.annotation.NonNull;
import androidx.camera.core.impl.r0_2;

import quirk.OptionalFeatureInfo;

/**
 * Holds optional feature flags derived from the {@link OptionalFeatureInfo} quirk.
 */
public final class OptionalFeatureFlags {
    /**
     * Starts false and is never set by this class. Only supported comes from the quirk.
     */
    public boolean enabled = false;

    // {@code true} if the quirk is present.
    public final boolean supported;

    public OptionalFeatureFlags(@NonNull r0_2 quirks) {
        OptionalFeatureInfo optionalFeatureQuirk = quirks.b(OptionalFeatureInfo.class);
        supported = optionalFeatureQuirk != null;
    }
}
