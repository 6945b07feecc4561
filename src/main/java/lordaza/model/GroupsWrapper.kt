package lordaza.model

import app.label.text.UiText

/**
 * The groups screen's header data; its title heads the groups list.
 */
data class GroupsWrapper(val title: UiText)
