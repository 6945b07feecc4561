/*
 * Defines two tab entries, Overview and AboutDorviRel, each passing a resource title and no
 * subtitle to TabItemData.
 */
package app.callbacks2

import app.label.text.ResourceString
import app.label.text.UiText
import app.tabs3.TabItemData

sealed class DorviRelScreen(
    title: UiText,
    subtitle: UiText?,
) : TabItemData(title, subtitle) {
    data object Overview :
        DorviRelScreen(
            title = ResourceString(2131954742, null),
            subtitle = null,
        )

    data object AboutDorviRel :
        DorviRelScreen(
            title = ResourceString(2131954731, null),
            subtitle = null,
        )
}
