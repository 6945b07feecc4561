/*
 * Pairs a GetMemberQuery operation with a mapper to Member2, and passes these, the cache flag and
 * the page size unchanged to BaseLoader.
 */
package app.member.update

import com.apollographql.apollo3.api.Operation
import app.graphql3.GetMemberQuery
import app.model3.Member2
import graphql.BaseLoader

class UpdatedMemberPager(contentTypes: Operation<GetMemberQuery.GetMemberData>,
                         mapper: Function2<GetMemberQuery.GetMemberData, List<*>, Member2?>,
                         cacheEnabled: Boolean, pageSize: Int) : BaseLoader<Member2, GetMemberQuery.GetMemberData>(contentTypes, mapper, cacheEnabled, pageSize)
