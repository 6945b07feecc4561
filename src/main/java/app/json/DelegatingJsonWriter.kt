package app.json

import K6.e_2
import K6.g_2

/**
 * Forwards each write to wrappedWriter but returns itself, so chained calls keep going through
 * this wrapper.
 */
class DelegatingJsonWriter(val wrappedWriter: g_2) : g_2 {

    /**
     * Nothing in this class reads or writes names.
     */
    val names = LinkedHashMap<Any, Any>()

    override fun p(value: Int): g_2 {
        wrappedWriter.p(value)
        return this
    }

    override fun o(value: Long): g_2 {
        wrappedWriter.o(value)
        return this
    }

    override fun w(value: Double): g_2 {
        wrappedWriter.w(value)
        return this
    }

    /**
     * Closing this also closes the wrapped writer.
     */
    override fun close() {
        wrappedWriter.close()
    }

    override fun J1(name: String): g_2 {
        wrappedWriter.J1(name)
        return this
    }

    override fun Q(): g_2 {
        wrappedWriter.Q()
        return this
    }

    override fun P(): g_2 {
        wrappedWriter.P()
        return this
    }

    override fun S(): g_2 {
        wrappedWriter.S()
        return this
    }

    override fun R(): g_2 {
        wrappedWriter.R()
        return this
    }

    override fun P4(): g_2 {
        wrappedWriter.P4()
        return this
    }

    override fun S2(value: String): g_2 {
        wrappedWriter.S2(value)
        return this
    }

    override fun C0(value: Boolean): g_2 {
        wrappedWriter.C0(value)
        return this
    }

    override fun q2(value: e_2): g_2 {
        wrappedWriter.q2(value)
        return this
    }
}
