/*
 * Gathers the data for printing a recipe: title, image URL, servings, optional cook time and
 * calories, and string lists of courses, steps and ingredients. Equality, hash and text form cover
 * all eight values.
 */
package app.model

/**
 * The three lists arrive as ArrayList and are exposed as read-only List properties that point to
 * the same objects, so later changes made through the caller's ArrayList show up here too.
 */
class PrintRecipeRequestModel(
    val title: String,
    val imageUrl: String,
    val servingsSize: Int,
    val cookTimeInMin: Int?,
    val calories: Double?,
    courses: ArrayList<String>,
    preparationSteps: ArrayList<String>,
    ingredients: ArrayList<String>
) {
    val courses: List<String> = courses
    val preparationSteps: List<String> = preparationSteps
    val ingredients: List<String> = ingredients

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is PrintRecipeRequestModel) return false

        if (title != other.title) return false
        if (imageUrl != other.imageUrl) return false
        if (servingsSize != other.servingsSize) return false
        if (cookTimeInMin != other.cookTimeInMin) return false
        if (calories != other.calories) return false
        if (courses != other.courses) return false
        if (preparationSteps != other.preparationSteps) return false
        if (ingredients != other.ingredients) return false

        return true
    }

    /**
     * servingsSize is added as the Int itself, nullable fields count as 0 when null, and each
     * list's hash depends on element order.
     */
    override fun hashCode(): Int {
        var result = title.hashCode()
        result = 31 * result + imageUrl.hashCode()
        result = 31 * result + servingsSize
        result = 31 * result + (cookTimeInMin?.hashCode() ?: 0)
        result = 31 * result + (calories?.hashCode() ?: 0)
        result = 31 * result + courses.hashCode()
        result = 31 * result + preparationSteps.hashCode()
        result = 31 * result + ingredients.hashCode()
        return result
    }

    override fun toString(): String =
        "PrintRecipeRequestModel(title=$title, imageUrl=$imageUrl, servingsSize=$servingsSize, cookTimeInMin=$cookTimeInMin, calories=$calories, courses=$courses, preparationSteps=$preparationSteps, ingredients=$ingredients)"
}
