/*
 * Carries the tapped quick option and its position, which may be null, as an entry-point payload.
 */
package app.entrypoint

data class QuickOptionsInteractionPayload(
    val viewData: QuickOptionsViewData,
    val index: Int?,
) : EntryPointPayload
