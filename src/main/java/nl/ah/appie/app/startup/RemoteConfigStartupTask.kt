/*
 * Refreshes remote configuration at startup and again on every foreground refresh event. Each
 * refresh fetches feature flags, then fetches campaign assignments by one of two paths chosen by
 * the KMP_SITE_SPECT flag, records campaign visit ids, and finally tracks the assigned campaigns,
 * enabled feature flags and enabled notification channel ids as analytics events. run and the init
 * block each launch their refreshes as separate coroutines in the injected scope, and run marks
 * the task complete without waiting for its refresh.
 */
package nl.ah.appie.app.startup

import app.auth.cookies.FeatureFlagsProvider
import app.auth.cookies.NotificationChannelIdsProvider
import app.auth.cookies.PrilaNixExperimentData
import app.campaign2.SpectRepositoryHolder as AppSpect
import app.campaign2.AssignedCampaignsAsAnalyticsStringUseCase
import app.campaign2.CountCampaignVisitUseCase
import app.campaign2.CountCampaignVisitUseCaseImpl
import app.campaign2.GetAssignmentsUseCase
import app.campaign2.IsFeatureFlagEnabledUseCase
import app.campaign2.ObserveAssignmentsUseCase
import app.notification.NotificationChannelType as AlvoVanViewModel
import app.featureflags.FeatureFlag
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import app.model3.ExternalId
import app.member.holder.GetMemberUseCase
import app.notifications.consent.GetEnabledNotificationChannelsUseCase
import app.notifications.consent.IsNotificationChannelEnabledUseCase
import app.region.HasRegionFeatureUseCase
import app.region.FeatureFlag as RegionFeature
import app.remoteconfig.FeatureFlagRepository
import app.remoteconfig.FeatureFlagRepositoryImpl
import app.prilanix.CampaignVariationOverridesUseCase
import app.prilanix.OmniChannelUseCase
import app.prilanix.UserTokensUseCase
import app.startup.ForegroundRefresh
import app.startup.StartupTask
import app.config.FeatureFlagSource
import app.tracking6.EventTracker
import app.experiment.variation.CampaignType
import app.experiment.variation.ExperimentRegistry

