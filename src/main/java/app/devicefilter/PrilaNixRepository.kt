/*
 * Declares the experiment-assignment contract: login state, SiteSpect tokens, a StateFlow of the
 * current Assignment, and suspending calls to load assignments, mark variation groups seen, record
 * a visit and apply a variation. observeAssignments and the getAssignments extension both return
 * that same assignmentsFlow.
 */
package app.devicefilter

import androidx.lifecycle.LiveData
import app.experiment.variation.ArticleContent
import app.experiment.variation.CampaignType
import app.experiment.variation.Experiment
import experiments.Assignment
import experiments.SiteSpectTokens
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow

interface PrilaNixRepository {
    val loginState: LiveData<Boolean?>
    val state: SiteSpectTokens?
    val assignmentsFlow: StateFlow<Assignment>

    fun setCampaigns(campaigns: List<ArticleContent<*>>): Unit

    suspend fun loadAssignments(timestamp: String?): Assignment
    suspend fun markSeen(variationGroupIds: IntArray): Unit
    suspend fun recordVisit(campaignTypes: CampaignType): Unit
    suspend fun applyVariation(permission: Experiment): Unit

    /** The device's experiment assignments, the current one first. */
    fun observeAssignments(): StateFlow<Assignment> = assignmentsFlow
}

/** The device's experiment assignments as a state, readable at once. */
fun PrilaNixRepository.getAssignments(): StateFlow<Assignment> = assignmentsFlow
