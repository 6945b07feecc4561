package app.member.validation

import app.member.repository.AuthorizationState

/**
 * The answer of the card check for a loyalty card number: valid, or why not.
 */
enum class SeldeNexValidationResult : AuthorizationState {
    VALID,
    INVALID_CARD_NUMBER,
    INVALID_CARD_IN_USE,
    UNKNOWN_ERROR,
}
