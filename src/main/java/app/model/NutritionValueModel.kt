/*
 * A nutrient's name, unit and numeric amount, any of which may be null, compared by value on all
 * three.
 */
package app.model

class NutritionValueModel(
    val name: String? = null,
    val unit: String? = null,
    val value: Double? = null
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is NutritionValueModel) return false

        if (name != other.name) return false
        if (unit != other.unit) return false
        if (value != other.value) return false

        return true
    }

    /**
     * Null fields hash as 0, so a model with every field null hashes to 0 (0, then 31*0+0, then
     * 31*0+0).
     */
    override fun hashCode(): Int {
        var result = name?.hashCode() ?: 0
        result = 31 * result + (unit?.hashCode() ?: 0)
        result = 31 * result + (value?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String =
        "NutritionValueModel(name=$name, unit=$unit, value=$value)"
}
