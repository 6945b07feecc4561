/*
 * Holds BACKGROUND_EXECUTOR, a key built from the Executor class and the id
 * camerax.core.thread.backgroundExecutor, for configs that extend t0_2.
 */
package app.camera2;

import androidx.camera.core.impl.M_2;
import androidx.camera.core.impl.t0_2;

import java.util.concurrent.Executor;

public interface BackgroundExecutorConfig extends t0_2
{
    public static final androidx.camera.core.impl.d_2 BACKGROUND_EXECUTOR = M_2.a_2.a(Executor.class, "camerax.core.thread.backgroundExecutor");
}
