/*
 * Declares an internal interface with no members, so it only names a type.
 */
package ui.icon

internal interface EmptyMarker
