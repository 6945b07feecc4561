package app.graphql.adapters

import app.graphql.runtime.Adapter3
import app.graphql.runtime.CustomScalarAdapters
import app.graphql.runtime.JsonReader2
import app.graphql.runtime.JsonWriter
import app.graphql3.FetchPersonalizedAdvertisementQuery

/**
 * A class rather than an object like the others, so each use needs its own instance.
 */
internal class EmptyAdapter2 : Adapter3<FetchPersonalizedAdvertisementQuery> {
    override fun read(reader: JsonReader2, customScalarAdapters: CustomScalarAdapters): FetchPersonalizedAdvertisementQuery {
        TODO()
    }

    override fun write(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: FetchPersonalizedAdvertisementQuery) {
        TODO()
    }
}
