/*
 * Lists the snackbar events a screen can raise: two carry data, a message resource id or content
 * items, and three are singletons.
 */
package app.cooking.base

import dialogitems.ContentItems

sealed interface SnackBarEvent {
	data class FavourizeSuccessSnackBar(
		val messageResId: Int,
	): SnackBarEvent
	data class ItemsAddedToCart(
		val messageViewData: ContentItems,
	): SnackBarEvent
	object RetrySnackBar: SnackBarEvent
	data object EditRecipeSuccessSnackBar: SnackBarEvent
	object PlainSnackBar: SnackBarEvent
}
