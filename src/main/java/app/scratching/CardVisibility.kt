/*
 * Says whether a card is hidden or shown from a URL.
 */
package app.scratching

sealed interface CardVisibility {
    data object Hidden : CardVisibility

    data class Shown(
        val url: String
    ) : CardVisibility
}
