/*
 * Connects a camera barcode scanner to Flutter through Pigeon-style APIs. Attaching to the engine
 * sets up the outbound result and orientation handlers, registers this object for incoming
 * ScannerApi calls, and keeps the texture registry. Attaching to an activity builds a
 * BarcodeScanner and collects its barcode flow in the activity's lifecycle scope, turning each
 * result into a PigeonScanResult. start streams orientation changes, gets or makes a surface
 * texture and starts the camera; stop reverses all three. The scan rectangles and isScanning
 * outlive activity recreation, so a new scanner gets the stored bounds and restarts if scanning
 * was active.
 */
package barcodescanner

import android.graphics.Rect
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.coroutineScope
import flutter.plugin.FlutterPlugin
import app.plugin.activity.ActivityAware
import app.plugin.activity.ActivityPluginBinding
import io.flutter.view.TextureRegistry
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import scanner.ScanResult
import scanner.ScannerEvent
import scanner.ScreenOrientation

class FreyaComponentScannerPlugin : FlutterPlugin, ActivityAware, ScannerApi {
    /**
     * Null outside engine attachment; the safe calls then drop results silently.
     */
    private var barcodeHandler: ScannedResultListenerApi? = null
    private var orientationHandler: ScannerPlugin? = null

    /**
     * barcodeJob spans one activity attachment, while orientationJob spans one start-to-stop
     * period.
     */
    private var barcodeJob : Job? = null
    private var orientationJob : Job? = null

    private var binding: ActivityPluginBinding? = null

    private var scanner: BarcodeScanner? = null
    /**
     * Set only by setScanningAreaOfInterest, so code must check isInitialized before reading
     * these.
     */
    private lateinit var scanWindowRect: Rect
    private lateinit var fullScreenRect: Rect

    /**
     * Becomes true only when the camera reports Started. It is cleared only by stop, not by
     * activity detach, which lets onAttachedToActivity restart scanning.
     */
    private var isScanning = false

    private var textureRegistry: TextureRegistry? = null
    /**
     * Reused across repeated start calls until stop releases it.
     */
    private var surfaceTextureEntry: TextureRegistry.SurfaceTextureEntry? = null

    override fun onAttachedToEngine(flutterPluginBinding: FlutterPlugin.FlutterPluginBinding) {
        val messenger = flutterPluginBinding.binaryMessenger
        barcodeHandler = ScannedResultListenerApi(messenger)
        orientationHandler = ScannerPlugin(messenger)
        // Passing null in onDetachedFromEngine unregisters this handler again.
        ScannerApi.setUp(messenger, this)

        // start needs this registry. Without it the camera never starts and the start callback is
        // never called.
        textureRegistry = flutterPluginBinding.textureRegistry
    }

    override fun onDetachedFromEngine(binding: FlutterPlugin.FlutterPluginBinding) {
        val messenger = binding.binaryMessenger
        ScannerApi.setUp(messenger, null)
        barcodeHandler = null
        orientationHandler = null
        textureRegistry = null
    }

    /**
     * Builds a fresh scanner for each activity; the bounds rectangles are applied only if they
     * have already been set.
     */
    override fun onAttachedToActivity(binding: ActivityPluginBinding) {
        // Kept so start can reach the activity's lifecycle scope and detach can remove the
        // permissions listener.
        this.binding = binding

        val scanner = BarcodeScanner(binding.activity).apply {
            if (this@FreyaComponentScannerPlugin::scanWindowRect.isInitialized) scanBounds = scanWindowRect
            if (this@FreyaComponentScannerPlugin::fullScreenRect.isInitialized) previewBounds = fullScreenRect
        }
        // The scanner gets the activity's permission request results through this binding.
        binding.addRequestPermissionsResultListener(scanner)

        // Cancels a collector left from an earlier attachment so results are not forwarded twice.
        barcodeJob?.cancel()
        val barcodeFlow = scanner.barcodeResultsSharedFlow
            .onEach { result ->
                barcodeHandler?.onScannedResult(
                    resultArg = when (result) {
                        is ScanResult.BarcodeData -> try {
                            // Example: format 32 or 512 becomes EAN13. Format 64 throws, and the
                            // catch below sends a NOT_SUPPORTED_SYMBOLOGY error with message
                            // "Unsupported barcode format: 64".
                            PigeonScanResult(
                                code = PigeonBarcode(
                                    data = result.value,
                                    format = when (result.format) {
                                        // Both accepted format codes are reported as EAN13
                                        32, 512 -> BarcodeFormat.EAN13
                                        else -> throw IllegalArgumentException("Unsupported barcode format: ${result.format}")
                                    },
                                )
                            )
                        } catch (e: IllegalArgumentException) {
                            PigeonScanResult(
                                error = PigeonScanError(
                                    type = ScanErrorType.NOT_SUPPORTED_SYMBOLOGY,
                                    message = e.message ?: "",
                                )
                            )
                        }

                        is ScanResult.ScanError -> PigeonScanResult(
                            error = PigeonScanError(
                                type = ScanErrorType.OTHER,
                                message = result.message
                            )
                        )
                    },
                    callback = {
                        it.onFailure { error ->
                            android.util.Log.e("FreyaComponentScannerP", "Scanned result sending failure", error)
                        }
                        it.onSuccess {
                            android.util.Log.d("FreyaComponentScannerP", "Scanned result is sent successfully")
                        }
                    }
                )
            }
            .launchIn((binding.activity as LifecycleOwner).lifecycle.coroutineScope)

        // The collector also runs in the lifecycle scope, so it ends when that lifecycle is
        // destroyed, even without the explicit cancel.
        barcodeJob = barcodeFlow

        // Assigned before the restart below so start drives this new scanner, not the released
        // one.
        this.scanner = scanner

        // Restores scanning after a configuration change, using the existing callback-less path
        // that only logs the outcome.
        if (isScanning) {
            start { result -> android.util.Log.d("FreyaComponentScannerP", "Scanning restart result : ${result.isSuccess}") }
        }
    }

