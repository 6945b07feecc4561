/*
 * A lane with an id, a title and a list of recipes, compared by value on all three fields, plus an
 * extension function that builds a copy with a different recipe list.
 */
package app.model

class CmsLaneModel(
    val id: String,
    val title: String,
    val recipes: List<RecipeModel>
) {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is CmsLaneModel) return false

        if (id != other.id) return false
        if (title != other.title) return false
        if (recipes != other.recipes) return false

        return true
    }

    override fun hashCode(): Int {
        var result = id.hashCode()
        result = 31 * result + title.hashCode()
        result = 31 * result + recipes.hashCode()
        return result
    }

    override fun toString(): String =
        "CmsLaneModel(id=$id, title=$title, recipes=$recipes)"

    companion object {
        /**
         * Returns a new lane that keeps id and title and takes the given list, leaving the
         * receiver unchanged; because it sits in the companion, code outside the class must import
         * it before calling it on an instance.
         */
        fun CmsLaneModel.withRecipes(recipes: List<RecipeModel>) =
            CmsLaneModel(
                id = id,
                title = title,
                recipes = recipes
            )
    }
}
