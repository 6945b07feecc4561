/*
 * A closed set of feedback outcomes: a success snackbar carrying a message resource id, an error
 * snackbar with no data, and two dialogs that each carry ContentItems.
 */
package cookbook.view

import dialogitems.ContentItems

sealed interface FavourizeFeedback {

    data class FavourizeSuccessSnackBar(val messageResId: Int) : FavourizeFeedback

    data object FavourizeErrorSnackBar : FavourizeFeedback {
        override fun toString() = "FavourizeErrorSnackBar"
    }

    data class IngredientsAddedDialog(val notification: ContentItems) : FavourizeFeedback
    data class ProductsAddedDialog(val notification: ContentItems) : FavourizeFeedback
}
