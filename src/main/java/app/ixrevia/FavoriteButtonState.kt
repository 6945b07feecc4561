/*
 * Pairs the favorite button's label with its icon: Favorite is one fixed object, while NotFavorite
 * accepts any label and icon and offers a ready default.
 */
package app.ixrevia

import com.eldevex.albertheijn.R

import androidx.annotation.DrawableRes
import app.label.text.ResourceString
import app.label.text.UiText

sealed class FavoriteButtonState(
    val text: UiText,
    @DrawableRes val iconRes: Int,
) {
    class NotFavorite(
        text: ResourceString,
        iconRes: Int,
    ) : FavoriteButtonState(text, iconRes) {
        companion object {
            /**
             * NotFavorite is not a data class, so two instances are equal only when they are the
             * same object; reusing this one keeps comparisons consistent.
             */
            val notFavoriteState =
                NotFavorite(
                    ResourceString(R.string.store_favorite_button_make_favorite),
                    R.drawable.ic_favorite,
                )
        }
    }

    data object Favorite : FavoriteButtonState(
        text = ResourceString(R.string.store_favorite_button_favorite_selected),
        iconRes = R.drawable.ic_favorite_selected,
    )
}
