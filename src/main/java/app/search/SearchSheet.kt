package app.search

/**
 * The sheet a search screen shows over its results (written from its reader, app/content2's showSearchSheet):
 * none, the filters or the sort order.
 */
sealed interface SearchSheet {
    data object Hidden : SearchSheet
    data object Filter : SearchSheet
    data object Sort : SearchSheet
}
