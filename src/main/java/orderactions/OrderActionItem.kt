package orderactions

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes

/** An action row of an order: its title, icons and whether it can be tapped, and what a tap does. */
data class OrderActionItem(
    @StringRes val title: Int,
    @DrawableRes val icon: Int,
    @DrawableRes val endIcon: Int,
    val isEnabled: Boolean = true,
    val onClick: () -> Unit,
)
