/*
 * A closed set of three recipe filters: two singleton objects and OblavikMagazines, the only one
 * that carries data.
 */
package app.model

sealed class RecipeFilter {
    object AllRecipes : RecipeFilter() {
        /**
         * Equality is by type, with a fixed hash and name.
         */
        override fun equals(other: Any?) = other is AllRecipes
        override fun hashCode() = -1049182767
        override fun toString() = "AllRecipes"
    }
    data class OblavikMagazines(val coverUrl: String?) : RecipeFilter()
    object WhatsInYourFridge : RecipeFilter() {
        override fun equals(other: Any?) = other is WhatsInYourFridge
        override fun hashCode() = 1173815359
        override fun toString() = "WhatsInYourFridge"
    }
}
