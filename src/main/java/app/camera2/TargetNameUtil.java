/*
 * Static helpers that read TARGET_NAME and cast the result to String.
 */
package app.camera2;

import androidx.annotation.NonNull;
import androidx.camera.core.impl.G0_2;

public final class TargetNameUtil
{
    public static String retrieveTargetName(final TargetConfig targetConfig, final String s) {
        // The caller's fallback s is passed to z along with the key.
        return (String)targetConfig.z(TargetConfig.TARGET_NAME, s);
    }
    
    @NonNull
    public static String getTargetName(final G0_2 config) {
        return (String)config.b(TargetConfig.TARGET_NAME);
    }
}
