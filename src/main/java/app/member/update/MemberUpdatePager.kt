package app.member.update

import G6.C_2
import app.graphql3.UpdateMemberMutation
import graphql.BaseLoader

/**
 * Loader for the member update mutation. Every argument is forwarded to BaseLoader as is.
 */
class MemberUpdatePager(
    query: C_2<UpdateMemberMutation.Data>,
    mapper: (UpdateMemberMutation.Data, List<Any?>) -> UpdateMemberResult,
    flag: Boolean,
    value: Int,
) : BaseLoader<UpdateMemberResult, UpdateMemberMutation.Data>(
    query,
    mapper,
    flag,
    value,
)