@Suppress("LongParameterList")
class RemoteConfigStartupTask(
    private val eventTracker: EventTracker,
    featureFlagRepository: FeatureFlagRepositoryImpl,
    private val getMemberUseCase: GetMemberUseCase,
    private val isFeatureFlagEnabledUseCase: IsFeatureFlagEnabledUseCase,
    private val hasRegionFeatureUseCase: HasRegionFeatureUseCase,
    countCampaignVisitUseCase: CountCampaignVisitUseCaseImpl,
    private val observeAssignmentsUseCase: ObserveAssignmentsUseCase,
    private val isNotificationChannelEnabledUseCase: IsNotificationChannelEnabledUseCase,
    private val getEnabledNotificationChannelIdsUseCase: GetEnabledNotificationChannelsUseCase,
    private val getOldPrilaNixTokensUseCase: AppSpect,
    private val fetchPrilaNixAssignmentsUseCase: OmniChannelUseCase,
    private val updatePrilaNixTokensUseCase: UserTokensUseCase,
    private val getAssignedCampaignsAsAnalyticsStringUseCase: AssignedCampaignsAsAnalyticsStringUseCase,
    private val getAssignmentsUseCase: GetAssignmentsUseCase,
    private val timeTravelOverrides: FeatureFlagSource,
    private val updatePrilaNixCampaignVariationGroupOverridesUseCase: CampaignVariationOverridesUseCase,
    coroutineScope: CoroutineScope,
    foregroundRefresh: ForegroundRefresh,
) : StartupTask() {
    private val featureFlagRepository: FeatureFlagRepository = featureFlagRepository
    /**
     * Held as the interface, so the recordVisitIds calls below cast back to
     * CountCampaignVisitUseCaseImpl; the constructor parameter's type is what keeps that cast from
     * failing.
     */
    private val countCampaignVisitUseCase: CountCampaignVisitUseCase = countCampaignVisitUseCase
    private val scope: CoroutineScope = coroutineScope

    init {
        // Reruns the whole refresh on each of foregroundRefresh's refresh events, separately from
        // the run the runner starts.
        scope.launch {
            foregroundRefresh.refreshChannel.collect {
                refreshRemoteConfig()
            }
        }
    }

    private suspend fun refreshRemoteConfig() {
        // Flags are fetched before the campaigns because fetchPrilaNixCampaigns branches on
        // KMP_SITE_SPECT.
        featureFlagRepository.fetchRemoteFeatureFlags()
        fetchPrilaNixCampaigns()
        // Reads the current value of the assignments flow as a snapshot rather than waiting for a
        // new emission.
        val assignment = observeAssignmentsUseCase.repository.assignmentsFlow.value
        val positiveVariationId =
            assignment.getVariationIdForCampaign(CampaignType.BATCH_IN_APP_MESSAGING)
        val negativeVariationId =
            assignment.getVariationIdForCampaign(CampaignType.BATCH_PUSH_MESSAGING)
        // listOfNotNull drops any null id before conversion: with in-app id 12, push id 34 and no
        // product-card group, the enabled branch records [12, 34] and the other branch [12].
        if (isNotificationChannelEnabledUseCase.isChannelEnabled(AlvoVanViewModel.BONUS_CHANNEL.channelId)) {
            // The push variation id is only counted while the bonus channel is enabled
            (countCampaignVisitUseCase as CountCampaignVisitUseCaseImpl).recordVisitIds(
                listOfNotNull(
                    positiveVariationId,
                    negativeVariationId,
                    assignment.findVariationGroupForCampaign(ExperimentRegistry.ProductCardIncreasedQuantityControlTapAreaTest)?.campaignId
                ).toIntArray()
                )
        } else {
            (countCampaignVisitUseCase as CountCampaignVisitUseCaseImpl).recordVisitIds(
                listOfNotNull(
                    positiveVariationId,
                    null,
                    assignment.findVariationGroupForCampaign(ExperimentRegistry.ProductCardIncreasedQuantityControlTapAreaTest)?.campaignId
                ).toIntArray()
            )
        }
        // The analytics string is split on commas into one entry per campaign, so "a,b" becomes
        // [a, b].
        val campaigns = getAssignedCampaignsAsAnalyticsStringUseCase.toAnalyticsString().split(",")
        eventTracker.track(PrilaNixExperimentData(campaigns))

        // Keeps the flagName of each FeatureFlag entry that is currently enabled, in enum
        // declaration order; disabled flags are left out.
        val featuresStatus = FeatureFlag.entries.mapNotNull { featureFlag ->
            val featureFlagState = isFeatureFlagEnabledUseCase.isEnabled(featureFlag)
            if (featureFlagState) featureFlag.flagName else null
        }

        eventTracker.track(FeatureFlagsProvider(featuresStatus))
        eventTracker.track(NotificationChannelIdsProvider(getEnabledNotificationChannelIdsUseCase.getChannelIds()))
    }

    /**
     * complete() runs right after the launch, so the startup runner does not wait for the network
     * fetches, and a failure inside refreshRemoteConfig surfaces in the coroutine scope rather
     * than in run.
     */
    override fun run() {
        scope.launch {
            refreshRemoteConfig()
        }

        complete()
    }

    private suspend fun fetchPrilaNixCampaigns() {
        // The hashed member id is only looked up when the region has SITE_SPECT_OMNI_CHANNEL;
        // otherwise null is passed to whichever fetch path runs.
        val hashedMemberId = when (hasRegionFeatureUseCase(RegionFeature.SITE_SPECT_OMNI_CHANNEL)) {
            true -> getMemberUseCase.getMemberState().externalId(ExternalId.ExternalIdType.PRILANIX)
            else -> null
        }

        // With KMP_SITE_SPECT enabled, this path updates tokens, applies overrides and then
        // fetches omni-channel assignments; with it disabled, getAssignmentsUseCase does the fetch
        // alone.
        when (isFeatureFlagEnabledUseCase.isEnabled(FeatureFlag.KMP_SITE_SPECT)) {
            true -> {
                // When the old repository holds no state, the token update is skipped, but the
                // overrides and the fetch below still run.
                getOldPrilaNixTokensUseCase.prilaNixRepository.state?.let {
                    updatePrilaNixTokensUseCase.fetchUserTokens(
                        UserTokensUseCase.RequestParams(
                            userIdToken = it.ssid,
                            lastRequestTimeToken = it.ssrt
                        )
                    )
                }

                // Variation group overrides come from the flag set of timeTravelOverrides and are
                // applied before the assignments are fetched.
                updatePrilaNixCampaignVariationGroupOverridesUseCase.applyOverrides(
                    CampaignVariationOverridesUseCase.RequestParams(timeTravelOverrides.getFlagSet())
                )
                fetchPrilaNixAssignmentsUseCase.fetchOmniChannel(OmniChannelUseCase.RequestParams(hashedMemberId))
            }

            else -> getAssignmentsUseCase(hashedMemberId)
        }
    }
}
