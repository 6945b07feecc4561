package nl.ah.appie.listlogic.mylist.persistence.v1

import androidx.annotation.Keep
import java.math.BigDecimal
import nl.ah.appie.dto.shoppinglist.ListItemSorting
import nl.ah.appie.model.list.ListLine
import uf.JsonObject
import uf.JsonPrimitive
import app.listing.ListItem as Shoppable
@Keep
internal abstract class ListLineDataV1 {
    private var groupId: String? = null
    private var sortingCategoryId: String? = null
    private var sortingCategoryLabel: String? = null
    private var sortingPosition: Int? = null
    private var listItemId: Long? = null
    internal var sourceCode: String? = null
    private var linePrice: BigDecimal? = null
    private var position: Int? = null
    private var quantity: Int? = null
    private var maxQuantity: Int? = null
    private var strikedthrough: Boolean? = null
    internal var line_type: String? = null
    private var storeSortingSequence: Int? = null

    /**
     * Create a ListLine
     *
     * @return new instance of ListLine
     */
    abstract fun toListLine(): ListLine<out Shoppable>?

    /**
     * Set default fields for all lines from lineData
     *
     *
     * This method can ONLY be called when [toListLine] is called.
     *
     * @param line     The line object to set the fields in
     * @param lineType UpdateItem.Type that indicates the instance of this ListLineDataV1
     */
    internal fun setDefaultFields(line: ListLine<*>, lineType: String) {
        // Only stored values overwrite the line, so a null here keeps whatever default the new
        // line already holds.
        this.listItemId?.let { line.setListItemId(it) }
        this.linePrice?.let { line.setLinePrice(it) }
        this.position?.let { line.setPosition(it) }
        this.quantity?.let { line.setQuantity(it) }
        this.maxQuantity?.let { line.setMaxQuantity(it) }
        this.strikedthrough?.let { line.setStricken(it) }
        // Group id is set even when null, unlike the fields above, so a missing group clears any
        // existing one.
        line.setGroupId(groupId)
        // A sorting object is built only when at least one of its three parts was stored;
        // otherwise the line keeps its own sorting.
        if (sortingPosition != null || sortingCategoryId != null || sortingCategoryLabel != null) {
            line.setSorting(ListItemSorting(sortingCategoryId, sortingCategoryLabel, sortingPosition))
        }
        line.setType(lineType)
    }

    companion object {
        private const val LINE_TYPE_KEY = "line_type"

        /**
         * Copies properties from the given line to the given v object.
         *
         * @param line the original line that needs to be copied
         * @param v the new object where the properties need to be copied
         */
        internal fun copyFromLine(v: ListLineDataV1, line: ListLine<*>) {
            // Initialize properties of this line
            v.listItemId = line.getListItemId()
            // The source code is stored here, but only text lines read it back when restoring.
            v.sourceCode = line.getSource()
            v.linePrice = line.getLinePrice()
            v.position = line.getPosition()
            v.quantity = line.getQuantity()
            v.maxQuantity = line.getMaxQuantity()
            v.strikedthrough = line.isStricken()
            v.groupId = line.getGroupId()
            // Expects getSorting() to return an object, since its parts are read without a null
            // check.
            v.sortingPosition = line.getSorting().getPosition()
            v.sortingCategoryId = line.getSorting().getCategoryId()
            v.sortingCategoryLabel = line.getSorting().getCategoryLabel()
        }

        /**
         * Checks if the given jsonObject contains a "line_type" key and if its value matches the given type.
         *
         * @param jsonObject the JsonObject to be checked
         * @param type the expected value of "line_type" key
         * @return true if the "line_type" key exists and its value matches the given type, false otherwise
         */
        internal fun hasLineType(jsonObject: JsonObject, type: String): Boolean {
            // A missing key yields null, which never equals the given type, so the result is
            // false.
            val value: JsonPrimitive? = jsonObject[LINE_TYPE_KEY]
            return value?.content == type
        }

    }
}
