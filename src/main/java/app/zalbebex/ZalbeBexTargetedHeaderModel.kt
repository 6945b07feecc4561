/*
 * Wraps the targeted headers string that ZalbeBexState.DataState carries as its data.
 */
package app.zalbebex

data class ZalbeBexTargetedHeaderModel(
    val targetedHeaders: String
)
