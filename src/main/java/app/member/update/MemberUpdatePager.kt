/*
 * Declares a loader for the member update mutation that passes its operation, mapper, flag and
 * number straight to BaseLoader unchanged.
 */
package app.member.update

import com.apollographql.apollo3.api.Operation
import app.graphql3.UpdateMemberMutation
import graphql.BaseLoader

class MemberUpdatePager(
    query: Operation<UpdateMemberMutation.Data>,
    mapper: (UpdateMemberMutation.Data, List<Any?>) -> UpdateMemberResult,
    flag: Boolean,
    value: Int,
) : BaseLoader<UpdateMemberResult, UpdateMemberMutation.Data>(
    query,
    mapper,
    flag,
    value,
)
