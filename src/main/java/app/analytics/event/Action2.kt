package app.analytics.event

/**
 * One recipe of an [ActionComponent] event: the recipe, the list it was seen in and its place
 * there, and the recipe data the server analytics send. A recipe counts as sponsored when its
 * origin is [RecipeOrigin.SPONSORED].
 */
data class Action2(
    val recipeId: Long? = null,
    val trackingMode: TrackingMode? = null,
    val name: String? = null,
    val listIndex: Int? = null,
    val pageRowIndex: Int? = null,
    val listType: String? = null,
    val listName: String? = null,
    val totalTime: Int? = null,
    val course: String? = null,
    val tags: String? = null,
    val calories: Int? = null,
    val averageRating: Float? = null,
    val rating: Int? = null,
    val origin: RecipeOrigin? = null,
) {
    val sponsored: Boolean
        get() = origin == RecipeOrigin.SPONSORED

    enum class TrackingMode {
        REGULAR,
        WITH_VIDEO,
    }

    enum class RecipeOrigin(val value: String) {
        USER("user"),
        SPONSORED("sponsored"),
        FOOD_FIRST("food_first"),
        OBLAVIK("oblavik"),
    }
}
