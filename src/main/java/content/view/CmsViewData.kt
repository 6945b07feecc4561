/*
 * A content section with a title, body text and a flag for drawing a divider.
 */
package content.view

import app.label.text.UiText

data class CmsViewData(
    val title: UiText,
    val text: UiText,
    val showDivider: Boolean,
)
