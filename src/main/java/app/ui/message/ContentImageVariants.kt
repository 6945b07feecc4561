/*
 * Groups three helpers behind overloaded invoke methods. One hides a semantics node from
 * accessibility services, one builds a regex that matches a word as a whole token, and one turns
 * match groups into two promo label parts.
 */
package app.ui.message

import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.invisibleToUser
import app.label.text.RawString
import app.label.api.LabelParts.PromoDetail

@OptIn(ExperimentalComposeUiApi::class)
class ContentImageVariants {
    private val containsIgnoreCaseAtLeastThreeLetters: (String) -> Boolean = {
        it.contains(Regex("[a-zA-Z]{3,}"))
    }
    /**
     * Words with three or more consecutive ASCII letters get a (?!\.) lookahead, so they fail when
     * a dot follows directly, while "5" or "ab" get none.
     */
    private val positivePostfixRegex: (String) -> String = {
        if (containsIgnoreCaseAtLeastThreeLetters(it)) "(?!\\.)" else ""
    }
    private val trailingRegex: (String) -> String = {
        "(?<=\\s|^)${Regex.escape(it)}${positivePostfixRegex(it)}(?=\\s+|\$)"
    }
    private val trailingNotFollowedByPunctuationRegex: (String) -> String = {
        "(?<=\\s|^)${Regex.escape(it)}${positivePostfixRegex(it)}(?=\\s*\\p{Punct}|\\s*\$)"
    }
    private val shouldBeIgnoredOnTalkback: SemanticsPropertyReceiver.() -> Unit = {
        invisibleToUser()
    }
    private val promoConfig: (List<String?>) -> List<PromoDetail> = {
        listOf(
            PromoDetail(
                text = RawString("${it[1]}%"),
                kind = PromoDetail.PromoKind.XXXL,
            ),
            PromoDetail(
                text = RawString("korting"),
                kind = PromoDetail.PromoKind.M,
            ),
        )
    }

    fun invoke(receiver: SemanticsPropertyReceiver) = shouldBeIgnoredOnTalkback(receiver)

    /**
     * For "abc" both alternatives begin with (?<=\s|^)abc(?!\.). The first then needs optional
     * spaces before punctuation or the end, and the second needs spaces or the end.
     */
    fun invoke(word: String): String = "${trailingNotFollowedByPunctuationRegex(word)}|${trailingRegex(word)}"

    /**
     * Only groups[1] is read, so the list needs at least two entries.
     */
    fun invoke(groups: List<String?>): List<PromoDetail> = promoConfig(groups)
}
