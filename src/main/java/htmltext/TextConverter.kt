package htmltext

/**
 * Interface for converting HTML text to other formats (e.g., plain text).
 */
interface TextConverter {
    /**
     * Returns the text content of source without markup.
     */
    fun toPlainText(source: String): String
}
