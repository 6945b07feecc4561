/*
 * Maps the member update mutation response to UpdateMemberResult. The status is passed through
 * unchanged, and member data is converted only when the response contains it; otherwise
 * updatedMember stays null.
 */
package app.member.update

import app.graphql3.UpdateMemberMutation

class MemberUpdateMapper(
    private val checkUnsubscribe: Boolean,
) : (UpdateMemberMutation.Data, List<Any?>) -> UpdateMemberResult {
    override fun invoke(
        data: UpdateMemberMutation.Data,
        paths: List<Any?>,
    ): UpdateMemberResult = data.ahMemberUpdate.let {
        UpdateMemberResult(
            status = it.status,
            updatedMember = it.result?.memberData?.let { md -> MemberMapper.toMember(md, checkUnsubscribe) },
        )
    }
}
