/*
 * Wraps one colour int as a state list for all states.
 */
package colors

import android.content.res.ColorStateList
import androidx.annotation.ColorInt

object ColorStateLists {

    fun fromColor(@ColorInt color: Int): ColorStateList = ColorStateList.valueOf(color)
}
