package app.viewdata2

import app.bonus.category.CardType
import app.label.text.UiText
import evteTro.presenter.ProgressIndicatorState

sealed interface CategoryState {

    data object Loading : CategoryState

    /**
     * Keeps the title so the header can still be shown when loading fails.
     */
    data class Error(
        val categoryTitle: UiText,
        val progressIndicatorState: ProgressIndicatorState
    ) : CategoryState

    /**
     * Items may be an empty list; style is the single card type for the whole category.
     */
    data class Success(
        val categoryTitle: UiText,
        val style: CardType,
        val items: List<ListItemViewData>,
    ) : CategoryState
}
