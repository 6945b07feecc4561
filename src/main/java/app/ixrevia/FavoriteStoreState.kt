/*
 * Either no favorite store, or one with list and marker icons, address lines, an opening label,
 * coordinates and an optional formatted distance.
 */
package app.ixrevia

import androidx.annotation.DrawableRes
import app.coordinates.Coordinates
import app.label.text.UiText

sealed class FavoriteStoreState {
    data object NoFavoriteStore : FavoriteStoreState()

    data class CurrentFavoriteStore(
        @DrawableRes val storeIconRes: Int,
        val address: String,
        val zipAndCity: String,
        val openState: UiText,
        @DrawableRes val mapMarkerIconRes: Int,
        val location: Coordinates,
        val distanceToStore: String?,
    ) : FavoriteStoreState()
}
