/*
 * Decodes the member's favourite store, which carries only an address, and encodes it back. The
 * address goes through AddressAdapter.INSTANCE as an unbuffered object that may be null.
 */
package app.graphql.adapters

import app.graphql3.FetchMemberPreferencesQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

/**
 * Reads the member's favourite store: its address only, which may be null.
 */
internal object StoresFavouriteStoreAdapter : Adapter<FetchMemberPreferencesQuery.StoresFavouriteStore> {
    /**
     * Index 0 is address, and any other selectName result ends the loop.
     */
    private val RESPONSE_NAMES = listOf("address")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): FetchMemberPreferencesQuery.StoresFavouriteStore {
        var address: FetchMemberPreferencesQuery.Address? = null
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                // nullable() turns a JSON null into a null address. A non-null value is read as an
                // object by AddressAdapter.INSTANCE.
                0 -> address = AddressAdapter.INSTANCE.obj(false).nullable().fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        // There is no !!: a missing or null address gives a StoresFavouriteStore whose address is
        // null.
        return FetchMemberPreferencesQuery.StoresFavouriteStore(address = address)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: FetchMemberPreferencesQuery.StoresFavouriteStore) {
        writer.name("address")
        // A null address is written as a JSON null, through the same chain as fromJson.
        AddressAdapter.INSTANCE.obj(false).nullable().toJson(writer, customScalarAdapters, value.address)
    }
}
