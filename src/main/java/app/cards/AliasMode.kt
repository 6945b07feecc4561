package app.cards

/**
 * How the card alias sheet names a card: ADD gives a card without a name of its own a default one
 * (UpdateCardAliasCoroutine); EDIT renames it.
 */
enum class AliasMode { ADD, EDIT }
