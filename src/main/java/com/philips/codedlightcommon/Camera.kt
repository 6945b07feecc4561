/*
 * Wraps the Android camera2 API for a native frame consumer. It collects cameras whose
 * auto-exposure can be turned off, opens one, and runs a manual-exposure repeating capture into a
 * 640x480 YUV ImageReader. Each frame's plane 0 goes to the native processCameraFrame with a
 * retain slot index, and cameraFrameProcessed later releases that slot. start posts to the
 * permission thread, where the permission callback runs internalOpen and then internalStart, while
 * stop runs internalStop and then internalClose. Each of these posts its work to the camera-worker
 * thread and blocks on cameraCondition through awaitSafe until that work signals or 3 s pass.
 */
package com.philips.codedlightcommon

import android.Manifest
import android.annotation.SuppressLint
import android.content.Context
import android.graphics.ImageFormat
import android.hardware.camera2.CameraAccessException
import android.hardware.camera2.CameraCaptureSession
import android.hardware.camera2.CameraCaptureSession.CaptureCallback
import android.hardware.camera2.CameraCaptureSession.StateCallback
import android.hardware.camera2.CameraCharacteristics
import android.hardware.camera2.CameraDevice
import android.hardware.camera2.CameraManager
import android.hardware.camera2.CameraManager.AvailabilityCallback
import android.hardware.camera2.CameraMetadata
import android.hardware.camera2.CaptureFailure
import android.hardware.camera2.CaptureRequest
import android.hardware.camera2.TotalCaptureResult
import android.media.Image
import android.media.ImageReader
import android.os.Build
import android.os.Handler
import android.os.HandlerThread
import android.os.SystemClock
import android.util.Log
import android.util.Size
import android.view.Surface

import java.nio.ByteBuffer
import java.util.Collections
import java.util.concurrent.locks.ReentrantLock

import kotlin.concurrent.withLock
import kotlin.math.atan
import kotlin.math.max
import kotlin.math.tan

/**
 * openCamera is reached through the permission callback, and a missing permission there surfaces
 * as the SecurityException caught in internalOpen.
 */
@SuppressLint("MissingPermission")
class Camera(private val nativeCameraCookie: Long) {

  companion object {
    /**
     * Must be assigned before any Camera is constructed, because both init blocks read it and the
     * first one throws when it is null.
     */
    @SuppressLint("StaticFieldLeak")
    @JvmField
    var context: Context? = null

    private val codedLightFrameSize = Size(640, 480)

    /**
     * Matched exactly against Build.MODEL; for these models createCaptureRequest also sets the
     * capture intent to video record.
     */
    private val fpsFixDevices = listOf(
      "EVA-L09",
      "EVA-L19",
      "EVA-DL00",
      "EVA-AL00",
      "EVA-AL10",
      "EVA-L29",
      "EVA-TL00",
      "EVA-CL00",
    )
    /**
     * retainIndex names the retainedFrames slot holding the image, and that index must come back
     * through cameraFrameProcessed before the image is closed. timestamp is on the
     * elapsedRealtimeNanos clock, and buffer is plane 0 read with rowStride.
     */
    @JvmStatic
    external fun processCameraFrame(
      cameraCookie: Long,
      retainIndex: Int,
      timestamp: Long,
      width: Int,
      height: Int,
      buffer: ByteBuffer,
      rowStride: Int,
      cameraRotation: Int,
      focalLength: Float
    )

    /**
     * This class reports error code 0 here on a device error and on failed opens.
     */
    @JvmStatic
    external fun status(cameraCookie: Long, error: Int)
  }

  /**
   * Holds the per-camera data read from CameraCharacteristics; instances are built only through
   * get.
   */
  class UsableCamera private constructor() {
    var id: String = "0"
    var lensFacing: Int = CameraCharacteristics.LENS_FACING_FRONT
    var orientation: Int = 0
    /**
     * In degrees; it stays NaN when the focal length or the sensor size cannot be read.
     */
    var horizontalFieldOfView: Float = Float.NaN
    /**
     * Focal length in pixels, filled in from the first frame's width by onImageAvailableListener;
     * it is NaN until then.
     */
    var fc: Float = Float.NaN

