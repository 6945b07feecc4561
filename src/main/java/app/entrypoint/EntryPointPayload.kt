/*
 * Sealed marker interface; EntryPointInteractionPayload is its shown implementation.
 */
package app.entrypoint

sealed interface EntryPointPayload
