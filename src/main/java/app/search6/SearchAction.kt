/*
 * A closed set of search actions the screen can send: filter, clear or reset.
 */
package app.search6

sealed class SearchAction {
    data object Filter : SearchAction()
    object Clear : SearchAction()
    object Reset : SearchAction()
}