    companion object {
      /**
       * A null mode list gives false. The array is sorted in place because binarySearch needs
       * sorted input, and the result is true only if AE_MODE_OFF is present.
       */
      fun isUsable(cameraCharacteristics: CameraCharacteristics): Boolean {
        cameraCharacteristics.get(CameraCharacteristics.CONTROL_AE_AVAILABLE_MODES)?.let {
          if (it.size > 1) {
            it.sort()
          }

          // The camera is usable only if auto-exposure can be turned off.
          if (it.binarySearch(fromIndex = 0, toIndex = it.size, element = CameraCharacteristics.CONTROL_AE_MODE_OFF) >= 0) {
            return true
          }
        }
        return false
      }

      fun get(
        cameraId: String,
        cameraCharacteristics: CameraCharacteristics,
      ): UsableCamera = UsableCamera().apply {
        id = cameraId

        // A null value throws here; onCameraAvailable catches it, so that camera is never added.
        lensFacing = cameraCharacteristics.get(CameraCharacteristics.LENS_FACING)
          ?: throw CameraAccessException(CameraAccessException.CAMERA_ERROR, "Couldn't fetch lens facing data for the cameraId $cameraId")

        // The orientation is adjusted to match iOS orientation values.
        orientation = getOrientationAdjustedToIOS(cameraCharacteristics)
        horizontalFieldOfView = getHorizontalFieldOfView(cameraCharacteristics)
      }

      private fun getOrientationAdjustedToIOS(cameraCharacteristics: CameraCharacteristics): Int {
        val orientation = cameraCharacteristics.get(CameraCharacteristics.SENSOR_ORIENTATION)
          ?: throw CameraAccessException(CameraAccessException.CAMERA_ERROR, "Couldn't fetch orientation data.")
        // For example, a sensor orientation of 270 gives 180, 90 gives 0, and 0 gives -90.
        return orientation - 90
      }

      private fun getHorizontalFieldOfView(cameraCharacteristics: CameraCharacteristics): Float {
        val focalLengths = cameraCharacteristics.get(CameraCharacteristics.LENS_INFO_AVAILABLE_FOCAL_LENGTHS)
        // Accepts exactly one focal length. A null array, or a lens reporting several focal
        // lengths, yields NaN.
        if (focalLengths?.size != 1) {
          Log.e("Camera", "Focal length can't be determined")
          return Float.NaN
        }
        val focalLength = focalLengths[0].toDouble()
        val size = cameraCharacteristics.get(CameraCharacteristics.SENSOR_INFO_PHYSICAL_SIZE)
        val angleOfViewDegrees: Double
        if (size != null) {
          // The sensor width and the focal length are both in millimetres. For example, width 4.8
          // and focal 4.0 give atan(0.6) ≈ 30.96°, so the angle of view is about 61.9°.
          val angleOfViewRadians = 2 * atan(size.width / 2.0 / focalLength) // 2 * arctan((d / 2) / f)
          angleOfViewDegrees = Math.toDegrees(angleOfViewRadians)
        } else {
          Log.e("Camera", "Sensor size can't be determined")
          return Float.NaN
        }

        return angleOfViewDegrees.toFloat()
      }
    }
  }

  /**
   * Set true by start and false by stop, both on the permission thread. The permission callback
   * opens the camera only while this is true, so a stop before the callback prevents the open.
   */
  internal var running = false

  /**
   * Hosts every camera2 callback, the ImageReader listener and all posted open/start/stop/close
   * work. Its thread starts on the first use of workerHandler, which is the availability
   * registration in the second init.
   */
  private val worker = HandlerThread("camera-worker")
  private val workerHandler by lazy {
    worker.start()
    Handler(worker.looper)
  }

