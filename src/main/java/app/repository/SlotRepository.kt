package app.repository

import app.model.AverageRatingModel
import app.model.PrintRecipeRequestModel
import app.model.RecipeDetailModel
import app.model.RecipeStepByStepModel
import app.util.result.ApiError
import java.io.Serializable
import result.Result2

interface SlotRepository {
   /**
    * Returns a Serializable, so callers must cast to use it.
    */
   suspend fun getSlotsStream(id: Long, index: Int): Serializable

   /**
    * Errors are returned as ApiError rather than thrown.
    */
   suspend fun fetchSlots(id: Long, index: Int): Result2<ApiError, RecipeStepByStepModel>

   suspend fun saveSlotsBatch(id: Long): Any?

   suspend fun updateSlot(id: Long, index: Int?, timestamp: Long?, values: Map<*, *>): Any?

   suspend fun cancelSlot(id: Int): Any?

   fun formatSlot(request: PrintRecipeRequestModel): String

   suspend fun getAverageRating(id: Int, index: Int): AverageRatingModel

   /**
    * Suspends, unlike getSlotDetails, which returns synchronously.
    */
   suspend fun countSlots(id: Int): Int

   /**
    * Takes a Long id, while the delete and count calls take Int.
    */
   fun getSlotDetails(id: Long): RecipeDetailModel

   suspend fun deleteSlot(id: Int): Any?

   suspend fun fetchAverageRating(id: Int): AverageRatingModel
}
