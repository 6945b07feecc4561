package app.core

import android.content.Context
import android.text.method.LinkMovementMethod
import android.widget.TextView
import semantics.SemanticsHelper
import semantics.SemanticsScope
import androidx.compose.ui.text.TextStyle
import unit.TextUnitDensity

class ContentLambda(private val owner: Any, private val kind: Int) : Function1<Any, Any> {

    override fun invoke(p0: Any): Any {
        // Kind selects the behaviour: 0 opens the link intent from MockServerDialog, 1 builds a
        // link-aware TextView, anything else sets a semantics description.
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
                        setTextSize(
                            TextUnitDensity.getValue(it3.style.fontSize)
                        )
                    }
                    // Without this movement method, links inside the text would not respond to
                    // taps.
                    movementMethod = LinkMovementMethod.getInstance()
                }
            }

            else -> {
                val receiver = p0 as SemanticsScope
                // For this branch the owner must be the description String, or the cast throws.
                SemanticsHelper.setDescription(receiver, owner as String)
                return Unit
            }
        }
    }
}
