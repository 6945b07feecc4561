/*
 * Returns a colour resource as a ColorStateList through ContextCompat, for plain colours and
 * selectors alike.
 */
package nl

import android.content.Context
import android.content.res.ColorStateList
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat

/** Colour resources as colour state lists. */
object ColorResources {
    fun getColor(context: Context, @ColorRes id: Int): ColorStateList? = ContextCompat.getColorStateList(context, id)
}
