package ui.color

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * Both colors are optional; Parcelable lets the pair pass through bundles.
 */
@Parcelize
data class ColorPair(
    val first: Int? = null,
    val second: Int? = null
) : Parcelable
