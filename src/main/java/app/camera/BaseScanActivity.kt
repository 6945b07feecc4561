/*
 * Sets up a camera-fed barcode scanner for an activity and hands its preview view to a subclass,
 * which supplies the license key, the presenter, the layout and what to do with each decoded
 * string. onCreate picks a camera, then builds the capture context, barcode settings, feedback,
 * listener and view, and calls attachCaptureView last. onStart asks for camera permission through
 * CameraPermissionListener, which turns the camera and capture on, and onStop turns them off
 * again. The scanningPaused flag is shared by that listener, the scan callback and the saved
 * instance state.
 */
package app.camera

import com.eldevex.albertheijn.R

import android.Manifest
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.MenuItem
import androidx.annotation.LayoutRes
import base.ActivityBase
import app.dialog3.AlertDialogFragment
import app.dialog3.AlertDialogFragment.AlertDialogBuilder
import app.dialog3.AlertDialogFragment.AlertDialogListener
import app.dialog3.showIfNotShown as showDialog
import app.helpers.ActivityHelper
import com.karumi.dexter.Dexter
import com.belritra.datacapture.barcode.capture.BarcodeCapture
import com.belritra.datacapture.barcode.capture.BarcodeCaptureListener
import com.belritra.datacapture.barcode.capture.BarcodeCaptureSession
import com.belritra.datacapture.barcode.capture.BarcodeCaptureSettings
import com.belritra.datacapture.barcode.data.Symbology
import com.belritra.datacapture.barcode.ui.overlay.BarcodeCaptureOverlay
import com.belritra.datacapture.core.area.RectangularLocationSelection
import app.async.DataCaptureContext
import com.belritra.datacapture.core.common.feedback.Feedback
import com.belritra.datacapture.core.common.feedback.Sound
import com.belritra.datacapture.core.common.feedback.Vibration
import com.belritra.datacapture.core.common.geometry.Anchor
import com.belritra.datacapture.core.common.geometry.FloatWithUnit
import com.belritra.datacapture.core.common.geometry.MarginsWithUnit
import com.belritra.datacapture.core.common.geometry.MeasureUnit
import com.belritra.datacapture.core.common.geometry.PointWithUnit
import com.belritra.datacapture.core.common.geometry.SizeWithUnit
import com.belritra.datacapture.core.data.FrameData
import com.belritra.datacapture.core.source.Camera
import com.belritra.datacapture.core.source.CameraPosition
import app.camera.source.CameraSettings
import com.belritra.datacapture.core.source.FocusGestureStrategy
import com.belritra.datacapture.core.source.FrameSourceState
import com.belritra.datacapture.core.time.TimeInterval
import com.belritra.datacapture.core.ui.DataCaptureView

abstract class BaseScanActivity(@LayoutRes layoutResId: Int) : ActivityBase(layoutResId), ScanView, AlertDialogListener {

    /**
     * Must be assigned before this onCreate reaches it, or Kotlin throws
     * UninitializedPropertyAccessException; the same holds for the presenter below.
     */
    lateinit var sdkKey: String
    lateinit var baseBarcodeScanPresenter: CrappyCameraPresenter
    /**
     * Stays null when no camera is found, so later safe calls on it do nothing.
     */
    var context: DataCaptureContext? = null
    var camera: Camera? = null
    var barcodeCapture: BarcodeCapture? = null
    var dataCaptureView: DataCaptureView? = null
    /**
     * When true, scan callbacks are ignored and a permission grant leaves capture disabled.
     */
    var scanningPaused = false

    /**
     * A margin of 0.1 of the view on each side leaves the middle 80% as the scan area; on a 1080
     * px wide view that is 108 px per side and 864 px across.
     */
    open val scanAreaMargins: MarginsWithUnit
        get() {
            return MarginsWithUnit(
                FloatWithUnit(0.1f, MeasureUnit.FRACTION),
                FloatWithUnit(0.1f, MeasureUnit.FRACTION),
                FloatWithUnit(0.1f, MeasureUnit.FRACTION),
                FloatWithUnit(0.1f, MeasureUnit.FRACTION)
            )
        }

    open val isOverlayEnabled: Boolean = true

    abstract fun isQrCodeEnabled(): Boolean

    private val barcodeListener = object : BarcodeCaptureListener {

        override fun onBarcodeScanned(
            barcodeCapture: BarcodeCapture,
            session: BarcodeCaptureSession,
            data: FrameData
        ) {
            // Only the first newly recognized barcode of a callback is forwarded; others in the
            // same frame and barcodes with null data are dropped.
            if (!scanningPaused) {
                val newlyRecognizedBarcodes = session.newlyRecognizedBarcodes
                newlyRecognizedBarcodes.getOrNull(0)?.data?.let { barcodeData ->
                    this@BaseScanActivity.onBarcodeScanned(barcodeData)
                }
            }
        }
    }

