package app.image.ui

import androidx.compose.runtime.MutableIntState
import androidx.core.os.BundleCompat
import app.helpers.requireExtras
import app.listing.ListItem
import nl.ah.appie.product.search.ElleDorActivity

class ActivityExtrasFallbackFunction(private val target: Any, private val kind: Int) : () -> Any? {
    override operator fun invoke(): Any? = when (kind) {
        0 -> {
            (target as ZoomState).gestureAllowed = null
            Unit
        }
        1 -> {
            // A missing extra fails with the message below rather than returning null.
            val intent = (target as ElleDorActivity).intent
            checkNotNull(
                BundleCompat.getParcelable(intent.requireExtras(), "shoppable_search_shoppable", ListItem::class.java)
            ) { "Parcelable with key shoppable_search_shoppable not found" }
        }
        else -> (target as MutableIntState).Z()
    }
}
