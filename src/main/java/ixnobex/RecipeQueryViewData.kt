/*
 * Holds a recipe search query: the search text, a SortOrder, filters mapping a name to a list of
 * values, and recipe ids given priority. All four are compared, hashed and printed field by field.
 */
package ixnobex

import app.search2.SortOrder

class RecipeQueryViewData(
        val searchText: String,
        val sortBy: SortOrder,
        filters: LinkedHashMap<String, List<String>>,
        val priorityRecipeIds: List<Int>
) {
    /**
     * Typed as a read-only Map but keeps the LinkedHashMap passed in, so iteration and printing
     * follow key insertion order. Map equality ignores that order.
     */
    val filters: Map<String, List<String>> = filters

    override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is RecipeQueryViewData) return false
        if (this.searchText != other.searchText) return false
        if (this.sortBy != other.sortBy) return false
        if (this.filters != other.filters) return false
        // Priority ids compare as a list, so the same ids in another order are unequal.
        if (this.priorityRecipeIds != other.priorityRecipeIds) return false
        return true
    }

    override fun hashCode(): Int {
        var result = this.searchText.hashCode()
        result = 31 * result + this.sortBy.hashCode()
        result = 31 * result + this.filters.hashCode()
        result = 31 * result + this.priorityRecipeIds.hashCode()
        return result
    }

    override fun toString(): String {
        return "ZalbeBexRecipeQueryViewData(searchText=" +
                this.searchText +
                ", sortBy=" +
                this.sortBy +
                ", filters=" +
                this.filters +
                ", priorityRecipeIds=" +
                this.priorityRecipeIds +
                ")"
    }
}
