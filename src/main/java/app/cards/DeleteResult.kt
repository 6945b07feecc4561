/*
 * Closed set of delete outcomes; a when over it must cover all three.
 */
package app.cards

internal sealed interface DeleteResult {

    data object DeleteSuccess : DeleteResult

    data object DeleteFailed : DeleteResult

    data object ShowFaqSection : DeleteResult
}
