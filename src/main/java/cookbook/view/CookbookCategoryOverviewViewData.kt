/*
 * Holds the texts and more-menu flag for CookbookViewState.Content. Texts default to an empty
 * RawString and the flag to false.
 */
package cookbook.view

import app.label.text.RawString
import app.label.text.UiText

data class CookbookCategoryOverviewViewData(
    val title: UiText = RawString(""),
    val searchBarHint: UiText = RawString(""),
    val shouldShowMoreMenu: Boolean = false,
    val subtitle: UiText = RawString(""),
)
