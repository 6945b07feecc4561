/*
 * Base for scanner screens: it inflates a progress layout into its binding, puts the capture view
 * into the content container and lays a viewfinder overlay over it. Once attachCaptureView has
 * created the overlay, scanAreaMargins comes from the overlay and is sent to the capture view
 * whenever the overlay's size changes. onCreate shows the layout, underlines the empty text so
 * that a tap calls onScanReady, and tints the toolbar's navigation icon.
 */
package app.camera

import android.graphics.Paint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.FragmentContainerView
import androidx.viewbinding.ViewBindings
import com.belritra.datacapture.core.common.geometry.MarginsWithUnit
import com.belritra.datacapture.core.ui.DataCaptureView
import app.databinding3.ProgressLayoutBinding
import app.helpers.ActivityHelper
import app.helpers.setupNavigation
import nl.ah.appie.scanner.utilities.ScannerViewFinderOverlayView
import app.ui.animation.NotificationSnackbar

abstract class BaseScannerActivity : BaseScanActivity((2131558807)) {

    /**
     * Lazy with no synchronisation, so reads from several threads at once could inflate the layout
     * twice.
     */
    val binding by lazy(LazyThreadSafetyMode.NONE){
        val _view = layoutInflater.inflate(2131558807, null, false)
        // Looks up a required child view and fails with the view's resource name when it is missing.
        fun <T : View> requiredView(id: Int): T =
            ViewBindings.findChildViewById<T>(_view, id)
                ?: throw NullPointerException("Missing required view with ID: " + _view.resources.getResourceName(id))
        // Every view looked up here must exist, including the two that are not passed to
        // ProgressLayoutBinding; a missing one throws on the first access of binding.
        val _emptyText = requiredView<TextView>(2131361869)
        val _loadingView = requiredView<ConstraintLayout>(2131362202)
        val _coordinator = requiredView<CoordinatorLayout>(2131362212)
        val _debugFragment = requiredView<FragmentContainerView>(2131362499)
        val _progress = requiredView<ProgressBar>(2131363059)
        val _contentContainer = requiredView<FrameLayout>(2131363170)
        val _title = requiredView<TextView>(2131363336)
        val _subtitle = requiredView<TextView>(2131363446)
        val _toolbar = requiredView<Toolbar>(2131363455)
        ProgressLayoutBinding(
            (_view as FrameLayout),
            _emptyText,
            _coordinator,
            _progress,
            _contentContainer,
            _title,
            _subtitle,
            _toolbar
        )

    }

    private var scannerOverlay: ScannerViewFinderOverlayView? = null

    /**
     * Until attachCaptureView has run, the superclass margins apply.
     */
    final override val scanAreaMargins: MarginsWithUnit
        get() = scannerOverlay?.getScanAreaMargins() ?: super.scanAreaMargins

    final override fun attachCaptureView(picker: DataCaptureView) {
        scannerOverlay = LayoutInflater.from(picker.context)
            .inflate(2131558808, picker, false) as ScannerViewFinderOverlayView

        // Get current dimensions of the scanner overlay.
        var targetWidth = -1
        // A freshly inflated overlay is not yet laid out, so the sizes stay at -1 and the first
        // layout pass counts as a change that sends margins.
        var targetHeight = -1
        if (scannerOverlay!!.isLaidOut() && !scannerOverlay!!.isLayoutRequested()) {
            targetWidth = scannerOverlay!!.getWidth()
            targetHeight = scannerOverlay!!.getHeight()
            picker.scanAreaMargins = scanAreaMargins
        }

            // React on layout changes of the scanner overlay.
        scannerOverlay!!.addOnLayoutChangeListener { view, l, t, r, b, oL, oT, oR, oB ->
            val newWidth = r - l
            val newHeight = b - t
            // Only a real size change sends margins again, for example 1080x600 to 1080x540; a
            // move that keeps the same size does nothing.
            if ((targetWidth != newWidth) || (targetHeight != newHeight)) {
                targetWidth = newWidth
                targetHeight = newHeight
                // Update scan area margins if the scanner overlay layout has changed.
                picker.scanAreaMargins = scanAreaMargins
            }

        }
        // Index 1 places the overlay after the capture view's first child in drawing order, so it
        // draws on top of that child.
        picker.addView(scannerOverlay!!, 1)
        // Index 0 puts the capture view beneath the content container's other children.
        binding.contentContainer.addView(picker, 0)
    }
    /**
     * Hook for subclasses that runs when the empty text is tapped; it does nothing by default.
     */
    open fun onScanReady() {

    }

    fun showSnackbar(messageRes: Int) {
        val c = binding.coordinator
        val string = getString(messageRes)
        NotificationSnackbar.factory.makeWithDuration(c, string, null, -1)
    }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        ActivityHelper.setup(this)
        setContentView(binding.rootView)
        binding.emptyText.apply {
            paintFlags = paintFlags or Paint.UNDERLINE_TEXT_FLAG
            setOnClickListener { onScanReady() }
        }
        // The toolbar's navigation action finishes this scanner (app.camera.ActionFunction kind 0, built here).
        binding.toolbar.setupNavigation { finish() }
        // mutate() gives this toolbar its own drawable state, so the tint does not reach other
        // users of the same icon resource.
        binding.toolbar.navigationIcon?.mutate()?.apply {
            setTint(
                ResourcesCompat.getColor(resources, 2131099712, theme)
            )
        }
    }
}
