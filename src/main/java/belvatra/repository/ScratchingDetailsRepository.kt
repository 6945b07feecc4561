package belvatra.repository

import app.delivery.PupModel
import app.result.Result2
import app.util.result.ApiError

interface ScratchingDetailsRepository {
    /**
     * Failures are returned as ApiError inside Result2 rather than thrown.
     */
    suspend fun fetchScratchings():Result2<ApiError, List<PupModel>>
    suspend fun fetchScratchingById(id:Int):PupModel
    /**
     * Non-suspending save whose result is untyped; callers must cast it themselves.
     */
    fun saveScratching(id:Int, scratching: ScratchingPayload): Any?
}
