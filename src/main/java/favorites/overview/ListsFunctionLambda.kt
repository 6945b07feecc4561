/*
 * Wraps several one-argument functions in one class, picked by kind. Kind 0 marks a semantics
 * receiver as a heading, 1 maps a regex match to an abbreviation expansion, 2 ignores its input
 * and returns Unit, and any other kind builds promo parts from a group list. Each branch casts its
 * input without checking, so a value of the wrong type throws ClassCastException.
 */
package favorites.overview

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.heading
import app.label.text.PromoDetail
import app.label.text.RawString
import app.text3.AbbreviationExpander

class ListsFunctionLambda(val kind: Int) : (Any?) -> Any? {
    override fun invoke(value: Any?): Any? {
        when (kind) {
            0 -> {
                val receiver = value as SemanticsPropertyReceiver
                receiver.heading()
                return Unit
            }
            1 -> {
                val result = value as MatchResult
                // The match is lowercased only for the lookup; with no entry the original text
                // comes back unchanged, so a match "Ltr" uses the key "ltr" but stays "Ltr" if
                // that key is missing.
                val expansion = AbbreviationExpander.abbreviations[result.value.lowercase()]
                return expansion ?: result.value
            }
            2 -> {
                return Unit
            }
            else -> {
                // Needs at least three elements, and element 2 must be a String; element 1, such
                // as 3, becomes "3 stuks" at size M, and element 2 is the unit at XXXL.
                val groups = value as List<*>
                val amount = RawString("${groups[1]} stuks")
                val unit = RawString(groups[2] as String)
                return listOf(
                    PromoDetail.Part(amount, PromoDetail.Part.Size.M),
                    PromoDetail.Part(unit, PromoDetail.Part.Size.XXXL),
                )
            }
        }
    }
}
