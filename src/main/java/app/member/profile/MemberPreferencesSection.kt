package app.member.profile

import app.graphql3.FetchMemberPreferencesQuery
import graphql.BaseLoader
import com.apollographql.apollo3.api.Operation
import com.apollographql.apollo3.api.Error
import nl.ah.flutter.profile.MemberPreferences

/**
 * Adds no behaviour of its own; all loading goes through BaseLoader, with the caller's function
 * mapping each query's data and errors into MemberPreferences.
 */
class MemberPreferencesSection(
    contentTypes: Operation<FetchMemberPreferencesQuery.Data>,
    function: (FetchMemberPreferencesQuery.Data, List<Error>) -> MemberPreferences,
    enabled: Boolean,
    limit: Int = 0
) : BaseLoader<MemberPreferences, FetchMemberPreferencesQuery.Data>(contentTypes, function, enabled, limit)
