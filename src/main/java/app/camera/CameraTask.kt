/*
 * Checks whether the first back-facing camera can output JPEG at 1280x720 or larger, and calls the
 * view's ensureCameraPermission when it cannot. Any id other than 0 just performs the wrapped
 * DeferredAction. The presenter starts the check through AsyncTask.execute, so the camera queries
 * run off the calling thread.
 */
package app.camera

import android.content.Context
import android.graphics.ImageFormat
import android.hardware.camera2.CameraAccessException
import android.hardware.camera2.CameraCharacteristics
import android.hardware.camera2.CameraManager
import tasks.DeferredAction

/**
 * The id picks the branch and the type that delegate is cast to, so a mismatched pair fails with
 * ClassCastException.
 */
internal class CameraTask(private val delegate: Any, private val id: Int) : Runnable {
    override fun run() {
        when (id) {
            0 -> {
                val presenter = delegate as CrappyCameraPresenter
                val context: Context = presenter.applicationContext
                val manager = context.getSystemService(Context.CAMERA_SERVICE) as CameraManager
                fun cameraIds(
                    cameraManager: CameraManager
                ): List<String> {
                    return try {
                        // Keeps only cameras that report LENS_FACING_BACK. A camera is dropped if
                        // its characteristics throw AssertionError or the RuntimeException for an
                        // already released camera, and any other RuntimeException propagates.
                        cameraManager.cameraIdList.filter { cameraId ->
                            try {
                                val facing = cameraManager.getCameraCharacteristics(cameraId)
                                    .get(CameraCharacteristics.LENS_FACING)
                                facing == CameraCharacteristics.LENS_FACING_BACK
                            } catch (assertionError: AssertionError) {
                                false
                            } catch (runtimeException: RuntimeException) {
                                if (runtimeException.message !=
                                    "Camera is being used after Camera.release() was called"
                                ) {
                                    throw runtimeException
                                }
                                false
                            }
                        }
                    } catch (accessException: CameraAccessException) {
                        // If the id list itself cannot be read, no camera qualifies, and the code
                        // goes on to the ensureCameraPermission call below.
                        emptyList()
                    }
                }

                val cameraIds = cameraIds(manager)
                // Only the first back-facing camera is checked.
                val cameraId = cameraIds.firstOrNull()
                if (cameraId != null) {
                    val characteristics = manager.getCameraCharacteristics(cameraId)
                    val sizes = characteristics
                        .get(CameraCharacteristics.SCALER_STREAM_CONFIGURATION_MAP)
                        ?.getOutputSizes(ImageFormat.JPEG)
                    // forEach is inline, so this return leaves run() itself. For example, with
                    // sizes 640x480 and 1920x1080 it stops at the second size, while a lone
                    // 1024x768 falls through to ensureCameraPermission.
                    sizes?.forEach { size ->
                        if (size.width >= 1280 && size.height >= 720) {
                            return
                        }
                    }
                }
                presenter.view.ensureCameraPermission()
            }
            else -> (delegate as DeferredAction).perform()
        }
    }
}
