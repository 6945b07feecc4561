/*
 * Common type for stamp list rows, each exposing a string identifier.
 */
package app.stamps.viewdata

interface StampListItem {
    val uniqueId: String
}
