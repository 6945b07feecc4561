/*
 * Holds the current experiment assignment in a state flow, filled from the cache while the object
 * is constructed, and derives from it the Assignment config and the ssid/ssrt token pair.
 * loadAssignments fetches a fresh assignment, caches it and replaces the state, or falls back to
 * the cache on failure. applyVariation, recordVisit, markSeen and setCampaigns build Visits
 * payloads and hand them to countVisit. countVisit posts them under a mutex and stores the
 * assignment the server returns as the new state and cache, so later calls see the updated groups.
 */
package app.devicefilter

import androidx.lifecycle.MutableLiveData
import app.config.FeatureFlagSource
import app.device.TabletDeviceInfoProvider
import app.experiment.variation.ArticleContent
import app.experiment.variation.CampaignType
import app.experiment.variation.Experiment
import app.experiment.variation.ExperimentRegistry
import app.flow.mapOriginal
import logging.Logger
import auth.Placeholder as ClientPlatform
import experiments.Assignment
import experiments.Campaign
import experiments.SiteSpectTokens
import experiments.VariationGroup
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.decodeFromJsonElement
import nl.ah.appie.data.model.AssignmentModel
import nl.ah.appie.data.model.CampaignModel
import nl.ah.appie.data.model.HitData
import nl.ah.appie.data.model.Visit
import nl.ah.appie.data.model.Visits
import nl.ah.appie.data.model.WinningVariationGroupConfig
import nl.ah.appie.data.model.WinningVariationGroupEntry
import java.io.IOException
import kotlin.coroutines.EmptyCoroutineContext

/**
 * Keeps PrilaNix assignment state, which is the last server or cached AssignmentModel, and
 * derives the experiment config, cookies and visit counting from it. Every successful server
 * response replaces the state and is written to the cache.
 */
