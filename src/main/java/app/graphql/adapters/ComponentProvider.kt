/*
 * Provides a factory method that builds a cd.b_2 from a container lookup and a single lazily
 * created c_2 held in c_2.b. It also has two static helpers: one appends to a StringBuilder, and
 * one writes a MutationResultStatus's rawValue to a JsonWriter.
 */
package app.graphql.adapters

import com.apollographql.apollo3.api.json.JsonWriter
import app.model4.MutationResultStatus
import app.util.result.ApiError
import b3.j_2
import cd.b_2
import cd.c_2
import cd.d_2
import wc.f_2
import wc.w_2

internal class ComponentProvider : f_2, j_2.a_2<g3.b_2> {
    // Builds a cd.b_2 from all registered cd.d_2 entries and the shared cd.c_2, created on first use.
    override fun c(container: w_2): Any {
        val payload = container.h(d_2::class.java)
        var registrar = c_2.b
        if (registrar == null) {
            synchronized(c_2::class.java) {
                // The value is read again under the lock because another thread may have stored an
                // instance between the first check and entering the block. Without this second
                // check, two c_2 objects could be created and one would overwrite the other.
                registrar = c_2.b
                if (registrar == null) {
                    registrar = c_2()
                    c_2.b = registrar
                }
            }
        }
        return b_2(payload, registrar)
    }

    override fun invoke(p1: g3.b_2) {
        // Nothing to do for this event.
    }

    companion object {
        @JvmStatic
        fun appendAndGet(
            builder: StringBuilder,
            error: ApiError,
            name: String
        ): String {
            // This changes the passed builder in place, and the returned string includes its
            // earlier contents. For example, "a" plus error text "E" and name "n" gives "aEn".
            builder.append(error)
            builder.append(name)
            return builder.toString()
        }

        @JvmStatic
        fun writeValue(
            value: MutationResultStatus,
            name: String,
            writer: JsonWriter
        ) {
            // Writes a bare value with no key, so inside an object the caller must already have
            // called writer.name.
            writer.value(value.rawValue)
        }
    }
}
