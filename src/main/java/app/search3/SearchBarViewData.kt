/*
 * Carries the hint text for the search field as a UiText.
 */
package app.search3

import app.label.text.UiText

data class SearchBarViewData(
    val searchFieldHintText: UiText,
)
