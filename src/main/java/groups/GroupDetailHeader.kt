package groups

/** The header row at the top of a promotion group's page. */
object GroupDetailHeader
