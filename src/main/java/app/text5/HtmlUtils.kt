/*
 * Leaves the first item bare and wraps each later one in paragraph tags.
 */
package app.text5

internal fun StringBuilder.appendParagraph(item: CharSequence) {
    if (isEmpty()) {
        append(item)
    } else {
        append("<p>").append(item).append("</p>")
    }
}
