/*
 * Turns the memberships-or-subscriptions mutation response into an UpdateMemberOutcome, mapping
 * any member data through MemberMapper.
 */
package app.member.update

import app.graphql3.UpdateMembershipsOrSubscriptionsMutation
import app.model4.MutationResultStatus

class UpdateMemberResultMapper(
    private val checkUnsubscribe: Boolean,
) : (UpdateMembershipsOrSubscriptionsMutation.Data, List<Any?>) -> UpdateMemberOutcome {
    override fun invoke(
        data: UpdateMembershipsOrSubscriptionsMutation.Data,
        paths: List<Any?>,
    ): UpdateMemberOutcome = data.ahMemberUpdate.let {
        val member = it.result?.memberData?.let { md -> MemberMapper.toMember(md, checkUnsubscribe) }
        // Success needs both a SUCCESS status and member data. A SUCCESS status without member
        // data falls through to the error check, which yields Unknown if no known code is present.
        if (member != null && it.status == MutationResultStatus.SUCCESS) {
            UpdateMemberOutcome.Success(updatedMember = member)
        } else {
            it.validationErrors.orEmpty().let { errors ->
                when {
                    // Codes are checked in a fixed order, so the errors ["forbidden", "invalid"]
                    // give Invalid. Null entries never match.
                    errors.any { error -> error?.error == "invalid" } -> UpdateMemberOutcome.Failure.Invalid
                    errors.any { error -> error?.error == "forbidden" } -> UpdateMemberOutcome.Failure.Forbidden
                    errors.any { error -> error?.error == "tooYoung" } -> UpdateMemberOutcome.Failure.TooYoung
                    else -> UpdateMemberOutcome.Failure.Unknown
                }
            }
        }
    }
}
