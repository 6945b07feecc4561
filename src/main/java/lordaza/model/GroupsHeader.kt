package lordaza.model

import app.label.text.UiText

/**
 * The title row that heads the groups list.
 */
data class GroupsHeader(val title: UiText) : GroupEntry
