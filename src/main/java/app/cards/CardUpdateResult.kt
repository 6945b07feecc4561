/*
 * Outcome of a card update, either success or failure, with no further detail.
 */
package app.cards

sealed interface CardUpdateResult {
    data object UpdateSuccess : CardUpdateResult
    data object UpdateFailed : CardUpdateResult
}
