package nl.ah.appie.listlogic.mylist.persistence.v2

import androidx.annotation.Keep
import app.listing.ListItem
import nl.ah.appie.model.list.ListLine
import nl.ah.appie.model.list.TextListLine
import app.checkout7.ObvaBexModel

@Keep
data class TextListLineDataV2(
    private val commonData: CommonListLineDataV2,
    private var vagueTerm: String,
    private var searchTerm: String
) : ListLineDataV2 {

    companion object {
        private const val LINE_TYPE = "text"

        /**
         * Callers must pass a line whose shoppable is a ObvaBexModel; any other type throws
         * ClassCastException.
         */
        fun fromListLine(line: ListLine<*>) =
            (line.shoppable as ObvaBexModel).let {
                TextListLineDataV2(
                    commonData = with(CommonListLineDataV2) { CommonListLineDataV2(LINE_TYPE).fromListLine(line) },
                    vagueTerm = it.obvaBex,
                    searchTerm = it.searchTerm
                )
            }
    }

    /**
     * The third ObvaBexModel argument is always restored as false, so its saved value is not
     * kept.
     */
    fun toListLine(): ListLine<out ListItem> =
        ObvaBexModel(vagueTerm, searchTerm, false).let {
            // A missing sourceCode falls back to "TXT", while setDefaultFields gets "NOTE" as its
            // own default source.
            TextListLine(it, source = commonData.sourceCode ?: "TXT")
                .apply {
                    commonData.setDefaultFields(this, "NOTE")
                }
    }
}
