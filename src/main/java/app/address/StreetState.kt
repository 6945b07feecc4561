/*
 * Models each state of a street input field, matching the postcode states but adding a focus flag
 * to Default and a Disabled variant.
 */
package app.address

import app.label.text.ResourceString

sealed interface StreetState {
    val street: String

    /**
     * Two Default values are equal only when both the text and isFocused match.
     */
    data class Default(
        override val street: String,
        val isFocused: Boolean,
    ) : StreetState

    data class Disabled(
        override val street: String,
    ) : StreetState

    data class Loading(
        override val street: String,
    ) : StreetState

    data class WithSuggestions(
        override val street: String,
        val suggestions: List<StreetSuggestion>,
    ) : StreetState

    /**
     * Holds only a street name, unlike PostcodeSuggestion, which also carries a city.
     */
    data class StreetSuggestion(val street: String)

    /**
     * The error is a string resource rather than raw text.
     */
    data class Error(
        override val street: String,
        val errorText: ResourceString,
    ) : StreetState

    data class Selected(
        override val street: String,
    ) : StreetState
}
