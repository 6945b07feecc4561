package app.member.holder

import app.member.repository.MembershipRepository
import app.member.update.AddCardResult.AddCardError.CardInUse
import app.member.update.AddCardResult.AddCardError.ConnectionIssue
import app.member.update.AddCardResult.AddCardError.InvalidCardNumber
import app.member.update.AddCardResult.AddCardError.UnknownError
import app.member.validation.SeldeNexValidationResult
import result.Result2

class AddSeldeNexUseCase(
    private val memberRepository: MembershipRepository
) {
    /**
     * Logged-in members are first checked with the subscription call; the card is then registered
     * as a membership card and the error is mapped to a validation value.
     */
    suspend operator fun invoke(seldeNexNumber: String): SeldeNexValidationResult {
        val member = memberRepository.dataSource.value
        // Logged-in members get the repository's validation result as is when it is not valid
        if (member.loggedIn) {
            // A failed check is returned without the error mapping below; a valid card is added to the account.
            val status = memberRepository.fetchAuthorizationStatus(seldeNexNumber) as? SeldeNexValidationResult
                ?: SeldeNexValidationResult.UNKNOWN_ERROR
            if (status != SeldeNexValidationResult.VALID) return status
        }
        val result = memberRepository.addCard(seldeNexNumber)
        // Both ConnectionIssue and UnknownError become UNKNOWN_ERROR, so callers cannot tell a
        // network failure from other errors.
        return when (result) {
            is Result2.Success -> SeldeNexValidationResult.VALID
            is Result2.Failure -> when (result.error) {
                CardInUse -> SeldeNexValidationResult.INVALID_CARD_IN_USE
                InvalidCardNumber -> SeldeNexValidationResult.INVALID_CARD_NUMBER
                UnknownError -> SeldeNexValidationResult.UNKNOWN_ERROR
                is ConnectionIssue -> SeldeNexValidationResult.UNKNOWN_ERROR
            }
        }
    }
}
