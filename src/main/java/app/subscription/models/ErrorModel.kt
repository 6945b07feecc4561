/*
 * Pairs an error code with its message text, both required non-null strings.
 */
package app.subscription.models

data class ErrorModel(
    val code: String,
    val message: String
)
