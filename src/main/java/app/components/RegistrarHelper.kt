/*
 * Gathers unrelated helpers behind one class. It hands a registrar's components back unchanged,
 * runs a() on the consumer's argument after a cast, and offers two static helpers for grid spans
 * and JSON writing. The instance methods and the companion helpers keep no state, so they can be
 * called in any order.
 */
package app.components

import com.apollographql.apollo3.api.IntAdapter
import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyGridItemSpanScope
import callbacks.Callbacks
import com.google.android.exoplayer2.drm.c_2
import com.google.firebase.components.Component
import com.google.firebase.components.ComponentRegistrar
import com.google.firebase.components.ComponentRegistrarProcessor
import handlers.Handler
import kotlin.jvm.internal.Intrinsics
import listeners.Listener

class RegistrarHelper : ComponentRegistrarProcessor, Callbacks.Consumer, Handler {

    /**
     * Returns the registrar's own component list as it is, with no filtering or wrapping.
     */
    override fun processRegistrar(registrar: ComponentRegistrar): List<Component<*>> {
        return registrar.components
    }

    /**
     * The non-null cast throws for null or any other type before a() is reached.
     */
    override fun accept(o: Any?) {
        (o as c_2.a_2).a()
    }

    override fun invoke(o: Any?) {
        o as Listener
    }

    companion object {
        // Checks the receiver under the given parameter name and spans the whole grid line.
        @JvmStatic
        fun lineSpan(scope: LazyGridItemSpanScope, name: String): GridItemSpan {
            Intrinsics.checkNotNullParameter(scope, name)
            // maxLineSpan is the number of cells in one line, so in a three-column grid this
            // returns a span of 3 and the item takes the whole row.
            return GridItemSpan(scope.maxLineSpan)
        }

        // Writes the boolean value through the adapter, then the name of the next field.
        @JvmStatic
        fun writeBoolean(value: Boolean, adapter: IntAdapter, writer: com.apollographql.apollo3.api.json.JsonWriter, adapters: com.apollographql.apollo3.api.CustomScalarAdapters, name: String) {
            adapter.b(writer, adapters, value)
            writer.name(name)
        }
    }
}
