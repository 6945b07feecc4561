package items

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes

/**
 * A quick link of the customer service overview: its text and the icon drawn left of it
 * (0 for none).
 */
interface QuickLinkItem {

    @get:StringRes
    val textResId: Int

    @get:DrawableRes
    val leftDrawableResId: Int
}
