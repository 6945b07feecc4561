/*
 * Describes the FetchMemberPreferences GraphQL query, which takes no variables and fetches the
 * member's dish-type preferences and favourite store address in one request. The client sends
 * document() under name(), and the adapter decodes the reply into the nested Data classes, whose
 * shape mirrors the selection set in the document string.
 */
package app.graphql3

import com.apollographql.apollo3.api.ObjectType
import com.apollographql.apollo3.api.CompiledField
import app.graphql.adapters.RecipePreferencesAdapter
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.Operation
import com.apollographql.apollo3.api.obj

class FetchMemberPreferencesQuery : Query<FetchMemberPreferencesQuery.Data> {
    override fun rootField(): CompiledField = CompiledField.Builder("data", ObjectType.Builder("Query").build()).build()

    /**
     * obj(false) wraps the adapter as a JSON object adapter that does not buffer the response
     * first.
     */
    override fun adapter(): Adapter<FetchMemberPreferencesQuery.Data> = RecipePreferencesAdapter.obj(false)
    override fun document(): String = "query FetchMemberPreferences { recipePreferences { favouriteDishTypes { selected label } } storesFavouriteStore { address { street houseNumber houseNumberExtra city } } }"
    override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) = Unit
    /**
     * With no variables, any two instances are interchangeable, so equality depends on the class
     * alone and hashCode agrees with it.
     */
    override fun equals(other: Any?): Boolean = other?.javaClass == this.javaClass
    override fun hashCode(): Int = this::class.hashCode()
    override fun id(): String = "eb64a2ea394bc52c07b3eb909183b1dc631a976b4715f1f3e490b6fb3a7c0060"
    override fun name(): String = "FetchMemberPreferences"

    /**
     * Only storesFavouriteStore, its address and houseNumberExtra are nullable, so a member with
     * no favourite store can still be represented.
     */
    data class Data(
        val recipePreferences: RecipePreferences,
        val storesFavouriteStore: StoresFavouriteStore?
    ) : Query.Data

    data class RecipePreferences(
        val favouriteDishTypes: List<FavouriteDishType>
    )

    data class FavouriteDishType(
        val selected: Boolean,
        val label: String
    )

    data class StoresFavouriteStore(
        val address: Address?
    )

    data class Address(
        val street: String,
        val houseNumber: String,
        val houseNumberExtra: String?,
        val city: String
    )
}
