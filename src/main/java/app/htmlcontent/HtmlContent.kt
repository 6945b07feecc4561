/*
 * Models pieces of HTML as a sealed set of paragraph, unordered-list and ordered-list variants,
 * each keeping its raw markup in text. The two list variants split that markup into item strings
 * once, at construction, with a shared companion regex. Every variant defines equality, hashing
 * and toString by hand over its own fields, so two instances with the same text compare equal.
 */
package app.htmlcontent

sealed class HtmlContent {

    class HtmlParagraph(
        val text: String,
    ) : HtmlContent() {

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is HtmlParagraph) return false

            if (text != other.text) return false

            return true
        }

        override fun hashCode(): Int = text.hashCode()

        override fun toString(): String = "HtmlParagraph(text=$text)"
    }

    class HtmlUnorderedList(
        val text: String,
    ) : HtmlContent() {

        /**
         * Each <li>...</li> pair yields its inner text as one item, in document order, and markup
         * with no such pair gives an empty list; for example "<li>a</li><li>b</li>" gives [a, b].
         */
        val items: List<String> = REGEX_LI
            .findAll(text)
            .map { matchResult -> matchResult.groupValues[1] }
            .toList()

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is HtmlUnorderedList) return false

            if (text != other.text) return false
            if (items != other.items) return false

            return true
        }

        override fun hashCode(): Int {
            var result = text.hashCode()
            result = 31 * result + items.hashCode()
            return result
        }

        override fun toString(): String = "HtmlUnorderedList(text=$text, items=$items)"
    }

    class HtmlOrderedList(
        val text: String,
    ) : HtmlContent() {

        /**
         * Same extraction as the unordered list, so ordering lives only in which variant holds the
         * items.
         */
        val items: List<String> = REGEX_LI
            .findAll(text)
            .map { matchResult -> matchResult.groupValues[1] }
            .toList()

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is HtmlOrderedList) return false

            if (text != other.text) return false
            if (items != other.items) return false

            return true
        }

        override fun hashCode(): Int {
            var result = text.hashCode()
            result = 31 * result + items.hashCode()
            return result
        }

        override fun toString(): String = "HtmlOrderedList(text=$text, items=$items)"
    }

    companion object {

        /**
         * The lazy .*? stops at the first closing tag, so adjacent items stay separate, and since
         * . does not match line breaks, an item whose text spans lines is not captured.
         */
        private val REGEX_LI: Regex = Regex("<li>(.*?)</li>")

    }

}
