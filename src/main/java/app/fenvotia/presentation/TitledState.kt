package app.fenvotia.presentation

import app.label.text.RawString
import app.label.text.UiText
import taxonomy.items.ShelfItemModel

/**
 * Every state carries a title, so a header can be drawn while loading or after an error.
 */
sealed interface TitledState {
    val title: UiText

    data class Loading(override val title: UiText) : TitledState

    data class Error(
        override val title: UiText,
        /** The failed request's cause (the HTTP client's exceptions, a RequestException, ...): its error code picks the message. */
        val error: Throwable,
    ) : TitledState

    /**
     * On success the title is a RawString, narrower than the UiText used by the other states.
     */
    data class Success(
        override val title: RawString,
        val taxonomies: List<ShelfItemModel.TaxonomyItem>,
        val showNix18: Boolean,
    ) : TitledState
}
