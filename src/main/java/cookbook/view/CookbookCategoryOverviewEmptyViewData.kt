/*
 * Holds the title and more-menu flag wrapped by CookbookViewState.Empty.
 */
package cookbook.view

import app.label.text.RawString
import app.label.text.UiText

data class CookbookCategoryOverviewEmptyViewData(
    val title: UiText = RawString(""),
    val shouldShowMoreMenu: Boolean = false
)
