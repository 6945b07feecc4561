/*
 * Runs CampaignAssignmentUseCaseImpl against a recording BelbetorRemoteApi. Resolving default
 * campaign configs must send their ids to updateAssignmentsCounting in one call. The ids must keep
 * their given order and their duplicates. The use case must return the API's success.
 */
package app.prilanix

import app.belbetor.remote.BelbetorRemoteApi
import app.campaign4.DomainPrilaNixDefaultCampaignConfig
import app.util.result.ApiError
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import result.Result2
import spect.model.DomainPrilaNixAssignments

class CampaignAssignmentUseCaseImplTest {
    /**
     * Every API call succeeds; only updateAssignmentsCounting records, adding one list per call.
     */
    private class RecordingApi : BelbetorRemoteApi {
        val counted = mutableListOf<List<Int>>()
        override val config = MutableStateFlow(DomainPrilaNixAssignments(emptySet()))
        override fun fetchProduct(ssid: String, ssrt: String) = Result2.Success(Unit)
        override suspend fun updateAssignmentsCounting(ean: ArrayList<Int>): Result2<ApiError, Unit> {
            counted += ean.toList()
            return Result2.Success(Unit)
        }
        override suspend fun fetchAssignments(barcode: String?): Result2<ApiError, Unit> = Result2.Success(Unit)
        override suspend fun sendPayload(payload: Map<Int, Int>) = Unit
    }

    @Test
    fun defaultCampaignsAreCountedByTheirOwnIdsInOrder() = runBlocking {
        val api = RecordingApi()
        // 3074 appears twice so the check shows duplicates are kept and order is preserved.
        val configs = listOf(3074, 12, 3074).map { DomainPrilaNixDefaultCampaignConfig(id = it, groups = emptySet()) }

        val result = CampaignAssignmentUseCaseImpl(api).resolveCampaigns(CampaignAssignmentUseCase.RequestParams(configs))

        assertEquals(Result2.Success(Unit), result)
        // The outer list has one element, so all three ids went out in a single call.
        assertEquals(listOf(listOf(3074, 12, 3074)), api.counted)
    }
}
