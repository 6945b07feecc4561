/*
 * Declares an empty internal object that holds no members or state.
 */
package app.scratching

internal object ScratchingNavigation
