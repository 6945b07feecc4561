package app.graphql.adapters

import G6.b_2
import G6.d_2
import G6.p_2
import K6.f_2
import K6.g_2
import app.graphql3.FetchMemberPreferencesQuery

object RecipePreferencesAdapter : b_2<FetchMemberPreferencesQuery.Data> {

    /**
     * Index positions here must match the branches in a(): 0 is recipePreferences and 1 is
     * storesFavouriteStore, so reordering the list changes which adapter reads which field.
     */
    val RESPONSE_KEYS = listOf("recipePreferences", "storesFavouriteStore")

    override fun a(
        reader: f_2,
        customScalarAdapters: p_2
    ): FetchMemberPreferencesQuery.Data {
        var _recipePreferences: FetchMemberPreferencesQuery.RecipePreferences? = null
        var _storesFavouriteStore: FetchMemberPreferencesQuery.StoresFavouriteStore? = null

        // Reads fields until the next name is not one of RESPONSE_KEYS
        while (true) {
            when (reader.y4(RESPONSE_KEYS)) {
                0 -> _recipePreferences = d_2.c(FavouriteDishTypesAdapter, false).a(reader, customScalarAdapters)
                // The outer d_2.b wrapper is used only on the nullable field, while
                // recipePreferences is read through d_2.c alone.
                1 -> _storesFavouriteStore = d_2.b(d_2.c(AddressAdapter, false)).a(reader, customScalarAdapters)
                else -> break
            }
        }

        return FetchMemberPreferencesQuery.Data(
            recipePreferences = _recipePreferences!!,
            storesFavouriteStore = _storesFavouriteStore
        )
    }

    override fun b(
        writer: g_2,
        customScalarAdapters: p_2,
        value: FetchMemberPreferencesQuery.Data
    ) {
        writer.J1("recipePreferences")
        d_2.c(FavouriteDishTypesAdapter, false).b(writer, customScalarAdapters, value.recipePreferences)

        writer.J1("storesFavouriteStore")
        d_2.b(d_2.c(AddressAdapter, false)).b(writer, customScalarAdapters, value.storesFavouriteStore)
    }
}
