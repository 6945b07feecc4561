/*
 * Packs three unrelated callbacks into one function object. The kind field picks the behavior and
 * casts both captured and input to the types that branch expects, so a mismatched pair throws
 * ClassCastException.
 */
package app.buttons

import androidx.compose.ui.semantics.contentDescription
import android.view.View
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import app.design.utils.TextState
import nl.ah.appie.model.list.ListLine
import nl.ah.appie.belbetor.popups.PopupsView

// kind 0: title semantics, kind 1: list line match by shoppable, otherwise: popup dismissal
internal class GarleTroLambda(val captured: Any?, val kind: Int) : Function1<Any?, Any?> {
    override fun invoke(input: Any?): Any? =
        when (kind) {
            0 -> {
                val receiver = input as SemanticsPropertyReceiver
                val th = captured as TextState
                receiver.contentDescription = th.text
                Unit
            }

            // Two lines match only when their shoppable objects have the same runtime class and
            // the same id, so equal ids across different shoppable classes do not match.
            1 -> {
                val it = input as ListLine
                val th = captured as ListLine
                it.shoppable.javaClass == th.shoppable.javaClass &&
                        it.shoppable.id == th.shoppable.id
            }

            else -> {
                val view = input as View
                (captured as PopupsView).presenter.currentPopup.value = null
                Unit
            }
        }
}