  /**
   * start and stop and the permission callback run here, so their blocking waits on
   * cameraCondition never occupy the worker thread that must run the posted work and signal.
   */
  private val permissionWorker = HandlerThread("camera-worker-permission")
  internal val permissionWorkerHandler by lazy {
    permissionWorker.start()
    Handler(permissionWorker.looper)
  }
  /**
   * cameraLock pairs with cameraCondition. Callers hold it while posting and then await, and the
   * await releases it so the worker block can take it and signal.
   */
  private val cameraLock = ReentrantLock()
  private val permissionLock = ReentrantLock()
  private val retainedLock = ReentrantLock()
  private val cameraCondition = cameraLock.newCondition()
  private val permissionCondition = permissionLock.newCondition()
  private val retainedCondition = retainedLock.newCondition()
  /**
   * Appended on the worker thread and read from other threads. Iteration in setCameraPosition and
   * getUsableCamera also synchronizes on the list itself.
   */
  private val usableCameras = Collections.synchronizedList(mutableListOf<UsableCamera>())
  private var openedCamera: CameraDevice? = null
  private var cameraInUse: UsableCamera? = null
  /**
   * Cleared by internalStart, so the first frame after each start re-anchors the camera-to-system
   * timestamp offset.
   */
  private var timestampsInitialized = false
  private var systemTimestampFrame0 = 0L
  private var cameraTimestampFrame0 = 0L
  private var codedLightFramesReader: ImageReader? = null
  private var cameraCaptureSession: CameraCaptureSession? = null
  /**
   * The last requested exposure and ISO. They are kept even without a session, and onConfigured
   * reapplies them through setExposureIso.
   */
  private var exposureNanos = 16666666L
  private var iso = 100f
  /**
   * Images lent to native code. Its size equals the reader's maxImages of 15.
   */
  private val retainedFrames = arrayOfNulls<Image?>(15)
  /**
   * Queue of repeating requests. Only the head is installed, and captureCallback promotes the next
   * entry when the head completes.
   */
  private val pendingRequests = mutableListOf<CaptureRequest>()
  var permissionRequest: PermissionRequest
  private var cameraManager: CameraManager

  /**
   * Init blocks and property initializers run in source order, so cameraManager is set here before
   * the availability callback object is built and registered below.
   */
  init {
    log("init")

    val ctx = context
    if (ctx == null) {
      throw RuntimeException("A context must be set to the camera wrapper before it is initialized.")
    }

    cameraManager = ctx.getSystemService(Context.CAMERA_SERVICE) as CameraManager
    // The camera id list is queried once; the result is not used.
    try {
      cameraManager.cameraIdList
    } catch (e: CameraAccessException) {
      Log.e("Camera", e.message, e)
    }
  }

  /**
   * camera2 reports each available camera to a newly registered callback, so usableCameras fills
   * in asynchronously on the worker thread after construction. A camera reported available again
   * is appended again, and lookups take the first match.
   */
  private val cameraAvailabilityCallback = object : AvailabilityCallback() {
    override fun onCameraAvailable(cameraId: String) {
      log("onCameraAvailable")
      Log.d("Camera", "onCameraAvailable (id = $cameraId)")
      try {
        cameraManager.getCameraCharacteristics(cameraId).apply {
          if (UsableCamera.isUsable(this)) {
            val camera = UsableCamera.get(cameraId, this)
            usableCameras.add(camera)
          }
        }
      } catch (e: CameraAccessException) {
        Log.e("Camera", e.message, e)
      } catch (e: IllegalArgumentException) {
        // getCameraCharacteristics() may throw here; log it, then ignore it.
        Log.e("Camera", "IllegalArgumentException while getting cameraCharacteristics -> silently discarding")
      }
    }

    override fun onCameraUnavailable(cameraId: String) {
      log("onCameraUnavailable")
      Log.d("Camera", "onCameraUnavailable (id = $cameraId)")
      if (openedCamera?.id == cameraId) {
        // The opened camera is left as it is.
      }
    }
  }

  /**
   * The callback does not check granted; it re-posts to the permission thread and opens and starts
   * only if running is still true.
   */
  init {
    permissionRequest = PermissionRequest(
      context!!,
      Manifest.permission.CAMERA,
      object : PermissionRequest.Callback {
        override fun onPermissionResult(granted: Boolean) {
          log("onPermissionResult")
          permissionWorkerHandler.post {
            if (running) {
              internalOpen()
              internalStart()
            }
          }
        }
      }
    )

    // This is the first use of workerHandler, so the worker thread starts here.
    cameraManager.registerAvailabilityCallback(cameraAvailabilityCallback, workerHandler)
  }

