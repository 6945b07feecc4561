/*
 * Models each state of a postcode input field; every variant exposes the current postcode text,
 * and some also carry suggestions or an error message.
 */
package app.address

import app.label.text.ResourceString

sealed interface PostcodeState {
    val postcode: String

    data class Default(
        override val postcode: String,
    ) : PostcodeState

    /**
     * Not a data class, so equality is by identity: two separate Empty instances never compare
     * equal.
     */
    class Empty() : PostcodeState {
        override val postcode: String = ""
    }

    data class Loading(
        override val postcode: String,
    ) : PostcodeState

    data class WithSuggestions(
        override val postcode: String,
        val suggestions: List<PostcodeSuggestion>,
    ) : PostcodeState

    /**
     * Pairs a postcode with its city; it is nested here but is not itself a PostcodeState.
     */
    data class PostcodeSuggestion(val postcode: String, val city: String)

    data class Error(
        override val postcode: String,
        val errorText: ResourceString,
    ) : PostcodeState

    data class Selected(
        override val postcode: String,
    ) : PostcodeState
}
