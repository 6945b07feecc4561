package app.graphql.adapters

import G6.b_2
import G6.d_2
import G6.p_2
import K6.f_2
import K6.g_2
import app.graphql3.FetchFavoriteListsQuery

/** Reads and writes the favoriteListV2 response field. */
object FavoriteListAdapter : b_2<FetchFavoriteListsQuery.Data> {
    /**
     * Read matches a field against this list by index, so its order must follow the when branches
     * below.
     */
    val RESPONSE_NAMES = listOf("favoriteListV2")

    override fun a(reader: f_2, customScalarAdapters: p_2): FetchFavoriteListsQuery.Data {
        var favoriteListV2: List<Any?>? = null
        while (true) {
            when (reader.y4(RESPONSE_NAMES)) {
                // The list and each element may be null; elements are read through
                // TypenameValueAdapter2 as inline fragments.
                0 -> favoriteListV2 = d_2.b(d_2.a(d_2.c(TypenameValueAdapter2, true))).a(reader, customScalarAdapters)
                else -> break
            }
        }
        // Without a favoriteListV2 key this stays null and the result still builds.
        return FetchFavoriteListsQuery.Data(
           favoriteListV2 = favoriteListV2
        )
    }

    override fun b(writer: g_2, customScalarAdapters: p_2, value: FetchFavoriteListsQuery.Data) {
        writer.J1("favoriteListV2")
        d_2.b(d_2.a(d_2.c(TypenameValueAdapter2, true))).b(writer, customScalarAdapters, value.favoriteListV2)
    }

}
