/*
 * Gson adapter factory that reads any JSON array as null and hands every other value to Gson's
 * normal adapter for the type. Writing is not supported.
 */
package nl.ah.appie.oblanor.gson

import androidx.annotation.Keep
import com.google.gson.Gson
import com.google.gson.TypeAdapter
import com.google.gson.TypeAdapterFactory
import com.google.gson.reflect.TypeToken
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonToken
import com.google.gson.stream.JsonWriter

@Keep
class NullWhenJsonArrayTypeAdapter : TypeAdapterFactory {
    override fun <T> create(gson: Gson, typeToken: TypeToken<T>): TypeAdapter<T> =
        NullOnArrayAdapter(gson.getAdapter(typeToken))

    class NullOnArrayAdapter<E>(private val delegate: TypeAdapter<E>) : TypeAdapter<E>() {
        override fun write(out: JsonWriter, value: E) {
            throw UnsupportedOperationException()
        }

        // Example: for [1,2] the whole array is skipped and null is returned, while {"a":1} is
        // parsed by the delegate.
        override fun read(reader: JsonReader): E? =
            if (reader.peek() == JsonToken.BEGIN_ARRAY) {
                reader.skipValue()
                null
            } else {
                delegate.read(reader)
            }
    }
}
