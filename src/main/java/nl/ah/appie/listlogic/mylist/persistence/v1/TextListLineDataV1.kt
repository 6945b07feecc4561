/*
 * Persists a free-text line: fromTextLine copies the shared fields through copyFromLine plus the
 * vague and search terms, and toListLine builds a TextListLine from them, then restores the shared
 * fields through setDefaultFields.
 */
package nl.ah.appie.listlogic.mylist.persistence.v1

import androidx.annotation.Keep
import j70.TextItem
import nl.ah.appie.dto.shoppinglist.UpdateItem
import nl.ah.appie.model.list.ListLine
import nl.ah.appie.model.list.TextListLine
import app.listing.ListItem as Shoppable
@Keep
internal class TextListLineDataV1 : ListLineDataV1() {
    private var vagueTerm: String? = null
    private var searchTerm: String? = null

    override fun toListLine(): ListLine<out Shoppable> {
        val result = TextListLine(
            shoppable = TextItem(vagueTerm.orEmpty(), searchTerm ?: vagueTerm.orEmpty(), false),
            source = sourceCode ?: "TXT"
        )

        // Restored text lines are always typed NOTE.
        setDefaultFields(result, UpdateItem.Type.NOTE.name)
        return result
    }

    companion object {
        private const val LINE_TYPE = "text"

        /**
         * Create a TextListLineData from TextListLine
         *
         * @param line the ListLine instance
         * @return new instance of TextListLineData
         */
        fun fromTextLine(line: ListLine<TextItem>): TextListLineDataV1 {
            val result = TextListLineDataV1()
            result.line_type = LINE_TYPE
            copyFromLine(result, line)

            val text = line.shoppable
            result.vagueTerm = text.vagueTerm
            result.searchTerm = text.searchTerm

            return result
        }
    }
}
