package app.member.update

/**
 * The answer of the card check before a loyalty card number is added: possible, or why not.
 */
sealed interface AddSeldeNexResult {
    data object AddingPossible : AddSeldeNexResult
    data object InvalidNumber : AddSeldeNexResult
    data object CardInUse : AddSeldeNexResult
    data object UnknownError : AddSeldeNexResult
}
