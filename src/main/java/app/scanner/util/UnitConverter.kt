package app.scanner.util

import android.content.res.Resources
import com.belritra.datacapture.core.common.geometry.FloatWithUnit
import com.belritra.datacapture.core.common.geometry.MeasureUnit

/** Turns a scanner measure into pixels: a fraction is taken of [reference] (the view's width or height). */
object UnitConverter {
    fun toPixels(value: FloatWithUnit, resources: Resources, reference: Int): Float = when (value.unit) {
        MeasureUnit.PIXEL -> value.value
        MeasureUnit.DIP -> value.value * resources.displayMetrics.density
        MeasureUnit.FRACTION -> value.value * reference
    }
}
