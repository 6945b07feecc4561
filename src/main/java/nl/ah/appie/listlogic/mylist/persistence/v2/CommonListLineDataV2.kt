/*
 * Holds the fields shared by list line kinds and moves them between a ListLine and this
 * json-mapped form. fromListLine copies a line's values into a copy of a template instance that
 * already carries the line type. setDefaultFields writes them back onto a newly built line, and
 * hasLineType lets a reader check which kind of line a json object holds before mapping it.
 */
package nl.ah.appie.listlogic.mylist.persistence.v2

import androidx.annotation.Keep
import com.google.gson.JsonObject
import app.helpers.ErrorReporter
import nl.ah.appie.dto.shoppinglist.ListItemSorting
import nl.ah.appie.model.list.ListLine
import java.math.BigDecimal

/**
 * Common data of all ListLines
 */
@Keep data class CommonListLineDataV2(
        @Keep private val line_type: String,   // key to be used in json
        @Keep private val quantity: Int? = null,
        @Keep private val maxQuantity: Int? = null,
        @Keep private val position: Int? = null,
        @Keep private val strikedthrough: Boolean? = null,
        @Keep private val groupId: String? = null,
        @Keep internal val sourceCode: String? = null,
        @Keep private val linePrice: BigDecimal? = null,
        @Keep private val listItemId: Long? = null,
        @Keep private val storeSortingSequence: Int? = null,
        @Keep private val sortingPosition: Int? = null,
        @Keep private val sortingCategoryId: String? = null,
        @Keep private val sortingCategoryLabel: String? = null
) {
    internal companion object {
        private const val COMMON_DATA_KEY = "commonData"
        private const val LINE_TYPE_KEY = "line_type"

        /**
         * An extension on an instance, so callers need the companion in scope (for example through
         * with); the receiver is not changed and a new copy is returned, which keeps its
         * line_type.
         */
        internal fun CommonListLineDataV2.fromListLine(line : ListLine<*>): CommonListLineDataV2 {
            fun getFullCategoryLabel(sorting : ListItemSorting) : String? {
                return sorting.categoryLabel
            }

            // storeSortingSequence and sortingCategoryId keep the values of this instance
            return this.copy(
                    listItemId = line.listItemId,
                    sourceCode = line.source,
                    linePrice = line.linePrice,
                    position = line.position,
                    quantity = line.quantity,
                    maxQuantity = line.maxQuantity,
                    strikedthrough = line.isStricken,
                    groupId = line.groupId,
                    sortingPosition = line.sorting.position,
                    sortingCategoryLabel = getFullCategoryLabel(line.sorting)
            )
        }

        /**
         * Checks whether the 'line_type' field in the common data of [jsonObject] is present and equal to [value].
         * An empty [jsonObject] is reported and gives false.
         */
        fun hasLineType(jsonObject: JsonObject, value : String): Boolean {
            if (jsonObject.entrySet().isEmpty()) {
                ErrorReporter.logError("ListLine serialization failed and returns an empty json")
            } else {
                // The line type is read from the nested object under commonData, the name of the
                // common data property in line data classes such as IngredientListLineDataV2.
                val commonDataJson = jsonObject.get(COMMON_DATA_KEY) as JsonObject
                // A missing line_type key gives false through the elvis; otherwise the match is an
                // exact string comparison.
                return commonDataJson.get(CommonListLineDataV2.LINE_TYPE_KEY)?.let {
                    it.asString == value
                } ?: false
            }
            return false
        }
    }

    /**
     * Copies the common data to the listline and sets its type.
     */
    internal fun setDefaultFields(line: ListLine<*>, lineType: String) {
        // Each null field leaves the line's current value in place instead of clearing it.
        listItemId?.let{ line.listItemId = listItemId}
        linePrice?.let{ line.linePrice = linePrice}
        position?.let{ line.position = position}
        quantity?.let{ line.quantity = quantity}
        maxQuantity?.let{ line.maxQuantity = maxQuantity}
        strikedthrough?.let { line.isStricken = strikedthrough }
        // Unlike the fields above, groupId is always assigned, so a null here clears any group on
        // the line.
        line.groupId = groupId
        // Sorting is replaced when either part is present, so position 3 with no label gives
        // ListItemSorting(3, null).
        if (sortingPosition != null || sortingCategoryLabel != null) {
            line.sorting = ListItemSorting(sortingPosition, sortingCategoryLabel)
        }
        // The type comes from the caller, not from the stored line_type.
        line.type = lineType
    }
}
