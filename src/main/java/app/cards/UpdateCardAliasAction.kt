package app.cards

/**
 * The card alias sheet's outcome, which it posts to its parent before it closes.
 */
internal sealed class UpdateCardAliasAction {

    data object UpdateSuccess : UpdateCardAliasAction()

    data object UpdateFailed : UpdateCardAliasAction()
}
