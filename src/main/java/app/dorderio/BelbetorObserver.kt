/*
 * Declares an empty interface with no members that other types can implement as a tag.
 */
package app.dorderio

interface BelbetorObserver {
}
