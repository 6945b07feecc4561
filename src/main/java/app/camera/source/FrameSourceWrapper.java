/*
 * Wraps a frame source and its Android camera. Callers can read both, set a FrameSourceState
 * directly, or request a state from CameraSettings, which yields a NativeWrappedFuture, while
 * setState returns nothing.
 */
package app.camera.source;

import com.belritra.datacapture.core.internal.module.source.NativeFrameSource;
import com.belritra.datacapture.core.internal.sdk.common.async.NativeWrappedFuture;
import com.belritra.datacapture.core.internal.sdk.source.NativeAndroidCamera;
import com.belritra.datacapture.core.source.FrameSourceState;

import org.jetbrains.annotations.NotNull;

public interface FrameSourceWrapper {
   @NotNull
   NativeAndroidCamera getCamera();

   @NotNull
   NativeWrappedFuture requestState(@NotNull CameraSettings settings);

   void setState(@NotNull FrameSourceState state);

   @NotNull
   NativeFrameSource getFrameSource();
}
