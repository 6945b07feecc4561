/*
 * Builds a BitmapPainter over a whole image, starting at offset zero with the image's own width
 * and height. It then sets the filter quality, which the constructor does not take. It also
 * supplies the measurement flag value as a ConfigSupplier.
 */
package app.graphics

import G1.PackedOffset
import G1.PackedSize
import app.ads3.ConfigSupplier
import com.google.android.gms.internal.measurement.MeasurementFlags
import com.google.android.gms.internal.measurement.MeasurementFlagsProvider
import platform.bridge.ToggleComposable

object BitmapPainterFactory : ConfigSupplier {

    fun create(image: ToggleComposable, filterQuality: Int): BitmapPainter {
        val srcOffset = PackedOffset.ZERO
        val size = PackedSize.pack(image.width, image.height)
        val painter = BitmapPainter(
                image,
                srcOffset,
                size)
        painter.filterQuality = filterQuality
        return painter
    }

    override fun get(): Any {
        return (MeasurementFlagsProvider.supplier.get() as MeasurementFlags).flagValue()
    }
}
