/*
 * Adapts a t_2 to FrameSource by forwarding the timestamp, config and callback calls to the
 * wrapped delegate, one call each, while getDefaultValue answers 0 without consulting it.
 */
package app.camera2;

import glue.FrameSource;

import capture.CaptureInfo;

import androidx.annotation.NonNull;
import androidx.camera.core.impl.D0_2;
import androidx.camera.core.impl.t_2;

public final class CameraControlWrapper implements FrameSource
{
    public final t_2 delegate;

    public CameraControlWrapper(@NonNull final t_2 delegate) {
        this.delegate = delegate;
    }

    @Override
    public final long getTimestamp() {
        return this.delegate.b();
    }

    @Override
    @NonNull
    public final D0_2 getConfig() {
        return this.delegate.c();
    }

    @Override
    public final void setCallback(@NonNull final CaptureInfo.Callback callback) {
        // The callback is handed over as is, and this wrapper keeps no reference to it.
        this.delegate.d(callback);
    }

    @Override
    public final int getDefaultValue() {
        return 0;
    }
}