  /**
   * Every path takes cameraLock and signals cameraCondition, which wakes the thread waiting in
   * internalOpen or internalClose.
   */
  private val cameraStateCallback = object : CameraDevice.StateCallback() {
    override fun onClosed(camera: CameraDevice) {
      log("onClosed")
      cameraLock.withLock {
        Log.d("Camera", "onClosed (id = ${camera.id})")
        cameraCondition.signal()
      }
    }

    override fun onDisconnected(camera: CameraDevice) {
      log("onDisconnected")
      cameraLock.withLock {
        Log.d("Camera", "onDisconnected (id = ${camera.id})")
        // The field is cleared only when it refers to this device, so a late callback from an
        // older device leaves the current one alone.
        if (openedCamera?.id == camera.id) {
          openedCamera = null
        }
        camera.close()
        cameraCondition.signal()
      }
    }

    override fun onError(camera: CameraDevice, error: Int) {
      log("onError")
      cameraLock.withLock {
        Log.d("Camera", "onError (id = ${camera.id})")
        if (openedCamera?.id == camera.id) {
          openedCamera = null
        }
        camera.close()
        cameraCondition.signal()
        // Tells the native side the device failed.
        status(nativeCameraCookie, 0)
      }
    }

    // internalStart reads openedCamera. If this callback arrives after the 3 s wait has ended,
    // internalStart finds null and only signals.
    override fun onOpened(camera: CameraDevice) {
      cameraLock.withLock {
        log("onOpened")
        Log.d("Camera", "onOpened (id = ${camera.id})")
        openedCamera = camera
        cameraCondition.signal()
      }
    }
  }

  /**
   * Blocks until every retainedFrames slot is null; releaseFrame signals retainedCondition after
   * each release.
   */
  private fun waitForFrames() {
    log("waitForFrames")
    retainedLock.withLock {
      while (retainedFrames.filterNotNull().isNotEmpty()) {
        try {
          retainedCondition.await()
        } catch (e: InterruptedException) {
        }
      }
    }
  }

  /**
   * onConfigured stores the session, installs a default request and then calls setExposureIso.
   * Because that call posts to the worker, the stored values are queued behind the default request
   * in pendingRequests.
   */
  private val stateCallback = object : StateCallback() {
    override fun onConfigureFailed(session: CameraCaptureSession) {
      log("onConfigureFailed")
      cameraLock.withLock {
        Log.e("Camera", "Failed to configure session!")
        cameraCondition.signal()
      }
    }

    override fun onConfigured(session: CameraCaptureSession) {
      log("onConfigured")
      Log.d("Camera", "onConfigured")
      cameraLock.withLock {
        try {
          cameraCaptureSession = session
          val request = createCaptureRequest(session, 16666666, 100)
          setRepeatingRequest(session, request)
          setExposureIso(exposureNanos, iso)
        } catch (e: CameraAccessException) {
          Log.e("Camera", e.message, e)
        } finally {
          cameraCondition.signal()
        }
      }
    }
  }


  /**
   * Trace: default request R0 is installed and setExposureIso queues R1, giving [R0, R1]. R0's
   * first completed frame removes R0 and installs R1 as repeating. R1's first completion empties
   * the list while R1 keeps repeating, so the next setRepeatingRequest call installs directly.
   */
  private val captureCallback = object : CaptureCallback() {
    override fun onCaptureCompleted(cameraCaptureSession: CameraCaptureSession, captureRequest: CaptureRequest, totalCaptureResult: TotalCaptureResult) {
      pendingRequests.remove(captureRequest)
      if (!pendingRequests.isEmpty()) {
        try {
          cameraCaptureSession.setRepeatingRequest(pendingRequests[0], this, workerHandler)
        } catch (e: CameraAccessException) {
          Log.e("Camera", e.message, e)
        }
      }
    }

    // A failed request is dropped without promoting the next queued one.
    override fun onCaptureFailed(cameraCaptureSession: CameraCaptureSession, captureRequest: CaptureRequest, captureFailure: CaptureFailure) {
      log("onCaptureFailed")
      pendingRequests.remove(captureRequest)
    }

    override fun onCaptureSequenceAborted(cameraCaptureSession: CameraCaptureSession, i: Int) {
      log("onCaptureSequenceAborted")
      Log.e("ZZ", "aborted")
    }
  }

