/*
 * Packs three unrelated callbacks into one object that is both a function and a LiveData observer,
 * with kind choosing the branch. Kind 0 starts the link activity from the owning MockServerDialog.
 * Kind 1 builds a TextView sized from a TextStyle with clickable links. Any other kind sets the
 * owner string as a content description. Both p0 and owner are cast, so pairing a kind with the
 * wrong types throws ClassCastException.
 */
package app.core

import android.content.Context
import android.text.method.LinkMovementMethod
import android.widget.TextView
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.text.TextStyle
import androidx.lifecycle.Observer

class ContentLambda(private val owner: Any, private val kind: Int) : Function1<Any, Any>, Observer<Any> {

    /** Observed as a LiveData observer, each value goes to the handler. */
    override fun onChanged(value: Any) {
        invoke(value)
    }

    override fun invoke(p0: Any): Any {
        // For example, ContentLambda(dialog, 0) used as an observer starts the link activity each
        // time a value is emitted.
        when (kind) {
            0 -> {
                val it = p0 as Unit
                val it2 = owner as MockServerDialog
                it2.requireActivity().startActivity(it2.activityIntentFactory.createLinkIntent(null))
                return Unit
            }

            1 -> {
                val this_SpectText = p0 as Context
                val it3 = owner as TextStyle
                return TextView(this_SpectText).apply {
                    it3.let {
                        // The style's raw font size value is passed, and TextView reads it as sp.
                        setTextSize(
                            it3.fontSize.value
                        )
                    }
                    // With LinkMovementMethod, links in the text respond to taps.
                    movementMethod = LinkMovementMethod.getInstance()
                }
            }

            else -> {
                val receiver = p0 as SemanticsPropertyReceiver
                receiver.contentDescription = owner as String
                return Unit
            }
        }
    }
}
