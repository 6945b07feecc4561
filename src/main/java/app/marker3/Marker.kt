/*
 * Declares an empty interface with no members, usable as a type tag.
 */
package app.marker3

interface Marker