    override fun onDetachedFromActivity() {
        barcodeJob?.cancel()
        barcodeJob = null

        // The listener is removed before release so the binding holds no reference to a released
        // scanner.
        scanner?.let {
            binding?.removeRequestPermissionsResultListener(it)
            it.release()
        }
        scanner = null

        binding = null
    }

    /**
     * Configuration changes go through the full teardown and rebuild rather than keeping the old
     * scanner.
     */
    override fun onReattachedToActivityForConfigChanges(binding: ActivityPluginBinding) =
        onAttachedToActivity(binding)

    override fun onDetachedFromActivityForConfigChanges() = onDetachedFromActivity()

    override fun setScanningAreaOfInterest(
        areaOfInterestFrame: PigeonRect,
        fullScreenFrame: PigeonRect,
    ) {
        // Each component is truncated before adding. Example: x=10.7 and width=100.6 give left 10
        // and right 110.
        val scanWindow = Rect(
            /* left = */ areaOfInterestFrame.x.toInt(),
            /* top = */ areaOfInterestFrame.y.toInt(),
            /* right = */ areaOfInterestFrame.x.toInt() + areaOfInterestFrame.width.toInt(),
            /* bottom = */ areaOfInterestFrame.y.toInt() + areaOfInterestFrame.height.toInt()
        )
        val fullScreen = Rect(
            /* left = */ fullScreenFrame.x.toInt(),
            /* top = */ fullScreenFrame.y.toInt(),
            /* right = */ fullScreenFrame.x.toInt() + fullScreenFrame.width.toInt(),
            /* bottom = */ fullScreenFrame.y.toInt() + fullScreenFrame.height.toInt()
        )
        // Stored so scanners created on later activity attachments start with the same bounds.
        this.scanWindowRect = scanWindow
        this.fullScreenRect = fullScreen
        // Applied at once when a scanner already exists; otherwise only the stored copies take
        // effect.
        scanner?.run {
            scanBounds = scanWindow
            previewBounds = fullScreen
        }
    }

    /**
     * If the activity is not a LifecycleOwner, orientation streaming is skipped but the camera may
     * still start.
     */
    override fun start(callback: (Result<StartResult>) -> Unit) {
        (binding?.activity as? LifecycleOwner)
            ?.lifecycle?.coroutineScope
            ?.let { scope ->
                orientationJob?.cancel()

                // The previous orientation collector is cancelled first, so repeated start calls
                // do not send duplicate updates.
                orientationJob = scanner
                    ?.orientationSharedFlow
                    ?.onEach { newOrientation ->
                        orientationHandler?.onDeviceOrientation(
                            orientationArg = when (newOrientation) {
                                // The when covers all four ScreenOrientation values, each mapped
                                // one-to-one onto DeviceOrientation.
                                ScreenOrientation.PortraitUp -> DeviceOrientation.PORTRAIT_UP
                                ScreenOrientation.PortraitDown -> DeviceOrientation.PORTRAIT_DOWN
                                ScreenOrientation.LandscapeLeft -> DeviceOrientation.LANDSCAPE_LEFT
                                ScreenOrientation.LandscapeRight -> DeviceOrientation.LANDSCAPE_RIGHT
                            },
                            callback = {
                                it.onFailure { error ->
                                    android.util.Log.e("FreyaComponentScannerP", "Device orientation sending failure", error)
                                }
                                it.onSuccess {
                                    android.util.Log.d("FreyaComponentScannerP", "Device orientation is sent successfully")
                                }
                            }
                        )
                    }
                    ?.launchIn(scope)
            }

        // An existing entry is reused. A new texture is created only when none is held, and it is
        // remembered for later starts.
        textureRegistry?.let {
            val surfaceTexture = surfaceTextureEntry
                ?: it.createSurfaceTexture().also { entry -> surfaceTextureEntry = entry }

            scanner?.startCamera(
                surfaceTextureEntry = surfaceTexture,
                onStartResult = { scannerEvent ->
                    if (scannerEvent is ScannerEvent.Started) {
                        isScanning = true
                    } else if (scannerEvent is ScannerEvent.Error) {
                        // On error, stop clears the orientation job, the flag and the texture
                        // before the callback reports the failure.
                        stop()
                    }
                    callback(
                        Result.success(
                            when (scannerEvent) {
                                is ScannerEvent.Started ->
                                    StartResult(textureId = scannerEvent.textureId)

                                is ScannerEvent.Error.NoCamera ->
                                    StartResult(error = StartErrorType.NO_CAMERA)

                                is ScannerEvent.Error.NoPermissions ->
                                    StartResult(error = StartErrorType.NO_PERMISSIONS)
                            }
                        )
                    )
                }
            )
        }
    }

    /**
     * Undoes start: it ends orientation streaming, clears the scanning flag so reattachment won't
     * restart, stops the camera and drops the texture.
     */
    override fun stop() {
        orientationJob?.cancel()
        orientationJob = null
        isScanning = false
        scanner?.stopCamera()
        surfaceTextureEntry?.release()
        // Cleared so the next start creates a fresh texture instead of reusing a released one.
        surfaceTextureEntry = null
    }
}
