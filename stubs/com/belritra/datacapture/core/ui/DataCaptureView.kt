// Stand-in for the bundled barcode-scanner SDK's capture view: a plain FrameLayout where the camera
// preview would be, with the overlays, scan area margins, point of interest and logo anchor it is given.
package com.belritra.datacapture.core.ui

import android.content.Context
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
    var logoAnchor: Anchor = Anchor.BOTTOM_RIGHT
    var scanAreaMargins: MarginsWithUnit = FloatWithUnit(0f, MeasureUnit.PIXEL).let { MarginsWithUnit(it, it, it, it) }

    fun addOverlay(overlay: DataCaptureOverlay) {
        if (overlay !in overlays) overlays.add(overlay)
    }

    companion object {
        @JvmStatic
        fun newInstance(context: Context, dataCaptureContext: DataCaptureContext?): DataCaptureView =
            DataCaptureView(context, dataCaptureContext)
    }
}
