/*
 * Sealed marker for lane items: entry points, load states or placeholders.
 */
package app.entrypoint

sealed interface EntryPointItem
