package analytics.events2

import jd.b_2

/**
 * Every field is nullable, so an event can be built with any subset of recipe details. Row index
 * shares the key "pageRowIndex" with ProductInfoDtoV3; time is minutes and calories are kcal.
 */
data class RecipeInfoV3(
    @field:b_2("recipeId")
    val id: Long?,
    @field:b_2("recipeIdType")
    val idType: String?,
    @field:b_2("recipeName")
    val name: String?,
    @field:b_2("pageRowIndex")
    val listPositionOnPage: Int?,
    @field:b_2("recipeListName")
    val listName: String?,
    @field:b_2("recipeListIndex")
    val positionInList: Int?,
    @field:b_2("recipeListType")
    val listType: String?,
    @field:b_2("recipeTotalTime")
    val totalTimeInMinutes: Int?,
    @field:b_2("recipeCourse")
    val course: String?,
    @field:b_2("recipeTags")
    val tags: String?,
    @field:b_2("recipeCalories")
    val caloriesInKcal: Int?,
    @field:b_2("recipeIsSponsored")
    val isSponsored: Boolean?,
    @field:b_2("recipeAverageRating")
    val averageRating: Float?,
    @field:b_2("recipeRating")
    val userRating: Int?,
    @field:b_2("recipeOrigin")
    val origin: String?,
)
