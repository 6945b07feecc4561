/*
 * Maps the response of the card-adding member update mutation to an AddCardResult. It returns a
 * mapped member on success, or else an error chosen from the mutation's validation errors.
 */
package app.member.update

import app.graphql3.UpdateMemberMutation
import app.model4.MutationResultStatus
import logging.Logger

class AddCardMapper(private val withHistory: Boolean,
                    private val type: SeldeNexType,
                    private val number: String) : Function2<UpdateMemberMutation.Data, List<*>, AddCardResult> {
    override fun invoke(data: UpdateMemberMutation.Data, variables: List<*>): AddCardResult {
        val result = data.ahMemberUpdate
        val memberData = result.result?.memberData
        val member = if (memberData != null) MemberMapper.toMember(memberData, withHistory) else null

        // Success needs both a SUCCESS status and member data, so a SUCCESS status without member
        // data still ends in the error branch.
        return if (member == null || result.status != MutationResultStatus.SUCCESS) {
            val validationErrors = result.validationErrors ?: emptyList()
            Logger.d("Adding ${type.name} card $number failed because of $validationErrors")
            when {
                // Invalid is checked before forbidden, so an error list holding both yields
                // InvalidCardNumber.
                validationErrors.any { it.isMatchingCard(type, "invalid") } -> AddCardResult.AddCardError.InvalidCardNumber
                validationErrors.any { it.isMatchingCard(type, "forbidden") } -> AddCardResult.AddCardError.CardInUse
                else -> AddCardResult.AddCardError.UnknownError
            }

        } else {
            AddCardResult.Success(member)
        }
    }
}
