/*
 * Runs one of two composable branches picked by kind: 0 test-tags a Modifier with the id in a
 * dialog holder, and any other kind shows passthrough as status text.
 */
package app.home3

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.design.utils.testTagged
import app.ui.component.ComponentId
import app.util.DialogHolder
import java.io.Serializable
import ui2.StatusText

class SwitchLambda(private val kind: Int, private val passthrough: Serializable) {
    @Composable
    fun invoke(receiver: Any): Any {
        // The casts assume kind matches its inputs: 0 needs a Modifier receiver and a
        // DialogHolder, others a String passthrough; otherwise a ClassCastException is thrown.
        when (kind) {
            0 -> {
                val modifier = receiver as Modifier
                @Suppress("UNCHECKED_CAST")
                val holder = passthrough as DialogHolder<ComponentId>
                val resolvedId = holder.value!!
                return modifier.testTagged(resolvedId, false)
            }
            else -> {
                // receiver is the LazyItemScope of the list item
                StatusText(passthrough as String)
                return Unit
            }
        }
    }
}
