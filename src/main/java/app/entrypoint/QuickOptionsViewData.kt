/*
 * Defines the fixed quick options, each pairing a string-resource title with an optional drawable
 * icon id.
 */
package app.entrypoint

import com.eldevex.albertheijn.R

import androidx.annotation.DrawableRes
import app.label.text.ResourceString
import app.label.text.UiText

sealed class QuickOptionsViewData(
    open val title: UiText,
    @DrawableRes open val iconResId: Int?,
) {
    /**
     * Defaults to false; FavouriteLists and PreviouslyBought do not override it, so both report
     * false.
     */
    open val isEnabled: Boolean = false

    data object FavouriteLists : QuickOptionsViewData(
        title = ResourceString(R.string.go_to_my_lists, null),
        iconResId = R.drawable.ah_ui_actions_list_24,
    )

    data object PreviouslyBought : QuickOptionsViewData(
        title = ResourceString(R.string.myah_older_receipts, null),
        iconResId = R.drawable.ah_ui_product_photo_24,
    )
}
