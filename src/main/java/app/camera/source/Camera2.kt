/*
 * Wraps an AndroidCameraSource, delegating the FrameSourceWrapper members to it, and fans out
 * native camera events to registered listeners. At construction it registers one adapter with the
 * native camera. The adapter reaches this object only through a weak reference, which keeps the
 * native side from holding the Camera2 alive. The companion builds a registry that maps each
 * camera API to its implementation, and Factory assembles the native camera, source and
 * controller.
 */
package app.camera.source

import app.camera.quirks.Camera1Api
import app.camera.quirks.Camera2Api
import app.camera.quirks.CameraInfoProvider
import app.camera.quirks.CollectionUtils
import app.camera.quirks.FrameSourceController
import app.camera.quirks.QuirkRegistry
import app.context.AppContextHolder

import android.content.Context
import android.hardware.camera2.CameraManager

import com.belritra.datacapture.core.data.a_2
import com.belritra.datacapture.core.internal.module.source.NativeCameraApi
import com.belritra.datacapture.core.internal.module.source.NativeCameraDelegate
import com.belritra.datacapture.core.internal.module.source.i_2
import com.belritra.datacapture.core.internal.sdk.source.NativeAndroidCamera
import com.belritra.datacapture.core.source.FrameSourceState

import java.lang.ref.WeakReference
import java.util.concurrent.CopyOnWriteArraySet

class Camera2 constructor(cameraSource: AndroidCameraSource, private val controller: FrameSourceController) : FrameSource, FrameSourceWrapper by cameraSource  {

    /**
     * CopyOnWriteArraySet ignores a duplicate add, and iteration works on a snapshot, so a
     * listener added during dispatch does not throw and waits for the next event.
     */
    private val listeners: MutableCollection<FrameSourceListener> = CopyOnWriteArraySet<FrameSourceListener>()

    /** Registers [listener] for the state changes and frames this camera forwards. */
    fun addListener(listener: FrameSourceListener) {
        listeners.add(listener)
    }

    /**
     * Runs after the listeners initializer because Kotlin initializes properties and init blocks
     * in declaration order.
     */
    init {
        // Add a listener to forward events to all registered listeners
        val listener = NativeListenerAdapter(
            WeakFrameSourceListener(this),
            this)

        cameraSource.camera.addListenerAsync(listener)
    }

    /**
     * Holds Camera2 weakly; once it is collected, owner.get() returns null and every callback
     * becomes a no-op.
     */
    class WeakFrameSourceListener constructor(owner: Camera2): FrameSourceListener {
        private val owner: WeakReference<Camera2> = WeakReference(owner)
        /**
         * Start and stop events are not forwarded; only state changes and frames reach the
         * registered listeners.
         */
        override fun onStarted(frameSource: FrameSource) {}

        override fun onStateChanged(frameSource: FrameSource, newState: FrameSourceState) {
            owner.get()?.let { camera ->
                for (listener: FrameSourceListener in camera.listeners) {
                    // Forwards the frameSource received from the adapter rather than substituting
                    // this Camera2.
                    listener.onStateChanged(frameSource, newState)
                }
            }
        }

        override fun onStopped(frameSource: FrameSource) {}

        override fun onDataReceived(frameSource: FrameSource, frame: a_2) {
            owner.get()?.let { camera ->
                for (listener: FrameSourceListener in camera.listeners) {
                    listener.onDataReceived(frameSource, frame)
                }
            }
        }
    }

    companion object {
        /**
         * Built when the companion is first accessed, so AppContextHolder.applicationContext must
         * already be set; both API entries receive the same quirkSelector value.
         */
        val apiRegistry: i_2 = run {
            val cameraManager = AppContextHolder.applicationContext.getSystemService(Context.CAMERA_SERVICE) as CameraManager
            i_2(
                QuirkRegistry.quirkSelector.value, mapOf(
                    NativeCameraApi.CAMERA1 to Camera1Api(),
                    NativeCameraApi.CAMERA2 to Camera2Api(
                        cameraManager = cameraManager,
                        quirks = QuirkRegistry.quirkSelector.value,
                        cameraInfoProvider = CameraInfoProvider(cameraManager)
                    )
                )
            )
        }
    }

    object Factory {
        fun create(
            delegate: NativeCameraDelegate,
        ): Camera2 {
            // The delegate supplies the camera position and id used to create the native camera.
            val cameraSource = AndroidCameraSource(
                NativeAndroidCamera.create(delegate, delegate.getCameraPosition(), delegate.getCameraId())
            )
            return Camera2(
                cameraSource,
                FrameSourceController(
                    cameraSource,
                    CollectionUtils()
                )
            )
        }
    }
}