  /**
   * Runs on the permission thread. It posts session creation to the worker and waits up to 3 s for
   * onConfigured or onConfigureFailed, or for an early signal on failure.
   */
  internal fun internalStart() {
    log("internalStart")

    cameraLock.withLock {
      timestampsInitialized = false

      workerHandler.post {
        cameraLock.withLock {
          val camera = openedCamera
          if (camera != null) {
            try {
              val surfaceList = mutableListOf<Surface>()
              // A fresh reader is created on each start, and the old one is closed first so its
              // surface and images are released.
              codedLightFramesReader?.close()
              codedLightFramesReader = createImageReader().also { reader ->
                reader.setOnImageAvailableListener(onImageAvailableListener, workerHandler)
                surfaceList.add(reader.surface)
              }

              camera.createCaptureSession(surfaceList, stateCallback, workerHandler)
            } catch (e: CameraAccessException) {
              Log.e("Camera", e.message, e)
              cameraCondition.signal()
            }
          } else {
            // With no opened camera it signals at once, so the caller is not held for the full
            // timeout.
            cameraCondition.signal()
          }
        }
      }

      awaitSafe(cameraCondition)
    }
  }

  /**
   * Builds a manual request that targets the reader surface. It throws CameraAccessException when
   * no reader exists, and every caller catches that.
   */
  private fun createCaptureRequest(cameraCaptureSession: CameraCaptureSession, sensorExposureTimeInNanos: Long, iso: Int): CaptureRequest {
    log("createCaptureRequest")
    val codedLightFramesSurface = codedLightFramesReader?.surface
    if (codedLightFramesSurface != null) {
      val builder = cameraCaptureSession.device.createCaptureRequest(CameraDevice.TEMPLATE_PREVIEW).apply {
        addTarget(codedLightFramesSurface)
        set(CaptureRequest.CONTROL_AE_MODE, CameraMetadata.CONTROL_AE_MODE_OFF)
        set(CaptureRequest.CONTROL_AWB_MODE, CameraMetadata.CONTROL_AWB_MODE_OFF)
        val model = Build.MODEL
        if (fpsFixDevices.contains(model)) {
          set(CaptureRequest.CONTROL_CAPTURE_INTENT, CameraMetadata.CONTROL_CAPTURE_INTENT_VIDEO_RECORD)
        }

        // Exposure time is capped at 16666666 ns
        val exposure = if (sensorExposureTimeInNanos > 16666666L) 16666666L else sensorExposureTimeInNanos
        set(CaptureRequest.SENSOR_EXPOSURE_TIME, exposure)
        // Sensor frame duration (time between start of exposures) is fixed to 33333333 ns (30 FPS).
        set(CaptureRequest.SENSOR_FRAME_DURATION, 33333333L)
        // For example, ISO 200 on a Nexus 6P becomes 1000, while ISO 1600 stays 1600.
        val mappedIso = when (model) {
          "Nexus 6P" -> {
            // ISO is raised to at least 1000 on this model.
            max(1000, iso)
          }
          else -> iso
        }
        set(CaptureRequest.SENSOR_SENSITIVITY, mappedIso)
      }.build()

      return builder
    }

    throw CameraAccessException(CameraAccessException.CAMERA_ERROR, "Error while creating CL capture surface.")
  }

  /**
   * The request is installed immediately only when nothing is pending; otherwise captureCallback
   * installs it after the requests ahead of it complete.
   */
  private fun setRepeatingRequest(cameraCaptureSession: CameraCaptureSession, captureRequest: CaptureRequest) {
    log("setRepeatingRequest")
    if (pendingRequests.isEmpty()) {
      cameraCaptureSession.setRepeatingRequest(captureRequest, captureCallback, workerHandler)
    }
    pendingRequests.add(captureRequest)
  }

  /**
   * Holds at most 15 acquired images. Acquiring one more throws IllegalStateException, which the
   * listener logs as a dropped frame.
   */
  private fun createImageReader() = ImageReader.newInstance(
    codedLightFrameSize.width, codedLightFrameSize.height, ImageFormat.YUV_420_888, 15
  )

