package app.repository

import app.model.ScheduleEntryModel
import recipe.SaveResult
import recipe.SaveShoppableRecipeRequest
import app.util.result.ApiError
import java.time.ZonedDateTime
import result.Result2
import tj.Z_2
import tj.l0_2

interface ScheduleRepository {
   val scheduleSource: l0_2<*>

   /**
    * The three lists and the start and count values are passed positionally; their order must
    * match the implementation.
    */
   suspend fun createSchedule(name: String, values: Map<*, *>, type: String, firstList: List<*>, secondList: List<*>, thirdList: List<*>, start: Int, count: Int): Any?

   suspend fun updateSchedule(request: SaveShoppableRecipeRequest): SaveResult

   fun removeSchedule(id: Int)

   /**
    * Not suspending, and reports failure through the result rather than by throwing.
    */
   fun getScheduleEntries(): Result2<ApiError, List<ScheduleEntryModel>>

   /**
    * The id may be null.
    */
   suspend fun findSchedule(id: String?, dateTime: ZonedDateTime): Any?

   suspend fun fetchSchedule(id: Long, index: Int): Any?

   fun getScheduleIds(): List<Int>

   fun getScheduleState(): Z_2<*>
}
