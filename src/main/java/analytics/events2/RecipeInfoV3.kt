package analytics.events2

import com.google.gson.annotations.SerializedName
/**
 * Every field is nullable, so an event can be built with any subset of recipe details. Row index
 * shares the key "pageRowIndex" with ProductInfoDtoV3; time is minutes and calories are kcal.
 */
data class RecipeInfoV3(
    @field:SerializedName("recipeId")
    val id: Long?,
    @field:SerializedName("recipeIdType")
    val idType: String?,
    @field:SerializedName("recipeName")
    val name: String?,
    @field:SerializedName("pageRowIndex")
    val listPositionOnPage: Int?,
    @field:SerializedName("recipeListName")
    val listName: String?,
    @field:SerializedName("recipeListIndex")
    val positionInList: Int?,
    @field:SerializedName("recipeListType")
    val listType: String?,
    @field:SerializedName("recipeTotalTime")
    val totalTimeInMinutes: Int?,
    @field:SerializedName("recipeCourse")
    val course: String?,
    @field:SerializedName("recipeTags")
    val tags: String?,
    @field:SerializedName("recipeCalories")
    val caloriesInKcal: Int?,
    @field:SerializedName("recipeIsSponsored")
    val isSponsored: Boolean?,
    @field:SerializedName("recipeAverageRating")
    val averageRating: Float?,
    @field:SerializedName("recipeRating")
    val userRating: Int?,
    @field:SerializedName("recipeOrigin")
    val origin: String?,
)
