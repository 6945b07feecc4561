package app.image.ui

import android.app.Activity
import androidx.compose.runtime.MutableIntState
import androidx.core.os.BundleCompat
import app.helpers.requireExtras
import app.listing.ListItem

class ActivityExtrasFallbackFunction(private val target: Any, private val kind: Int) : () -> Any? {
    override operator fun invoke(): Any? = when (kind) {
        0 -> {
            (target as ZoomState).gestureAllowed = null
            Unit
        }
        1 -> {
            // A missing extra fails with the message below rather than returning null. The target
            // is the product search's ElleDorActivity; only its intent is read.
            val intent = (target as Activity).intent
            checkNotNull(
                BundleCompat.getParcelable(intent.requireExtras, "shoppable_search_shoppable", ListItem::class.java)
            ) { "Parcelable with key shoppable_search_shoppable not found" }
        }
        else -> (target as MutableIntState).intValue
    }
}
