package consentoperations

import app.graphql3.MemberConsentsUpdateMutation
import com.apollographql.apollo3.api.Operation
import graphql.BaseLoader

/**
 * Binds BaseLoader to the member consents mutation, forwarding the mapper and caching flag unchanged.
 */
class ConsentsUpdateOperation(operation: Operation<MemberConsentsUpdateMutation.MemberConsentsUpdateData>, mapper: Function2<MemberConsentsUpdateMutation.MemberConsentsUpdateData, List<*>, Unit>, cacheFirst: Boolean) : BaseLoader<Unit, MemberConsentsUpdateMutation.MemberConsentsUpdateData>(operation, mapper, cacheFirst)