    abstract fun attachCaptureView(dataCaptureView: DataCaptureView)

    abstract fun onBarcodeScanned(barcodeData: String)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val cameraSettings = CameraSettings().apply {
            focusGestureStrategy = FocusGestureStrategy.MANUAL_UNTIL_CAPTURE
            // The second assignment replaces the first, so AUTO_ON_LOCATION is the strategy in
            // effect.
            focusGestureStrategy = FocusGestureStrategy.AUTO_ON_LOCATION
        }
        // Prefer the back camera, fall back to the front one
        val newCamera = Camera.getCamera(CameraPosition.WORLD_FACING, cameraSettings)
            ?: Camera.getCamera(CameraPosition.USER_FACING, cameraSettings)
        camera = newCamera
        // Without any camera, the presenter is told to resume the camera and the rest of setup is
        // skipped, so the context, capture and view stay null.
        if (newCamera == null) {
            baseBarcodeScanPresenter.resumeCamera()
            return
        }

        val dataCaptureContext = DataCaptureContext.forLicenseKey(sdkKey)
        context = dataCaptureContext
        dataCaptureContext.frameSource = camera!!

        val settings = BarcodeCaptureSettings().apply {
            enableSymbology(Symbology.CODE128, true)
            enableSymbology(Symbology.EAN8, true)
            enableSymbology(Symbology.EAN13_UPCA, true)
            enableSymbology(Symbology.UPCE, true)
            enableSymbology(Symbology.GS1_DATABAR_EXPANDED, true)

            getSymbologySettings(Symbology.QR).apply {
                // Apply specific settings to qr scanning
                isEnabled = isQrCodeEnabled()
                isColorInvertedEnabled = true
            }

            enableSymbology(Symbology.CODE39, true)
            enableSymbology(Symbology.INTERLEAVED_TWO_OF_FIVE, true)

            val duplicateFilterDuration = 500L
            // The same code read again within 500 ms is filtered out by the library instead of
            // being reported twice.
            codeDuplicateFilter = TimeInterval.millis(duplicateFilterDuration)

            getSymbologySettings(Symbology.EAN13_UPCA).apply {
                setExtensionEnabled("remove_leading_upca_zero", true)
            }

            // A selection of 1 by 1 fraction covers the whole scan area, so codes anywhere inside
            // the margins qualify.
            val selectionType = RectangularLocationSelection.withSize(
                SizeWithUnit(
                    FloatWithUnit(1f, MeasureUnit.FRACTION),
                    FloatWithUnit(1f, MeasureUnit.FRACTION)
                )
            )
            locationSelection = selectionType
        }

        barcodeCapture = BarcodeCapture.forDataCaptureContext(context, settings)

        // Must run after barcodeCapture is created on the line above; called earlier, its safe
        // calls would change nothing.
        handleBarcodeCaptureOverlay()

        barcodeCapture?.addListener(barcodeListener)

        val view = DataCaptureView.newInstance(
            this,
            context,
        )

        // Use the center of the view as point of interest
        val feedAreaCenterPoint =
            PointWithUnit(FloatWithUnit(0.5f, MeasureUnit.FRACTION), FloatWithUnit(0.5f, MeasureUnit.FRACTION))
        view.pointOfInterest = feedAreaCenterPoint
        // Display the Belritra logo in the position of the bottom center
        view.logoAnchor = Anchor.BOTTOM_CENTER

        view.addOverlay(BarcodeCaptureOverlay.newInstance(barcodeCapture!!, view).apply {
            // With the guides off and no viewfinder, the overlay draws no scan frame over the
            // preview.
            shouldShowScanAreaGuides = false
            viewfinder = null
        })
        dataCaptureView = view
        // Applies the overridable margins, 10% per side by default.
        view.scanAreaMargins = scanAreaMargins

