/*
 * Evaluates three quirk flags once, at construction: two from the camera quirks and one from the
 * capture-session quirks. If any flag is true, forceCloseSurfaces calls a on every
 * DeferrableSurface in the given list. It does nothing when all three flags are false or the list
 * is null.
 */
package workaround;

import androidx.annotation.NonNull;
import androidx.camera.core.impl.DeferrableSurface;
import androidx.camera.core.impl.r0_2;

import java.util.ArrayList;
import java.util.Iterator;

import app.ui.glue.Logger2;

import quirk.BindQuirkInfo;
import quirk.SurfaceCloseQuirkInfo;
import quirk.SurfaceQuirkInfo;

/**
 * Provides a {@link SurfaceCloseQuirkInfo} quirk workaround when
 * closing a collection of {@link DeferrableSurface}.
 */
public final class DeferrableSurfaceCloser {
    public final boolean hasSurfaceQuirk;
    public final boolean hasBindQuirk;
    public final boolean hasTimeoutQuirk;

    public DeferrableSurfaceCloser(@NonNull r0_2 cameraQuirks,
            @NonNull r0_2 captureSessionQuirks) {
        hasSurfaceQuirk = captureSessionQuirks.a(SurfaceCloseQuirkInfo.class);
        hasBindQuirk = cameraQuirks.a(BindQuirkInfo.class);
        hasTimeoutQuirk = cameraQuirks.a(SurfaceQuirkInfo.class);
    }

    public final void forceCloseSurfaces(ArrayList cURI) {
        // An empty list passes this check and runs no iterations, but the debug line is still
        // logged.
        if ((!hasSurfaceQuirk && !hasBindQuirk && !hasTimeoutQuirk) || cURI == null) {
            return;
        }

        Iterator itr = cURI.iterator();
        while (itr.hasNext()) {
            ((DeferrableSurface) itr.next()).a();
        }

        Logger2.debug("ForceCloseDeferrableSurface", "deferrableSurface closed");
    }
}
