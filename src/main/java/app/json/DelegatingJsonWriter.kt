/*
 * Wraps another JsonWriter and forwards every call to it unchanged. Each writing method returns
 * the wrapper rather than the wrapped writer's result, so chained calls such as
 * beginObject().name(..).value(..) stay on the wrapper. The wrapper keeps no nesting state of its
 * own, so path, flush and close simply reflect or act on the wrapped writer.
 */
package app.json

import com.apollographql.apollo3.api.Upload
import com.apollographql.apollo3.api.json.JsonNumber
import com.apollographql.apollo3.api.json.JsonWriter

class DelegatingJsonWriter(val wrappedWriter: JsonWriter) : JsonWriter {

    val names = LinkedHashMap<Any, Any>()

    override fun value(value: Int): JsonWriter {
        wrappedWriter.value(value)
        // Returning this rather than the wrapped writer's result keeps later chained calls going
        // through this wrapper.
        return this
    }

    override fun value(value: Long): JsonWriter {
        wrappedWriter.value(value)
        return this
    }

    override fun value(value: Double): JsonWriter {
        wrappedWriter.value(value)
        return this
    }

    override fun close() {
        wrappedWriter.close()
    }

    override fun name(name: String): JsonWriter {
        wrappedWriter.name(name)
        return this
    }

    override fun beginObject(): JsonWriter {
        wrappedWriter.beginObject()
        return this
    }

    override fun endObject(): JsonWriter {
        wrappedWriter.endObject()
        return this
    }

    override fun beginArray(): JsonWriter {
        wrappedWriter.beginArray()
        return this
    }

    override fun endArray(): JsonWriter {
        wrappedWriter.endArray()
        return this
    }

    override fun nullValue(): JsonWriter {
        wrappedWriter.nullValue()
        return this
    }

    override fun value(value: String): JsonWriter {
        wrappedWriter.value(value)
        return this
    }

    override fun value(value: Boolean): JsonWriter {
        wrappedWriter.value(value)
        return this
    }

    override fun value(value: Upload): JsonWriter {
        wrappedWriter.value(value)
        return this
    }

    override fun value(value: JsonNumber): JsonWriter {
        wrappedWriter.value(value)
        return this
    }

    /**
     * The wrapper tracks no position itself, so the path always comes from the wrapped writer.
     */
    override val path: String
        get() = wrappedWriter.path

    override fun flush() {
        wrappedWriter.flush()
    }
}
