package app.product.details

import app.settings.SnackbarData

/**
 * A view event that carries the data for a favorites snackbar.
 */
data class ShowAddToFavoritesSnackBar(
    val snackBarMessageViewData: SnackbarData,
) : ViewEvent
