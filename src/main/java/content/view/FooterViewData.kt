/*
 * A footer: a title and the content sections listed under it.
 */
package content.view

import app.label.text.UiText

data class FooterViewData(
    val title: UiText,
    val list: List<CmsViewData>,
)
