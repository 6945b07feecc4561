package app.preferences

import app.graphql3.FetchMemberPreferencesQuery
import com.apollographql.apollo3.api.Error
import nl.ah.flutter.profile.MemberPreferences

/**
 * Maps the member-preferences query for the Flutter profile: food is the labels of the selected
 * favourite dish types, the favourite store its address as the store lines show it
 * ("street houseNumber, city"). Either is null when there is none. Only overload 1 is named.
 */
class MemberPreferencesMapper(private val overload: Int) :
    (FetchMemberPreferencesQuery.Data, List<Error>) -> MemberPreferences {
    override fun invoke(data: FetchMemberPreferencesQuery.Data, errors: List<Error>): MemberPreferences =
        MemberPreferences(
            food = data.recipePreferences.favouriteDishTypes.filter { it.selected }
                .joinToString(", ") { it.label }.takeIf { it.isNotEmpty() },
            favoriteStore = data.storesFavouriteStore?.address?.run { "$street $houseNumber, $city" },
        )
}