  private val onImageAvailableListener = ImageReader.OnImageAvailableListener { reader ->
    if (cameraCaptureSession != null) {
      cameraInUse?.let {
        try {
          val image = reader.acquireNextImage()
          // Usable camera keeps "fc" field that is initialized to NaN, if is has to be recalculated, we need the image size.
          it.also { uc ->
              if (uc.fc.isNaN()) {
                // For example, width 640 and a 60° field of view give 320 / tan(30°) ≈ 554.3. With
                // a NaN field of view, fc stays NaN and is recomputed on every frame.
                uc.fc = (image.width / 2.0 / tan(Math.toRadians(uc.horizontalFieldOfView.toDouble())/2.0)).toFloat()
              }
            }.let { uc ->
              // The frame stays retained until cameraFrameProcessed releases it.
              val retainIndex = retainFrame(image)
              if (!timestampsInitialized) {
                timestampsInitialized = true
                cameraTimestampFrame0 = image.timestamp
                systemTimestampFrame0 = SystemClock.elapsedRealtimeNanos() // nanos, android monotonic clock
              }

              // Adds the offset captured on the first frame. Example: camera frame0 1,000,000,
              // system frame0 50,000,000 and a frame at camera 1,033,333 give 50,033,333.
              val timestampFrame = image.timestamp - cameraTimestampFrame0 + systemTimestampFrame0

              processCameraFrame(nativeCameraCookie, retainIndex, timestampFrame, image.width, image.height, image.planes[0].buffer, image.planes[0].rowStride, uc.orientation, uc.fc)
            }
        } catch (ex: IllegalStateException) {
          Log.e("Camera", "Dropped camera frame, because no buffers available.")
        }
      }
    }
  }

  /**
   * Returns without waiting. Because request runs on the permission thread, its Handler binds
   * there and the permission callback arrives on that thread.
   */
  fun start() {
    log("start")
    permissionWorkerHandler.post {
      running = true
      permissionRequest.request()
    }
  }

  /**
   * Uses the camera chosen by setCameraPosition, otherwise front and then back. If availability
   * callbacks have not yet filled the list, it signals at once and no camera opens. A successful
   * open is signalled from cameraStateCallback.
   */
  internal fun internalOpen() {
    log("internalOpen")
    cameraLock.withLock {
      workerHandler.post {
        cameraLock.withLock {
          try {
            cameraInUse = cameraInUse ?: getUsableCamera()
            cameraInUse?.let {
              cameraManager.openCamera(it.id, cameraStateCallback, workerHandler)
            } ?: run {
              cameraCondition.signal()
            }
          } catch (e: SecurityException) {
            status(nativeCameraCookie, 0)
            Log.e("Camera", e.message, e)
            cameraCondition.signal()
          } catch (e: CameraAccessException) {
            status(nativeCameraCookie, 0)
            Log.e("Camera", e.message, e)
            cameraCondition.signal()
          }
        }
      }

      awaitSafe(cameraCondition)
    }
  }

  /**
   * Blocks the caller for up to 3 s. The teardown runs on the permission thread, so it is
   * serialized with the permission callback's open and start, and it signals even when not
   * running.
   */
  fun stop() {
    log("stop")
    permissionLock.withLock {
      permissionWorkerHandler.post {
        permissionLock.withLock {
          if (running) {
            running = false
            internalStop()
            internalClose()
          }

          permissionCondition.signal()
        }
      }

      awaitSafe(permissionCondition)
    }
  }

  /**
   * Aborts captures and drops the session and the queued requests. If the session throws
   * IllegalStateException, the reference is still dropped, and the signal is sent on every path.
   */
  private fun internalStop() {
    log("internalStop")
    cameraLock.withLock {
      workerHandler.post {
        cameraCaptureSession?.let { session ->
          try {
            session.abortCaptures()
            cameraCaptureSession = null
            pendingRequests.clear()
          } catch (e: CameraAccessException) {
            Log.e("Camera", e.message, e)
          } catch (e: IllegalArgumentException) {
            Log.e("Camera", e.message, e)
          } catch (e: IllegalStateException) {
            cameraCaptureSession = null
            Log.e("Camera", e.message, e)
          }
          pendingRequests.clear()
        }

        cameraLock.withLock { cameraCondition.signal() }
      }

      awaitSafe(cameraCondition)
    }
  }

  /**
   * Closing the device clears openedCamera at once, and onClosed later sends the signal. With no
   * device open, it signals directly.
   */
  private fun internalClose() {
    log("internalClose")
    cameraLock.withLock {
      workerHandler.post {
        cameraLock.withLock {
          openedCamera?.let {
            it.close()
            openedCamera = null
          } ?: run {
            cameraCondition.signal()
          }
        }
      }

      awaitSafe(cameraCondition)
    }
  }

