package app.json

import K6.e_2
import com.apollographql.apollo3.api.json.JsonWriter
/**
 * Forwards each write to wrappedWriter but returns itself, so chained calls keep going through
 * this wrapper.
 */
class DelegatingJsonWriter(val wrappedWriter: JsonWriter) : JsonWriter {

    /**
     * Nothing in this class reads or writes names.
     */
    val names = LinkedHashMap<Any, Any>()

    override fun p(value: Int): JsonWriter {
        wrappedWriter.p(value)
        return this
    }

    override fun o(value: Long): JsonWriter {
        wrappedWriter.o(value)
        return this
    }

    override fun w(value: Double): JsonWriter {
        wrappedWriter.w(value)
        return this
    }

    /**
     * Closing this also closes the wrapped writer.
     */
    override fun close() {
        wrappedWriter.close()
    }

    override fun J1(name: String): JsonWriter {
        wrappedWriter.J1(name)
        return this
    }

    override fun Q(): JsonWriter {
        wrappedWriter.Q()
        return this
    }

    override fun P(): JsonWriter {
        wrappedWriter.P()
        return this
    }

    override fun S(): JsonWriter {
        wrappedWriter.S()
        return this
    }

    override fun R(): JsonWriter {
        wrappedWriter.R()
        return this
    }

    override fun P4(): JsonWriter {
        wrappedWriter.P4()
        return this
    }

    override fun S2(value: String): JsonWriter {
        wrappedWriter.S2(value)
        return this
    }

    override fun C0(value: Boolean): JsonWriter {
        wrappedWriter.C0(value)
        return this
    }

    override fun q2(value: e_2): JsonWriter {
        wrappedWriter.q2(value)
        return this
    }
}
