/*
 * Wraps the URL under which a stamp can be shared.
 */
package app.loyalty

data class StampShareableModel(
    val url: String,
)
