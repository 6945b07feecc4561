/*
 * Models what a category view shows: loading, an error with its title and progress indicator, or
 * loaded items with a style.
 */
package app.viewdata2

import app.bonus.category.BonusCategoryStyle
import app.label.text.UiText
import evteTro.presenter.ProgressIndicatorState

sealed interface CategoryState {

    data object LoadingState : CategoryState

    data class ErrorState(
        val categoryTitle: UiText,
        val progressIndicatorState: ProgressIndicatorState
    ) : CategoryState

    data class SuccessState(
        val categoryTitle: UiText,
        val style: BonusCategoryStyle,
        val items: List<ListItemViewData>,
    ) : CategoryState
}
