/*
 * Sets up a camera-driven barcode scanner that subclasses specialise by supplying the QR switch,
 * the scan handler and the capture-view hook. onCreate picks a camera and builds a ScanningSession
 * with it as the frame source. It then adds a BarcodeCaptureMode with fixed symbologies and
 * feedback, and wraps it in a DataCaptureView with an overlay. Each onResume checks camera
 * permission; once ready, startScanning turns the camera on and enables the mode unless
 * scanningPaused is set, while onPause turns both off. Recognized codes flow through scanListener
 * to the abstract onBarcodeScanned, and scanningPaused survives recreation through StateSaver.
 */
package nl.ah.appie.scan

import android.Manifest
import android.content.DialogInterface
import android.os.Bundle
import android.view.MenuItem
import androidx.lifecycle.Lifecycle
import barcode.RecognizedBarcode
import barcodescan.BarcodeScanPresenter
import barcodescan.BarcodeScanView
import barcodescan.CameraPermissionListener
import base.BaseActivity
import camera.CameraSettings
import camera.CameraSource
import capture.BarcodeCaptureListener
import capture.BarcodeCaptureMode
import capture.BarcodeCaptureSession
import capture.BarcodeSettings
import capturecontext.ScanningOptions
import capturecontext.ScanningSession
import com.evernote.android.state.State
import com.evernote.android.state.StateSaver
import com.eldevex.albertheijn.R
import com.karumi.dexter.Dexter
import com.belritra.datacapture.barcode.data.Symbology
import com.belritra.datacapture.core.area.RectangularLocationSelection
import com.belritra.datacapture.core.common.geometry.Anchor
import com.belritra.datacapture.core.common.geometry.FloatWithUnit
import com.belritra.datacapture.core.common.geometry.MarginsWithUnit
import com.belritra.datacapture.core.common.geometry.MeasureUnit
import com.belritra.datacapture.core.common.geometry.PointWithUnit
import com.belritra.datacapture.core.common.geometry.SizeWithUnit
import com.belritra.datacapture.core.source.CameraPosition
import com.belritra.datacapture.core.source.FocusGestureStrategy
import com.belritra.datacapture.core.source.FrameSourceState
import com.belritra.datacapture.core.ui.DataCaptureView
import common.DialogPresenter
import common.isAlive
import dialog.AlertDialogFragment
import dialog.show
import feedback.BeepSound
import feedback.FeedbackConfig
import feedback.VibrationFeedback
import frame.FrameData
import overlay.ScanOverlay
import permissiondialog.ScanDeniedDialog

