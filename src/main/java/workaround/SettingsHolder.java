package workaround;

import androidx.annotation.NonNull;
import androidx.camera.core.impl.r0_2;

import quirk.SettingsInfo;

/**
 * Holds the {@link SettingsInfo} value read from a {@link r0_2} instance.
 */
public final class SettingsHolder {

    public final SettingsInfo settings;

    public SettingsHolder(@NonNull r0_2 quirks) {
        // Stored without a null check, so callers must handle a missing quirk.
        settings = quirks.b(SettingsInfo.class);
    }
}
