/*
 * Defines one-off search screen outcomes: none, a favourite snackbar holding a string resource id,
 * or items added to the cart with their display content.
 */
package app.search6

import dialogitems.ContentItems

sealed interface SearchEffect {
    object NoEffect : SearchEffect

    data class FavourizeSuccessSnackBar(val messageResId: Int) : SearchEffect

    data class ItemsAddedToCart(
        val messageViewData: ContentItems,
    ) : SearchEffect
}
