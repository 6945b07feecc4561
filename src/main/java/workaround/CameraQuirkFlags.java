/*
 * Records two booleans at construction. flashQuirkPresent comes from quirks.a for QuirkMarker.
 * exposureQuirkPresent is whether CameraQuirks.quirks.b gives a non-null QuirkCatalog.
 */
package workaround;

import androidx.annotation.NonNull;
import androidx.camera.core.impl.r0_2;

import quirk.CameraQuirks;
import quirk.QuirkCatalog;
import quirk.QuirkMarker;

public final class CameraQuirkFlags {
  public final boolean exposureQuirkPresent;
  public final boolean flashQuirkPresent;

  public CameraQuirkFlags(@NonNull r0_2 quirks) {
    flashQuirkPresent = quirks.a(QuirkMarker.class);
    exposureQuirkPresent = CameraQuirks.quirks.b(QuirkCatalog.class) != null;
  }
}
