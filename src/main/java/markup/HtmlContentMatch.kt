package markup

import app.htmlcontent.HtmlContent

/**
 * One match of the HTML block pattern as its block: group 1 a paragraph, 2 an unordered list,
 * 3 an ordered list; the loose text between blocks is a paragraph of its own.
 */
fun MatchResult.toHtmlContent(): HtmlContent = when {
    groups[1] != null -> HtmlContent.HtmlParagraph(groupValues[1])
    groups[2] != null -> HtmlContent.HtmlUnorderedList(groupValues[2])
    groups[3] != null -> HtmlContent.HtmlOrderedList(groupValues[3])
    else -> HtmlContent.HtmlParagraph(value)
}
