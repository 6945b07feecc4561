// Stand-in for the bundled barcode-scanner SDK's capture view: a FrameLayout whose first child is a plain
// view where the camera preview would be (the screens put their overlay above it, at index 1), with the
// overlays, scan area margins, point of interest and logo anchor it is given.
package com.belritra.datacapture.core.ui

import capturecontext.ScanningSession

import android.content.Context
import android.view.View
import android.widget.FrameLayout
import app.async.DataCaptureContext
import com.belritra.datacapture.core.common.geometry.Anchor
import com.belritra.datacapture.core.common.geometry.FloatWithUnit
import com.belritra.datacapture.core.common.geometry.MarginsWithUnit
import com.belritra.datacapture.core.common.geometry.MeasureUnit
import com.belritra.datacapture.core.common.geometry.PointWithUnit

interface DataCaptureOverlay

class DataCaptureView private constructor(context: Context, val dataCaptureContext: DataCaptureContext?) : FrameLayout(context) {
    val overlays = mutableListOf<DataCaptureOverlay>()
    var pointOfInterest: PointWithUnit? = null
    @set:JvmName("assignLogoAnchor")
    var logoAnchor: Anchor = Anchor.BOTTOM_RIGHT
    @set:JvmName("assignScanAreaMargins")
    var scanAreaMargins: MarginsWithUnit = FloatWithUnit(0f, MeasureUnit.PIXEL).let { MarginsWithUnit(it, it, it, it) }

    init {
        addView(View(context), LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
    }

    fun setLogoAnchor(anchor: Anchor) {
        logoAnchor = anchor
    }

    fun setScanAreaMargins(margins: MarginsWithUnit) {
        scanAreaMargins = margins
    }

    fun addOverlay(overlay: DataCaptureOverlay) {
        if (overlay !in overlays) overlays.add(overlay)
    }

    companion object {
        @JvmStatic
        fun newInstance(context: Context, dataCaptureContext: DataCaptureContext?): DataCaptureView =
            DataCaptureView(context, dataCaptureContext)

        /** The view of a context in the API version that nl.ah.*.scan.BaseBarcodeScanActivity calls. */
        @JvmStatic
        fun newInstance(context: Context, session: ScanningSession?): DataCaptureView =
            DataCaptureView(context, session?.context)
    }
}
