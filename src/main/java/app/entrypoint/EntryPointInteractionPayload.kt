/*
 * Payload naming the entry point interacted with, its optional index and list name.
 */
package app.entrypoint

data class EntryPointInteractionPayload(
    val data: EntryPointViewData,
    val index: Int?,
    val listName: String,
) : EntryPointPayload
