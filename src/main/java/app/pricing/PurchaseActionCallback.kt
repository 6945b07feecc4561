/*
 * Runs one of two behaviours chosen by kind. Kind 0 checks a text layout and, if its last line is
 * ellipsized, writes the replacement string into a MutableState. Any other kind turns a text
 * Annotation into a clickable span in the link colour. The two other constructor fields hold
 * different types for each kind, so kind must be paired with matching arguments or the casts throw
 * ClassCastException.
 */
package app.pricing

import android.content.Context
import android.text.Annotation
import androidx.compose.runtime.MutableState
import androidx.compose.ui.text.TextLayoutResult
import app.helpers.ContextUtils
import app.richtext.ColoredClickableSpan
import onboarding.WebFlowLinkClickListener as AnnotationClickAction
import onboarding.TermsAndConditionsFragment

class PurchaseActionCallback(
    val kind: Int,
    val uri: Any?,
    val textLayoutResult: Any?,
) : (Any?) -> Any? {
    override fun invoke(argument: Any?): Any? {
        when (kind) {
            0 -> {
                val textLayoutResult = argument as TextLayoutResult
                // Replaces the shown text once its last line is ellipsized.
                if (textLayoutResult.isLineEllipsized(textLayoutResult.lineCount - 1)) {
                    val uri = uri as String?
                    if (uri != null) {
                        @Suppress("UNCHECKED_CAST")
                        (this.textLayoutResult as MutableState<String>).value = uri
                    }
                }
                return Unit
            }
            else -> {
                val it = argument as Annotation
                // For this kind, uri carries the fragment and textLayoutResult the Context. Both
                // go into the span's click action and colour.
                val fragment = uri as TermsAndConditionsFragment
                val context = textLayoutResult as Context
                return ColoredClickableSpan(context, ContextUtils.linkColor(context), AnnotationClickAction(fragment, it))
            }
        }
    }
}
