package lordaza.model

/**
 * A row of the favourite groups list: the one GroupsHeader at the top, then the group items.
 */
interface GroupEntry
