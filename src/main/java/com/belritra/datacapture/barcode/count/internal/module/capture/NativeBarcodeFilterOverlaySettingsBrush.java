/*
 * Bridges to native code for creating barcode-filter overlay settings from a brush. The static
 * create forwards to the native CppProxy.create. CppProxy owns a nonzero native handle and
 * releases it exactly once, either through an explicit destroy call or at finalization.
 */
package com.belritra.datacapture.barcode.count.internal.module.capture;

import com.belritra.datacapture.core.internal.sdk.ui.style.NativeBrush;
import com.belritra.datacapture.internal.sdk.annotations.DjinniGenerated;

import java.util.concurrent.atomic.AtomicBoolean;

@DjinniGenerated
public abstract class NativeBarcodeFilterOverlaySettingsBrush {
  public static NativeBarcodeFilterOverlaySettings create(NativeBrush brush) {
    return CppProxy.create(brush);
  }

  @DjinniGenerated
  public static final class CppProxy extends NativeBarcodeFilterOverlaySettingsBrush {
    public final AtomicBoolean destroyed = new AtomicBoolean(false);
    private final long nativeRef;

    private native void nativeDestroy(long j);

    private CppProxy(long nativeRef) {
      // A zero handle is rejected at construction, so nativeDestroy never receives zero.
      if (nativeRef != 0) {
        this.nativeRef = nativeRef;
        return;
      }
      throw new RuntimeException("nativeRef is zero");
    }

    public void _djinni_private_destroy() {
      // getAndSet makes a second call, or an explicit call racing the finalizer, skip
      // nativeDestroy.
      if (!this.destroyed.getAndSet(true)) {
        nativeDestroy(this.nativeRef);
      }
    }

    @Override
    public void finalize() throws Throwable {
      // Runs the same once-only release before the superclass finalizer.
      _djinni_private_destroy();
      super.finalize();
    }

    public static native NativeBarcodeFilterOverlaySettings create(NativeBrush nativeBrush);
  }
}
