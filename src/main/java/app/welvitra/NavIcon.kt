/*
 * A navigation icon is either a drawable with a description and a click action, or Undefined.
 */
package app.welvitra

import androidx.annotation.DrawableRes

sealed class NavIcon {
    data class Default(
        @DrawableRes
        val icon: Int,
        val contentDescription: String?,
        val onClick: () -> Unit,
    ) : NavIcon()

    data object Undefined : NavIcon()
}
