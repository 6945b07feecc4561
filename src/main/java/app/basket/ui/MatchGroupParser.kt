/*
 * Turns a regex match into an HTML block by wrapping the first non-null capture group, checked
 * from 1 to 4; id 0 returns Unit without touching input.
 */
package app.basket.ui

import app.htmlcontent.HtmlContent

class MatchGroupParser(val id: Int) : (Any?) -> Any? {
    override fun invoke(input: Any?): Any? {
        if (this.id == 0) {
            return Unit
        }
        val result = input as MatchResult
        val paragraph = result.groups[1]?.value
        if (paragraph != null) {
            return HtmlContent.HtmlParagraph(paragraph)
        } else {
            val unorderedList = result.groups[2]?.value
            if (unorderedList != null) {
                return HtmlContent.HtmlUnorderedList(unorderedList)
            } else {
                val orderedList = result.groups[3]?.value
                if (orderedList != null) {
                    return HtmlContent.HtmlOrderedList(orderedList)
                } else {
                    val trailingParagraph = result.groups[4]?.value
                    // Group 4 also yields a paragraph; when no group 1 to 4 matched, null is
                    // returned.
                    return if (trailingParagraph != null) HtmlContent.HtmlParagraph(trailingParagraph) else null
                }
            }
        }
    }
}
