package lordaza.model

import app.label.text.UiText

/**
 * The groups screen's header data; its title heads the groups list, selectedCount labels the current selection,
 * and areAllGroupsSelected is set when the item was in groups before and none of them is selected now.
 */
data class GroupsWrapper(
    val title: UiText,
    val subtitle: UiText,
    val selectedCount: UiText,
    val hasSelectedGroups: Boolean,
    val areAllGroupsSelected: Boolean,
)