abstract class BaseBarcodeScanActivity(
        layoutId: Int
) : BaseActivity(layoutId),
        BarcodeScanView,
        AlertDialogFragment.DialogListener
{

    // sdkKey and baseBarcodeScanPresenter are read in onCreate, so they must be assigned before it
    // runs, or an UninitializedPropertyAccessException is thrown.
    lateinit var sdkKey: String
    lateinit var baseBarcodeScanPresenter: BarcodeScanPresenter
    lateinit var dialogPresenter: DialogPresenter

    // Marked @State so StateSaver writes it in onSaveInstanceState and reads it back in onCreate;
    // while true, recognized codes are dropped and startScanning leaves the mode disabled.
    @State
    private var scanningPaused: Boolean = false

    protected var dataCaptureContext: ScanningSession? = null
    protected var barcodeScanMode: BarcodeCaptureMode? = null
    protected var cameraSource: CameraSource? = null
    protected var captureView: DataCaptureView? = null

    private val scanListener = object : BarcodeCaptureListener {
        override fun onBarcodeScanned(
                barcodeCapture: BarcodeCaptureMode,
                barcodeCaptureSession: BarcodeCaptureSession,
                data: FrameData?
        ) {
            // Only the first newly recognized barcode is passed on, as UTF-8 text; a frame with
            // none, or a barcode whose data or text is null, produces no call.
            if (!isScanningPaused()) {
                barcodeCaptureSession.newlyRecognizedBarcodes
                        .map { barcode -> RecognizedBarcode(barcode) }
                        .getOrNull(0)
                        ?.data
                        ?.utf8String
                        ?.let { code -> this@BaseBarcodeScanActivity.onBarcodeScanned(code) }
            }
        }

        override fun onSessionUpdated(
                barcodeCapture: BarcodeCaptureMode,
                barcodeCaptureSession: BarcodeCaptureSession,
                data: FrameData?
        ) {
            // noop
        }

        override fun onObservationStarted(barcodeCapture: BarcodeCaptureMode) {
            // noop
        }

        override fun onObservationStopped(barcodeCapture: BarcodeCaptureMode) {
            // noop
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Restored before any setup, so a pause saved before recreation is in effect once scanning
        // starts.
        StateSaver.restoreInstanceState(this, savedInstanceState)

        // Use the world-facing (back) camera, or else the user-facing one, and set it as the frame source of the context.
        val cameraSettings = CameraSettings()
            .apply{
               focusGestureStrategy = FocusGestureStrategy.MANUAL_UNTIL_CAPTURE
               focusGestureStrategy = FocusGestureStrategy.AUTO_ON_LOCATION
           }
        // Falls back to the user-facing camera only when no world-facing one is returned.
        cameraSource = CameraSource.getInstance().run {
                getCamera(CameraPosition.WORLD_FACING,cameraSettings) ?: getCamera(CameraPosition.USER_FACING,cameraSettings)
            }

        // With no camera, onCreate stops here after asking the presenter for the camera-required
        // dialog, so the session, mode and capture view stay null.
        val camera = cameraSource ?: return baseBarcodeScanPresenter.showCameraRequiredDialog()

        // The barcode capturing process is configured through barcode scan modes.
        dataCaptureContext = ScanningSession(
                sdkKey,
                setupSettings = ScanningOptions(),
                platformName = "native",
                )
                .apply {
                    setFrameSource(camera)
                }
        // Use the default settings and set symbologies for the scan mode.

        val barcodeCaptureSettings = BarcodeSettings().apply {
            enableSymbology(Symbology.CODE128, true)
            enableSymbology(Symbology.EAN8, true)
            enableSymbology(Symbology.EAN13_UPCA, true)
            enableSymbology(Symbology.UPCE, true)
            enableSymbology(Symbology.GS1_DATABAR_EXPANDED, true)
            // QR is switched on or off by the subclass through isQrEnabled, and colour-inverted QR
            // codes are also accepted.
            getSymbologySettings(Symbology.QR).apply {
                setEnabled(isQrEnabled())
                setColorInvertedEnabled(true)
            }
            enableSymbology(Symbology.CODE39, true)
            enableSymbology(Symbology.INTERLEAVED_TWO_OF_FIVE, true)
            // 500 × 0.001 = 0.5, and 0.5 × 1000 = 500, so the filter is set to 500.
            codeDuplicateFilter = (500L * 0.001f * 1000).toInt()
            getSymbologySettings(Symbology.EAN13_UPCA).setExtensionEnabled("remove_leading_upca_zero", true)
            // Fractions of 1.0 by 1.0 make the selection span the full frame width and height.
            val locationSelection = RectangularLocationSelection.Companion.forSizeWithUnit(
                SizeWithUnit(FloatWithUnit(1.0f, MeasureUnit.FRACTION), FloatWithUnit(1.0f, MeasureUnit.FRACTION))
            )
            setLocationSelection(locationSelection)
        }

        // Create new barcode capture mode with the settings from above and add it to the context.
        barcodeScanMode = BarcodeCaptureMode(dataCaptureContext, barcodeCaptureSettings).also { mode ->
            dataCaptureContext?.addMode(mode)
        }
        // Vibration is always configured; the beep is added only when isBeepEnabled, which
        // subclasses may override.
        if (isBeepEnabled) {
            barcodeScanMode?.barcodeFeedback?.feedbackConfig = FeedbackConfig(
                    vibrationFeedback = VibrationFeedback(),
                    beepSound = BeepSound(R.raw.ah_scan_beep)
            )
        } else {
            barcodeScanMode?.barcodeFeedback?.feedbackConfig =
                    FeedbackConfig(vibrationFeedback = VibrationFeedback())
        }
        barcodeScanMode?.addListener(scanListener)

        // To visualize the on-going barcode capturing process on screen, setup a data capture view
        // that renders the camera preview. The view must be connected to the data capture context.
        val captureView = DataCaptureView.newInstance(this, dataCaptureContext).apply {
            // 0.5 by 0.5 in fractions places the point of interest at the centre of the view.
            pointOfInterest = PointWithUnit(
                FloatWithUnit(0.5F, MeasureUnit.FRACTION), FloatWithUnit(0.5F, MeasureUnit.FRACTION)
            )
            setLogoAnchor(Anchor.BOTTOM_CENTER)
        }
        // The scan-area guides and viewfinder are switched off, so the overlay draws neither.
        val overlay = ScanOverlay.atopMode(barcodeScanMode!!, captureView)
        overlay.shouldShowScanAreaGuides = false
        overlay.viewfinder = null
        captureView.addOverlay(overlay)

        this.captureView = captureView
        // Margins are applied only after the field is stored, since updateScanAreaMargins reads
        // captureView with !!.
        updateScanAreaMargins()
        // Hands the configured view to the subclass hook as the last step of onCreate.
        onCaptureViewReady(this.captureView!!)
    }

    override fun onDestroy() {
        // Detaches the listener and the mode from the session when the activity is destroyed.
        barcodeScanMode?.removeListener(scanListener)
        dataCaptureContext?.removeMode(barcodeScanMode!!)
        super.onDestroy()
    }

    override fun onResume() {
        super.onResume()

        // Check for camera permission and request it, if it hasn't yet been granted.
        if (cameraSource != null) {
            Dexter.withActivity(this).withPermission(Manifest.permission.CAMERA)
                    .withListener(CameraPermissionListener(this))
                    .check()
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        StateSaver.saveInstanceState(this, outState)
    }

    override fun onCameraPermissionDenied() {
        ScanDeniedDialog.newInstance(dialogPresenter, R.string.scanner_camera_permission_denied_message)
                .show(supportFragmentManager, ScanDeniedDialog.TAG)
    }

    override fun onCameraReady() {
        // Nothing happens once the activity is no longer alive; runOnUiThread makes startScanning
        // run on the main thread.
        if (isAlive) runOnUiThread { startScanning() }
    }

    override fun pauseScanning() {
        // Setting the flag as well as disabling the mode keeps a later startScanning from
        // re-enabling recognition.
        scanningPaused = true
        barcodeScanMode?.isEnabled = false
    }

    override fun onPause() {
        // Switch the camera off to stop streaming frames and disable the barcode recognition mode as well.
        cameraSource?.switchToDesiredState(FrameSourceState.OFF, null)
        barcodeScanMode?.isEnabled = false
        super.onPause()
    }

    override fun close() {
        finish()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The toolbar home button acts like the back button, and the event counts as handled.
        if (item.itemId == android.R.id.home) {
            onBackPressed()
        } else {
            return super.onOptionsItemSelected(item)
        }
        return true
    }

    override fun showCameraRequiredDialog() {
        AlertDialogFragment.Builder().run {
            message = R.string.scanner_camera_required
            positiveButton = R.string.dialog_ok
            cancelable = false

            build()
        }.show(supportFragmentManager, "dialog-no-camera")
    }

    override fun onDialogButtonClick(
            dialog: AlertDialogFragment,
            which: Int,
            arguments: Bundle?
    ) = when {
        // Only the positive button of the no-camera dialog is handled, closing the activity and
        // returning true; anything else returns false.
        dialog.tag == "dialog-no-camera" &&
                which == DialogInterface.BUTTON_POSITIVE -> finish().let { true }
        else -> false
    }

    fun setScanningPaused(value: Boolean) {
        scanningPaused = value
    }

    fun isScanningPaused(): Boolean = scanningPaused

    fun startScanning() {
        // The camera is turned on even while paused, so the preview keeps running with recognition
        // off.
        cameraSource?.switchToDesiredState(FrameSourceState.ON, null)
        if (isScanningPaused()) return
        barcodeScanMode?.isEnabled = true
    }

    open fun resumeScanningDelayed(delay: Long) {
        // The flag is cleared when the delay elapses even if the activity is not resumed, but the
        // camera and mode restart only in the resumed state; otherwise the next startScanning
        // picks the cleared flag up.
        captureView?.postDelayed({
            scanningPaused = false
            if (isAlive && lifecycle.currentState == Lifecycle.State.RESUMED) {
                startScanning()
            }
        }, delay)
    }

    // Must be called after captureView is set, or the !! throws; subclasses can change the margins
    // by overriding createScanAreaMargins.
    open fun updateScanAreaMargins() {
        captureView!!.setScanAreaMargins(
                createScanAreaMargins()
        )
    }

    protected open fun createScanAreaMargins(): MarginsWithUnit {
        // The default margin is 0.1 on every side, which leaves the middle 80% of the view's width
        // and height as scan area.
        return MarginsWithUnit(
                FloatWithUnit(0.1f, MeasureUnit.FRACTION),
                FloatWithUnit(0.1f, MeasureUnit.FRACTION),
                FloatWithUnit(0.1f, MeasureUnit.FRACTION),
                FloatWithUnit(0.1f, MeasureUnit.FRACTION)
        )
    }

    protected open val isBeepEnabled: Boolean = true

    protected abstract fun isQrEnabled(): Boolean

    protected abstract fun onBarcodeScanned(code: String)
    protected abstract fun onCaptureViewReady(captureView: DataCaptureView)

    companion object {
        const val defaultFlag = 0
    }
}
