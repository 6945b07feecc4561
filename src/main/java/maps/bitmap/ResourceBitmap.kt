/*
 * Turns a drawable resource into a Google Maps marker icon by painting it onto a bitmap at its
 * intrinsic size. If no drawable is found for the id, the default marker is returned.
 */
package maps.bitmap

import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.drawable.Drawable
import androidx.core.content.res.ResourcesCompat
import com.google.android.gms.maps.model.BitmapDescriptor
import com.google.android.gms.maps.model.BitmapDescriptorFactory

public fun Resources.fromResource(id: Int): BitmapDescriptor {
    val drawable: Drawable? = ResourcesCompat.getDrawable(this, id, null)

    return if (drawable == null) {
        BitmapDescriptorFactory.defaultMarker()
    } else {
        // The bitmap takes the drawable's intrinsic size, so a 48×48 drawable yields a 48×48
        // ARGB_8888 bitmap with an alpha channel.
        val bitmap =
            Bitmap.createBitmap(
                drawable.intrinsicWidth,
                drawable.intrinsicHeight,
                Bitmap.Config.ARGB_8888,
            )
        val canvas = Canvas(bitmap)

        // The bounds must be set before draw. With the default empty bounds, the drawable would
        // paint nothing onto the canvas.
        drawable.setBounds(0, 0, drawable.intrinsicWidth, drawable.intrinsicHeight)
        drawable.draw(canvas)

        BitmapDescriptorFactory.fromBitmap(bitmap)
    }
}
