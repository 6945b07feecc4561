/*
 * Declares schedule operations with mixed result types: Either for search and entries, Result2 for
 * finding a week menu, plain values elsewhere, plus streams of ids and recipe models.
 */
package app.repository

import app.model.RecipeModel
import app.model.WeekMenu
import app.model.RecipeSearchModel
import recipe.SaveResult
import recipe.SaveShoppableRecipeRequest
import app.util.result.ApiError
import java.time.ZonedDateTime
import arrow.core.Either
import result.Result2
import kotlinx.coroutines.flow.Flow

interface ScheduleRepository {
   val scheduleSource: Flow<List<Int>>

   /**
    * Filters map a name to several values; sortOrder may be null; recipeIds and excluded are
    * separate id lists; page and pageSize select one page.
    */
   suspend fun searchRecipes(query: String, filters: Map<String, List<String>>, sortOrder: String?, categories: List<String>, recipeIds: List<Int>, excluded: List<Int>, page: Int, pageSize: Int): Either<ApiError, RecipeSearchModel>

   suspend fun updateSchedule(request: SaveShoppableRecipeRequest): SaveResult

   fun removeSchedule(id: Int)

   fun getScheduleEntries(): Either<ApiError, List<RecipeModel>>

   /**
    * The id may be null while the zoned date-time is required.
    */
   suspend fun findSchedule(id: String?, dateTime: ZonedDateTime): Result2<ApiError, WeekMenu>

   suspend fun fetchSuggestionsForProduct(productId: Long, limit: Int): List<RecipeModel>

   fun getScheduleIds(): List<Int>

   fun getScheduleState(): Flow<List<RecipeModel>>
}
