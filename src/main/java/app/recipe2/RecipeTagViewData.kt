/*
 * Holds one recipe tag as a key and value pair, compared by both strings.
 */
package app.recipe2

class RecipeTagViewData(val tagKey: String, val tagValue: String) {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is RecipeTagViewData) return false

        // Two tags are equal only when key and value both match, so (diet, budget) and (diet,
        // vegan) differ.
        if (tagKey != other.tagKey) return false
        if (tagValue != other.tagValue) return false

        return true
    }

    override fun hashCode(): Int {
        var result = tagKey.hashCode()
        result = 31 * result + tagValue.hashCode()
        return result
    }

    override fun toString(): String = "RecipeTagViewData(tagKey=$tagKey, tagValue=$tagValue)"
}
