/*
 * Converts product markers into indoor-map annotations that all share one round pin bitmap.
 */
package common

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import com.philips.indoormaps.map.Annotation
import com.philips.indoormaps.map.Location
import walkingroute.ProductMarker

/** Turns the products' positions into map annotations: a round pin each, titled with the product's name. */
class MarkerStore(private val pinSize: Int = 48) {

    /**
     * Drawn once, on first use, as a circle of radius pinSize/2 centred in the square. The default
     * 48 gives a 48-pixel disc.
     */
    private val pin: Bitmap by lazy {
        Bitmap.createBitmap(pinSize, pinSize, Bitmap.Config.ARGB_8888).also {
            Canvas(it).drawCircle(pinSize / 2f, pinSize / 2f, pinSize / 2f, Paint(Paint.ANTI_ALIAS_FLAG).apply { color = Color.rgb(0, 160, 226) })
        }
    }

    /**
     * Location takes longitude before latitude. Each annotation gets the product id as text and
     * the marker's title.
     */
    fun transform(markers: List<ProductMarker>): List<Annotation> = markers.map { marker ->
        Annotation(Location(marker.longitude, marker.latitude), pin, false, marker.productId.toString()).apply {
            title = marker.title
        }
    }
}
