/*
 * Declares an interface with no members, for types to implement as a marker.
 */
package ui.theme

interface ThemeMarker
