/*
 * Declares the USE_CASE_EVENT_CALLBACK key, typed by UseCaseEvents.Callback, and a getter that
 * configs extending t0_2 implement to return it.
 */
package app.camera2;

import androidx.camera.core.impl.M_2;
import androidx.camera.core.impl.t0_2;

import glue.UseCaseEvents;

public interface UseCaseEventConfig extends t0_2
{
    public static final androidx.camera.core.impl.d_2 USE_CASE_EVENT_CALLBACK = M_2.a_2.a(UseCaseEvents.Callback.class, "camerax.core.useCaseEventCallback");
    
    UseCaseEvents.Callback getUseCaseEventCallback();
}
