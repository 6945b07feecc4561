/*
 * Case 0 sets pattern as the content description; any other caseIndex matches a PatternRule's
 * regex against pattern.
 */
package app.callbacks2

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import app.label.PromotionMatcher
import androidx.compose.ui.semantics.contentDescription

// One Function1 shared by several call sites; caseIndex selects which body runs.
class RegexMatchCallback(val pattern: String, val caseIndex: Int) : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? = when (caseIndex) {
        0 -> { val s = p1 as SemanticsPropertyReceiver; (s).contentDescription = pattern }
        else -> {
            val rule = p1 as PromotionMatcher.PatternRule
            // Yields null when nothing matches; otherwise transform receives all groups, index 0
            // being the whole match.
            rule.regex.find(pattern)?.let { rule.transform(it.groupValues) }
        }
    }
}
