package stamps

import app.loyalty.CampaignDetails

/**
 * Loyalty (stamp card) programs by id; `refresh` skips a cached copy. Null when no program has that id.
 */
interface StampsRepository {
    suspend fun getProgram(programId: Long, refresh: Boolean): CampaignDetails?
}
