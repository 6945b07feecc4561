package app.member.profile

import app.graphql3.FetchMemberPreferencesQuery
import graphql.BaseLoader
import com.apollographql.apollo3.api.Operation
import graphql.Response
import nl.ah.flutter.profile.MemberPreferences

/**
 * Adds no behaviour of its own; all loading goes through BaseLoader, with the caller's function
 * mapping each query response into MemberPreferences.
 */
class MemberPreferencesSection(
    contentTypes: Operation<FetchMemberPreferencesQuery.Data>,
    function: suspend (Response<FetchMemberPreferencesQuery.Data>) -> MemberPreferences,
    enabled: Boolean,
    limit: Int
) : BaseLoader<MemberPreferences, FetchMemberPreferencesQuery.Data>(contentTypes, function, enabled, limit)
