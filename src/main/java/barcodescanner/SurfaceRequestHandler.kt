/*
 * Supplies CameraX preview frames to a SurfaceTexture. Each surface request resizes the texture
 * buffer to the requested resolution, wraps the texture in a new Surface and hands it over on the
 * owner's mainExecutor.
 */
package barcodescanner

import android.graphics.SurfaceTexture
import android.view.Surface
import androidx.camera.core.Preview
import androidx.camera.core.SurfaceRequest

class SurfaceRequestHandler(
    private val surfaceTexture: SurfaceTexture,
    private val owner: BarcodeScanner
) : Preview.SurfaceProvider {
    override fun onSurfaceRequested(request: SurfaceRequest) {
        surfaceTexture.setDefaultBufferSize(
            request.resolution.width,
            request.resolution.height
        )
        // The completion callback releases the surface once the camera is done with it.
        val surface = Surface(surfaceTexture)
        request.provideSurface(surface, owner.mainExecutor) { surface.release() }
    }
}
