/*
 * Declares the remote contract: assignments are exposed as an observable StateFlow, and the
 * suspend update and fetch calls report their outcome as a Result with an ApiError failure.
 * sendPayload returns nothing, and fetchProduct's return type can carry only a success.
 */
package app.belbetor.remote

import app.util.result.ApiError as Failure
import kotlinx.coroutines.flow.StateFlow
import result.Result2 as Result
import spect.model.DomainPrilaNixAssignments as SpectAssignments

/**
 * PrilaNix assignments (implemented by prilanix.repository.PrilaNixRepositoryImpl); only fetchProduct can't fail.
 */
interface BelbetorRemoteApi {
    val config: StateFlow<SpectAssignments>

    fun fetchProduct(
        ssid: String,
        ssrt: String,
    ): Result.Success<Unit>

    suspend fun updateAssignmentsCounting(
        ean: ArrayList<Int>,
    ): Result<Failure, Unit>

    suspend fun fetchAssignments(
        barcode: String?,
    ): Result<Failure, Unit>

    suspend fun sendPayload(
        payload: Map<Int, Int>,
    )
}
