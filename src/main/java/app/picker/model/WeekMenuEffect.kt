/*
 * One-off events for the week menu: an empty effect, a cart-added message, or a favourite-success
 * snackbar given as a string resource.
 */
package app.picker.model

import androidx.annotation.StringRes
import dialogitems.ContentItems

sealed interface WeekMenuEffect {
    object EmptyEffect : WeekMenuEffect
    data class ItemsAddedToCart(val messageViewData: ContentItems) : WeekMenuEffect
    data class FavourizeSuccessSnackBar(@StringRes val messageResId: Int) : WeekMenuEffect
}