class PrilaNixRepositoryImpl(
    internal val timeTravelOverrides: FeatureFlagSource,
    internal val cachedAssignmentDataSource: CachedAssignmentDataSource,
    internal val isTabletDeviceInfoProvider: TabletDeviceInfoProvider,
    private val prilaNixApi: AssignmentApi,
    private val json: Json,
) : PrilaNixRepository {
    /**
     * Set by loadAssignments and sent with every post from countVisit; it stays null until the
     * first load, or if a load passes null.
     */
    private var sessionKey: String? = null
    /**
     * Both tokens come from state, so each is null unless both cookies are present.
     */
    private val ssid get() = state?.ssid
    private val ssrt get() = state?.ssrt
    /**
     * Used only by setCampaigns for posts that the caller does not wait on.
     */
    private val scope = CoroutineScope(Dispatchers.IO + SupervisorJob())
    /**
     * Serialises countVisit so that one post and its state and cache writes finish before the next
     * post starts; the last post to finish sets the state.
     */
    private val mutex = Mutex()
    /**
     * Starts false and is set to true in loadAssignments' finally block, whether the load
     * succeeded, failed or was cancelled.
     */
    override val loginState: MutableLiveData<Boolean?> = MutableLiveData(false)

    /**
     * runBlocking makes the constructing thread wait for the cache read, so state holds the cached
     * assignment before any member reads it. The value is null when nothing is cached.
     */
    private val assignmentState = MutableStateFlow<AssignmentModel?>(
        runBlocking(EmptyCoroutineContext) {
            cachedAssignmentDataSource.read()
        }
    )
    /**
     * Derived from the assignment on each read (toAssignment, the AssignmentsFlow mapping), so a load
     * returns and counts against the config of the assignment it just set. A null assignment gives an
     * empty Assignment.
     */
    private val remoteConfigState = assignmentState
        .mapOriginal { assignment -> assignment?.let { toAssignment(it) } ?: Assignment(emptyList()) }

    override val assignmentsFlow: StateFlow<Assignment> = remoteConfigState

    /**
     * Built fresh from the current assignment on each read. For example, an assignment with an
     * ssid cookie but no ssrt cookie gives null.
     */
    override val state: SiteSpectTokens?
        get() {
            val currentCookie = assignmentState.value
            val ssidCookie = currentCookie?.ssidCookie
            val ssrtCookie = currentCookie?.ssrtCookie
            return if (ssidCookie != null && ssrtCookie != null) {
                SiteSpectTokens(ssidCookie, ssrtCookie)
            } else {
                null
            }
        }

    /**
     * Posts nothing if there is no assignment or tokens, if the campaign has no variation group in
     * the config, or if its group fails the checks below. The log message is written only after a
     * successful post.
     */
    override suspend fun applyVariation(campaign: Experiment) {
        val currentCookie = assignmentState.value ?: return
        if (ssid == null || ssrt == null) return
        val campaignMap = buildCampaignMap(currentCookie)
        remoteConfigState.value.variationGroups
            .find { it.campaign.id == campaign.id }
            ?.takeIf { group ->
                when {
                    // Campaigns that already have an entry in the winning-variation map from
                    // buildCampaignMap are skipped.
                    campaignMap.containsKey(campaign.id) -> false
                    // The group must be visible on the current device type, either phone or
                    // tablet.
                    !group.isVisibleOn(isTabletDeviceInfoProvider.isTablet()) -> false
                    else -> true
                }
            }
            ?.let { group ->
                countVisit(
                    visits = Visits(
                        listOf(
                            Visit(
                                asmtCounted = listOf(group.id.toString()),
                                time = null,
                                newSession = null,
                                data = null
                            )
                        )
                    ),
                    message = "AB Campaign '${campaign.description}' and ${listOf(group.id.toString())} counted"
                )
            }
    }

    /**
     * On any exception the cached assignment is restored and the config derived from it is
     * returned. This call never throws, except for cancellation, which is rethrown.
     */
    override suspend fun loadAssignments(sessionKey: String?): Assignment =
        try {
            // The key is stored before the request, so countVisit uses it even when this load
            // fails.
            this.sessionKey = sessionKey
            // The current time in milliseconds is sent as a string with each request.
            val cookie = prilaNixApi.getAssignments(sessionKey, ClientPlatform, System.currentTimeMillis().toString())
            // The assignment is cached before the state is replaced. If the cache write throws,
            // the state keeps its old value and the catch block reloads it from the cache.
            persistAssignment(cookie)
            assignmentState.value = cookie
            remoteConfigState.value
        } catch (exception: CancellationException) {
            throw exception
        } catch (exception: Exception) {
            Logger.warn(
                exception,
                "Failed to get PrilaNix remote configuration. Using cached assignment."
            )

            // Reloads from the cache instead of keeping the in-memory value, so state matches what
            // was last persisted.
            assignmentState.value = cachedAssignmentDataSource.read()
            remoteConfigState.value
        } finally {
            loginState.value = true
        }

    override fun setCampaigns(metrics: List<ArticleContent<*>>) {
        // Both tokens are read once, at the start. If either one is missing, the metrics are
        // dropped without a post.
        val token = ssid
        val redirectToken = ssrt
        if (token != null && redirectToken != null) {
            // SupervisorJob keeps one failed launch from cancelling later setCampaigns calls.
            scope.launch(CoroutineExceptionHandler { _, exception ->
                Logger.warn(exception, "Unable to post PrilaNix visit")
            }) {
                // countVisit handles only IOException itself; any other failure reaches the
                // handler above and is logged. The hit key is metricId.id as a string. For
                // example, a value of 3 gives valueCapture 3 and customCaptureValue null, a value
                // of 2.5 gives null and "2.5", and a null value gives null for both.
                countVisit(
                    visits = Visits(
                        visits = metrics.toList().map { metric ->
                            // One hit per metric: a whole-number value is sent as ValueCapture,
                            // any other value as CustomCaptureValue.
                            Visit(
                                asmtCounted = null,
                                time = null,
                                newSession = null,
                                data = mapOf(
                                    metric.metricId.id.toString() to HitData(
                                        hits = 1,
                                        valueCapture = metric.value as? Int,
                                        customCaptureValue = metric.value?.takeIf { it !is Int }?.toString()
                                    )
                                )
                            )
                        }
                    ),
                    message = null
                )
            }
        }
    }

    /**
     * Takes the groups listed under campaignType.value, keeps only those not yet counted, and
     * sends all their ids in one visit. An unknown type, or a list where every group is already
     * counted, posts nothing.
     */
    override suspend fun recordVisit(campaignType: CampaignType) {
        remoteConfigState.value.groupByCampaignGroupName()[campaignType.value]
            ?.filter { !it.isCounted }
            ?.map { it.id.toString() }
            ?.let { groupIds ->
                if (groupIds.isEmpty()) return@let
                countVisit(
                    visits = Visits(
                        listOf(
                            Visit(
                                asmtCounted = groupIds,
                                time = null,
                                newSession = null,
                                data = null
                            )
                        )
                    ),
                    message = null
                )
            }
    }

    /**
     * For each campaign id, picks the first variation group that matches it, is not counted and is
     * visible on this device type; ids with no such group are dropped. A repeated campaign id
     * finds the same group again, so its group id appears twice in asmtCounted.
     */
    override suspend fun markSeen(campaignIds: IntArray) {
        val groupIds = campaignIds.asIterable().mapNotNull { campaignId ->
            remoteConfigState.value.variationGroups.firstOrNull {
                it.campaign.id == campaignId && !it.isCounted && it.isVisibleOn(isTabletDeviceInfoProvider.isTablet())
            }?.id?.toString()
        }
        // Nothing is posted when no group qualifies.
        if (groupIds.isEmpty()) return
        countVisit(
            visits = Visits(
                listOf(
                    Visit(
                        asmtCounted = groupIds,
                        time = null,
                        newSession = null,
                        data = null
                    )
                )
            ),
            message = null
        )
    }

    private suspend fun countVisit(visits: Visits, message: String?) {
        mutex.withLock {
        try {
            // The response is a complete assignment that replaces the whole current state.
            val assignment = prilaNixApi.postAssignments(
                sessionKey,
                visits,
                ClientPlatform,
                System.currentTimeMillis().toString(),
            )
            message?.let {
                Logger.tag("SITE_SPECT_TAG").info(it)
            }
            // Here the state is updated before the cache write, the reverse of the order in
            // loadAssignments.
            assignmentState.value = assignment
            persistAssignment(assignment = assignment)
        } catch (exception: IOException) {
            Logger.tag("SITE_SPECT_TAG").error("Unable to post PrilaNix visit")
        }
        }
    }

    /**
     * Decodes the winning-variation config from the live variables of the campaign found below.
     * Each entry becomes a pair of campaign id and a CampaignModel for the winning group id. A
     * missing campaign or missing live variables give an empty map, and if two entries share a
     * campaignId, toMap keeps the last. Only ClassCastException and NullPointerException are
     * caught here, and each gives an empty map.
     */
    internal fun buildCampaignMap(currentCookie: AssignmentModel): Map<Int, CampaignModel> {
        return try {
            // Campaign 2744 carries the winning variation group per experiment in its live variables.
            return currentCookie.campaigns.find { it.id == 2744 }
                ?.variationGroup?.campaignLiveVariables?.run {
                    json.decodeFromJsonElement<WinningVariationGroupConfig>(this)
                        .winningVariations
                        .mapNotNull { entry: WinningVariationGroupEntry ->
                            val permission = ExperimentRegistry.experiments.find { it.id == entry.campaignId }
                            // Entries whose campaignId is not in ExperimentRegistry are left out.
                            if (permission == null) null
                            else {
                                entry.campaignId to permission.toCampaignModel(entry.variationGroupId)
                            }
                        }
                        .toMap()
                } ?: mapOf()
        } catch (exception: ClassCastException) {
            Logger.warn(exception, "Expected a different property type.")
            mapOf()
        } catch (exception: NullPointerException) {
            Logger.warn(exception, "Property does not exist.")
            mapOf()
        }
    }

    private suspend fun persistAssignment(assignment: AssignmentModel?) {
        cachedAssignmentDataSource.setCached(assignment)
    }

    internal companion object {
        /**
         * Returns null when no campaign can be resolved. Both branches take the campaign's live
         * variables from variationGroup.campaignLiveVariables.
         */
        val CampaignModel.toVariationGroup: VariationGroup?
            get() {
                // A group whose liveVariables are null also takes this branch. Here the campaign
                // id and name come from the registry experiment with the same id, using its
                // description as the name, and the result is null if no experiment has that id.
                val campaign = if (variationGroup.liveVariables?.get("campaign_group_name") == null) {
                    ExperimentRegistry.experiments.find { it.id == id }?.let { experiment ->
                        experiments.Campaign(
                            id = experiment.id,
                            name = experiment.description,
                            liveVariables = variationGroup.campaignLiveVariables
                        )
                    }
                } else {
                    // A group that has a campaign_group_name uses the model's own id and name.
                    Campaign(
                        id = id,
                        name = name,
                        liveVariables = variationGroup.campaignLiveVariables
                    )
                } ?: return null
                // The group fields are copied unchanged from the model's variationGroup.
                return VariationGroup(
                    campaign = campaign,
                    name = variationGroup.name,
                    id = variationGroup.id,
                    isControlGroup = variationGroup.isControlGroup,
                    isCounted = variationGroup.isCounted,
                    liveVariables = variationGroup.liveVariables
                )
            }
    }
}
