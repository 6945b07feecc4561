package app.compose.actions

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes

/**
 * A row of the gift card screen's overflow menu (giftcard.npl.NplCardViewModel.dialogActions): its label, its icon and
 * what a tap on it asks for.
 */
data class NplCardMenuItem(
    @StringRes val labelRes: Int,
    @DrawableRes val iconRes: Int,
    val type: Type,
) {
    enum class Type { MENU_ITEM_DETAILS, MENU_ITEM_DELETE }
}
