package app.zalbebex

/**
 * One item of a flex page's content list (a lane, header, article or state); readers tell the
 * kinds apart by type.
 */
interface ZalbeBexItem
