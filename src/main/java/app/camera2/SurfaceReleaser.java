/*
 * Once a surface request reports its result, releases both the Surface and the SurfaceTexture
 * behind it, whatever that result is.
 */
package app.camera2;

import glue.SurfaceRequestResult;

import functions.Consumer;

import android.graphics.SurfaceTexture;
import android.view.Surface;

public final class SurfaceReleaser implements Consumer<SurfaceRequestResult.Result>
{
    public final Surface surface;
    public final SurfaceTexture surfaceTexture;
    
    public SurfaceReleaser(final Surface surface, final SurfaceTexture surfaceTexture) {
        this.surface = surface;
        this.surfaceTexture = surfaceTexture;
    }
    
    @Override
    public final void accept(final SurfaceRequestResult.Result result) {
        // The Surface is released before the texture it draws into.
        this.surface.release();
        this.surfaceTexture.release();
    }
}
