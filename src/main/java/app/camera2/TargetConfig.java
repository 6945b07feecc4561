/*
 * Declares the keys TARGET_CLASS, typed Class, and TARGET_NAME, typed String, plus two accessors
 * for the target name: one with no fallback and one taking a default.
 */
package app.camera2;

import androidx.annotation.NonNull;
import androidx.camera.core.impl.M_2;
import androidx.camera.core.impl.t0_2;

public interface TargetConfig<T> extends t0_2
{
    @NonNull
    public static final androidx.camera.core.impl.d_2 TARGET_CLASS = M_2.a_2.a(Class.class, "camerax.core.target.class");
    @NonNull
    public static final androidx.camera.core.impl.d_2 TARGET_NAME = M_2.a_2.a(String.class, "camerax.core.target.name");
    
    @NonNull
    String getTargetNameValue();
    
    String lookupTargetName(final String defaultValue);
}
