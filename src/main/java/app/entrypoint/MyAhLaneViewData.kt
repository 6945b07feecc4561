/*
 * Lane contents: entry-point items plus a flag for showing the premium label.
 */
package app.entrypoint

data class MyAhLaneViewData(
    val showPremiumLabel: Boolean,
    val items: List<EntryPointItem>,
)
