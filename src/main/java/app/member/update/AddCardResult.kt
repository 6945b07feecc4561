/*
 * Closed set of outcomes for adding a card: Success carries the updated member, and every failure
 * is one AddCardError case, so callers can switch over them exhaustively.
 */
package app.member.update

import app.model3.Member2
import app.util.result.ApiError

sealed interface AddCardResult {
    sealed interface AddCardError : AddCardResult {
        data class ConnectionIssue(val error: ApiError) : AddCardError
        data object UnknownError : AddCardError
        data object CardInUse : AddCardError
        data object InvalidCardNumber : AddCardError
    }

    data class Success(val updatedMember: Member2) : AddCardResult
}
