/*
 * Maps a member query response to Member2, or to null when the member or its member data is
 * absent.
 */
package app.member.update

import app.graphql3.GetMemberQuery
import app.model3.Member2

class UpdatedMemberMapper(private val isNewCard: Boolean) : Function2<GetMemberQuery.GetMemberData, List<*>, Member2?> {
    override fun invoke(data: GetMemberQuery.GetMemberData, variables: List<*>): Member2? {
        return MemberMapper.toMember(data.member?.memberData ?: return null, isNewCard)
    }
}
