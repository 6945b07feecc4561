/*
 * The constructor records whether CameraQuirks.quirks.b gives a non-null FlashAeModeInfo.
 * hasFlashAutoMode scans the requests' CONTROL_AE_MODE values only when that flag and
 * isFlashEnabled are both true.
 */
package workaround;

import android.hardware.camera2.CaptureRequest;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.Iterator;

import quirk.CameraQuirks;
import quirk.FlashAeModeInfo;

public final class FlashAeModeChecker {

  public final boolean aeQuirkEnabled;

  public FlashAeModeChecker() {
    aeQuirkEnabled =
        (FlashAeModeInfo) CameraQuirks.quirks.b(FlashAeModeInfo.class) != null;
  }

  // True when the quirk applies and any request uses an auto or always flash AE mode.
  public final boolean hasFlashAutoMode(@NonNull ArrayList
                                        captureRequestList, boolean isFlashEnabled) {
    if (aeQuirkEnabled && isFlashEnabled) {
      Iterator itr = captureRequestList.iterator();
      while (itr.hasNext()) {
        CaptureRequest captureRequest = (CaptureRequest) itr.next();
        // Returns on the first matching request, and any other AE mode continues the scan. An
        // empty list, or either flag false, yields false.
        switch (captureRequest.get(CaptureRequest.CONTROL_AE_MODE)) {
          case CaptureRequest.CONTROL_AE_MODE_ON_AUTO_FLASH:
          case CaptureRequest.CONTROL_AE_MODE_ON_ALWAYS_FLASH:
            return true;
        }
      }
    }
    return false;
  }
}
