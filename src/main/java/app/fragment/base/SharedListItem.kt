/*
 * Row types for the received list preview: a product card with quantity text, or a note title with
 * an image that defaults to a note icon.
 */
package app.fragment.base

import com.eldevex.albertheijn.R

import androidx.annotation.DrawableRes
import app.model.basket.SmallProductCardViewData
import app.label.text.UiText

sealed interface SharedListItem {
    data class Product(
        val cardViewData: SmallProductCardViewData,
        val quantityString: UiText,
    ) : SharedListItem

    data class NoteItem(
        @DrawableRes val image: Int = R.drawable.ic_icon_handwritten_note,
        val title: UiText,
    ) : SharedListItem
}
