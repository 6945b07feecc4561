package ui.color

import android.content.Context
import android.os.Parcelable
import androidx.core.content.ContextCompat
import kotlinx.parcelize.Parcelize

/**
 * Both colors are optional; Parcelable lets the pair pass through bundles.
 */
@Parcelize
data class ColorPair(
    val first: Int? = null,
    val second: Int? = null
) : Parcelable {
    /** The colour: [first] as a colour resource, else [second] as a raw colour (as coloredBackground reads a pair). */
    fun resolve(context: Context): Int = first?.let { ContextCompat.getColor(context, it) } ?: second!!
}