  /**
   * Quits both loopers, so work posted to either handler afterwards is not run.
   */
  fun shutdown() {
    log("shutdown")
    Log.d("Camera", "Camera shutting down...")
    cameraLock.withLock {
      workerHandler.post {
        cameraLock.withLock {
          cameraManager.unregisterAvailabilityCallback(cameraAvailabilityCallback)
          worker.looper?.quit()
          permissionWorker.looper?.quit()
          cameraCondition.signal()
        }
      }

      awaitSafe(cameraCondition)
    }
  }

  /**
   * Values are stored on the worker thread. With a session a new request is built and queued;
   * without one, onConfigured applies them later. ISO is truncated by toInt, so 99.9 becomes 99.
   */
  fun setExposureIso(exposureNanos: Long, iso: Float) {
    log("setExposureIso")
    Log.d("Camera", "setExposureIso() called (exposure: $exposureNanos iso: $iso)")
    workerHandler.post {
      this.exposureNanos = exposureNanos
      this.iso = iso
      cameraCaptureSession?.let { session ->
        try {
          val captureRequest = createCaptureRequest(session, exposureNanos, iso.toInt())
          setRepeatingRequest(session, captureRequest)
        } catch (e: CameraAccessException) {
          Log.e("Camera", e.message, e)
        }
      } ?: run {
        // Session is not ready yet (it's created after opening camera),
        // store in variables and apply after session is created
        this.exposureNanos = exposureNanos
        this.iso = iso
      }
    }
  }

  /**
   * Restores the exposure and ISO used for a session's first request.
   */
  fun unlockExposure() {
    log("unlockExposure")
    Log.d("Camera", "unlockExposure() called")
    setExposureIso(16666666, 100f)
  }

  fun lockExposure() {
    log("lockExposure")
    Log.d("Camera", "lockExposure() called")
  }

  /**
   * FRONT and BACK map to lens facings, EXTERNAL throws CameraAccessException, and other values
   * throw IllegalArgumentException from fromValue. A null match leaves internalOpen to fall back
   * to getUsableCamera, and the choice takes effect at the next open.
   */
  fun setCameraPosition(cameraPositionValue: Int) {
    log("setCameraPosition")
    synchronized(usableCameras) {
      val position = CameraPosition.fromValue(cameraPositionValue)

      val cameraId = when (position) {
        CameraPosition.BACK -> CameraCharacteristics.LENS_FACING_BACK
        CameraPosition.FRONT -> CameraCharacteristics.LENS_FACING_FRONT
        else -> throw CameraAccessException(CameraAccessException.CAMERA_ERROR, "Unknown requested camera position.")
      }

      cameraInUse = usableCameras.firstOrNull { it.lensFacing == cameraId }
    }
  }

  /**
   * Returns null only when no usable camera has been reported yet.
   */
  private fun getUsableCamera(): UsableCamera? {
    // Either front camera or back as backup.
    // TODO: Consider other cameras as a backup.
    synchronized(usableCameras) {
      return usableCameras.firstOrNull { it.lensFacing == CameraCharacteristics.LENS_FACING_FRONT } ?: usableCameras.firstOrNull { it.lensFacing == CameraCharacteristics.LENS_FACING_BACK }
    }
  }

  /**
   * Scans for the first free slot, so slots are reused lowest-first.
   */
  private fun retainFrame(image: Image): Int {
    for (i in retainedFrames.indices) {
      if (retainedFrames[i] == null) {
        retainedFrames[i] = image
        return i
      }
    }
    return -1
  }

  /**
   * Closes the image so the reader can reuse its buffer, clears the slot and wakes waitForFrames.
   */
  private fun releaseFrame(retainIndex: Int) {
    workerHandler.post {
      retainedLock.withLock {
        retainedFrames[retainIndex]?.let {
          it.close()
        }
        retainedFrames[retainIndex] = null

        retainedCondition.signal()
      }
    }
  }

  internal fun log(message: String) {
    Log.d("hehe", message)
  }

  /**
   * Has no Kotlin caller here. It takes an index handed out with processCameraFrame and releases
   * that slot.
   */
  @Suppress("unused")
  private fun cameraFrameProcessed(index: Int) {
    releaseFrame(index)
  }
}
