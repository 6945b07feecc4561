/*
 * Declares a class rather than a singleton object implementing Adapter for
 * FetchPersonalizedAdvertisementQuery, so each user must construct its own instance; unlike the
 * object adapters beside it, it declares no FIELD_NAMES.
 */
package app.graphql.adapters

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import app.graphql3.FetchPersonalizedAdvertisementQuery

internal class EmptyAdapter2 : Adapter<FetchPersonalizedAdvertisementQuery> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): FetchPersonalizedAdvertisementQuery {
        TODO()
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: FetchPersonalizedAdvertisementQuery) {
        TODO()
    }
}