        // providing the view to the child
        attachCaptureView(dataCaptureView!!)
    }

    final override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The toolbar home or up arrow acts like the back button.
        if (item.itemId == android.R.id.home) {
            onBackPressed()
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    final override fun onSaveInstanceState(outState: Bundle) {
        // Persisting the flag keeps a paused scanner paused after the activity is recreated.
        outState.putBoolean(SCANNING_PAUSED, scanningPaused)

        super.onSaveInstanceState(outState)
    }

    final override fun onRestoreInstanceState(savedInstanceState: Bundle) {
        super.onRestoreInstanceState(savedInstanceState)
        scanningPaused = savedInstanceState.getBoolean(SCANNING_PAUSED)
    }

    override fun onStart() {
        super.onStart()

        // The permission check runs on every start, because onStop turns the camera off and only a
        // grant turns it back on.
        if (camera != null) {
            Dexter.withActivity(this)
                .withPermission(Manifest.permission.CAMERA)
                .withListener(CameraPermissionListener(this))
                .check()
        }
    }

    override fun onStop() {
        // Turning both the camera and the capture off frees the camera while the activity is
        // hidden.
        camera?.switchToDesiredState(FrameSourceState.OFF)
        barcodeCapture?.isEnabled = false

        super.onStop()
    }

    /**
     * Sets the success feedback of the barcode capture, with or without sound
     */
    private fun handleBarcodeCaptureOverlay() {
        if (isOverlayEnabled) {
            barcodeCapture?.feedback?.success = Feedback(Vibration(), Sound(R.raw.scan_beep))
        } else {
            barcodeCapture?.feedback?.success = Feedback(Vibration(), null)
        }
    }

    final override fun onDestroy() {
        barcodeCapture?.removeListener(barcodeListener)
        // Skipped when no camera was found, since the context is then null; otherwise
        // barcodeCapture was created in the same onCreate and is set.
        context?.removeMode(barcodeCapture!!)

        super.onDestroy()
    }

    final override fun showPermanentlyDeniedDialog() {
        // Dialogs are only shown while the activity is still alive.
        if (ActivityHelper.isAlive(this)) {
            val builder = AlertDialogBuilder().apply {
                setTitle(R.string.dialog_camera_permission_permanently_denied_title)
                setMessage(R.string.dialog_camera_permission_permanently_denied_simple)
                setPositiveButton(R.string.dialog_camera_permission_permanently_denied_cta)
                setNegativeButton(R.string.cancel)
                setNotCancelable()
            }
            builder
                .build()
                .showDialog(
                    supportFragmentManager,
                    "dialog-camera-permission-permanently-denied"
                )
        }
    }

    final override fun showNoCameraDialog() {
        if (ActivityHelper.isAlive(this)) {
            val builder = AlertDialogBuilder().apply {
                setMessage(R.string.camera_permission_no_camera)
                setPositiveButton(R.string.ok)
                setNotCancelable()
            }
            builder
                .build()
                .showDialog(supportFragmentManager, "dialog-no-camera")
        }
    }

    final override fun ensureCameraPermission() {
        if (ActivityHelper.isAlive(this)) {
            // The snackbar task is posted onto the window's root view from the UI thread, so it
            // runs after the view has been laid out.
            runOnUiThread {
                val view = window.decorView.rootView
                view.post(CrappyCameraSnackbarTask(view, this))
            }
        }
    }

    override fun onDialogButtonClicked(
        alertDialogFragment: AlertDialogFragment,
        which: Int,
        identifier: Bundle?
    ): Boolean {
        when (alertDialogFragment.tag) {
            "dialog-camera-permission-permanently-denied" -> {
                // Cancel closes the scanner. The positive button opens this app's system settings
                // page and also closes the scanner; any other button is reported as unhandled.
                when (which) {
                    DialogInterface.BUTTON_NEGATIVE -> {
                        finish()
                    }
                    DialogInterface.BUTTON_POSITIVE -> {
                        val intent = Intent(
                            android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS
                        ).apply {
                            data = Uri.parse("package:" + applicationContext.packageName)
                        }
                        startActivity(intent)
                        finish()
                    }
                    else -> return false
                }
                return true
            }

            "dialog-no-camera" -> {
                // Only the OK button is handled; anything else falls through and returns false.
                if (which == DialogInterface.BUTTON_POSITIVE) {
                    finish()
                    return true
                }
            }
        }

        return false
    }

    override fun close() {
        finish()
    }

    final override fun pauseScanning() {
        // Setting the flag also stops onBarcodeScanned from forwarding callbacks that are already
        // on their way.
        scanningPaused = true
        barcodeCapture?.isEnabled = false
    }

    fun resumeAfterDelay(delay: Long) {
        // Does nothing when there is no capture view, as happens when no camera was found; the
        // delay is in milliseconds.
        dataCaptureView?.postDelayed(ScannerResumeRunnable(this), delay)
    }

    companion object {
        /**
         * Bundle key for the scanningPaused flag.
         */
        private const val SCANNING_PAUSED = "SCANNING_PAUSED"
    }
}
