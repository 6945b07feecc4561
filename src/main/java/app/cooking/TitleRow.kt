/*
 * List row holding a section heading and its description text.
 */
package app.cooking

import app.label.text.UiText

data class TitleRow(
    val title: UiText,
    val description: UiText,
) : AlternativeRow
