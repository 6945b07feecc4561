/*
 * Reads the player's color attributes from the BbPlayer style and turns them into a ColorScheme,
 * with null for each attribute the style leaves unset.
 */
package theme2

import com.eldevex.albertheijn.R

import android.app.Activity
import colorscheme.ColorScheme

object ThemeColors {

    /**
     * Returns the color set for [attr] in the player style, or null if it is not set.
     */
    @JvmStatic
    fun getStyledColor(activity: Activity, attr: Int): Int? {
        val values = intArrayOf(attr)
        val typedArray = activity.obtainStyledAttributes(R.style.BbPlayer, values)
        // -1 marks an unset attribute. An attribute set to opaque white, which is also -1 as an
        // Int, therefore comes back as null too.
        val result = typedArray.getColor(0, -1).takeIf { it != -1 }
        typedArray.recycle()
        return result
    }

    @JvmStatic
    fun createColorScheme(activity: Activity): ColorScheme {
        val foregroundColor = getStyledColor(activity, R.attr.bbPlayerForegroundColor)
        val foregroundColorHover = getStyledColor(activity, R.attr.bbPlayerForegroundColorHover)
        val backgroundColor = getStyledColor(activity, R.attr.bbPlayerBackgroundColor)
        val backgroundColorHover = getStyledColor(activity, R.attr.bbPlayerBackgroundColorHover)
        // Base colors are forced opaque, so 0x80336699 becomes 0xFF336699. Hover colors keep their
        // own alpha.
        return ColorScheme(
            foregroundColor = foregroundColor?.or(0xFF shl 24),
            foregroundColorHover = foregroundColorHover,
            backgroundColor = backgroundColor?.or(0xFF shl 24),
            backgroundColorHover = backgroundColorHover,
        )
    }
}
