package nl.ah.appie.smartwalkingroute.presentation

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import android.widget.TextView
import com.philips.indoormaps.map.Annotation
import com.philips.indoormaps.map.AnnotationInfoWindow

/** The info window of a product's annotation on the map: the product's name. */
class AnnotationDetailContainer @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : FrameLayout(context, attrs), AnnotationInfoWindow {

    private val title = TextView(context).also { addView(it) }

    override fun bind(annotation: Annotation) {
        title.text = annotation.title
    }
}
