package app.member.holder

import app.common.Outcome
import app.member.repository.MembershipRepository
import app.member.update.AddCardResult.Error.CardInUse
import app.member.update.AddCardResult.Error.ConnectionIssue
import app.member.update.AddCardResult.Error.InvalidCardNumber
import app.member.update.AddCardResult.Error.UnknownError
import app.member.validation.AddCardValidation

class AddSeldeNexUseCase(
    private val memberRepository: MembershipRepository
) {
    /**
     * Logged-in members use the subscription call; everyone else registers a membership card and
     * the error is mapped to a validation value.
     */
    suspend operator fun invoke(seldeNexNumber: String): AddCardValidation {
        val member = memberRepository.dataSource.value
        // Logged-in members get the repository's validation result as is
        if (member.loggedIn) {
            // Logged-in members get the repository's result without the error mapping below.
            return memberRepository.registerSubscriptionCard(seldeNexNumber)
        }
        val result = memberRepository.registerMembershipCard(seldeNexNumber)
        // Both ConnectionIssue and UnknownError become UNKNOWN_ERROR, so callers cannot tell a
        // network failure from other errors.
        return when (result) {
            is Outcome.Success -> AddCardValidation.VALID
            is Outcome.Failure -> when (result.error) {
                CardInUse -> AddCardValidation.INVALID_CARD_IN_USE
                InvalidCardNumber -> AddCardValidation.INVALID_CARD_NUMBER
                UnknownError -> AddCardValidation.UNKNOWN_ERROR
                is ConnectionIssue -> AddCardValidation.UNKNOWN_ERROR
            }
        }
    }
}
