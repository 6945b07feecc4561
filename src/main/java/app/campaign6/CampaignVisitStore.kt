package app.campaign6

import cookbook.view.CookbookAction
import kotlinx.coroutines.flow.Flow
interface CampaignVisitStore {
    /**
     * Visit state is emitted as CookbookAction values.
     */
    val visitStates: Flow<CookbookAction>

    fun setCampaignVisited(campaignVisited: Boolean)
}
