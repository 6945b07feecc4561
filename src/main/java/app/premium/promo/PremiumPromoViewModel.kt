/*
 * Tracks a premium screen view as soon as the view model is created, then publishes the promo
 * content to show through a state flow that starts idle. A coroutine reads two feature flags and
 * then checks whether a premium trial month can still be started. A yes gives the trial variant
 * and a no gives the normal one, each carrying both flag values. User actions are posted to a
 * single-live-event flow and read back through its flow view. The membership flag is read only
 * once, at construction.
 */
package app.premium.promo

import analytics.PremiumAnalyticsManager
import app.promo.screens.ViewPremiumScreen
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.util.flow.SingleLiveEventFlow
import app.util.flow.asFlow
import app.featureflags.FeatureFlag
import app.campaign2.IsFeatureFlagEnabledUseCase
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import app.member.holder.GetMemberUseCase
import app.premium.domain.IsSubscriptionAvailableHolder as IsTrialMonthAvailableUseCase
import app.subscription.models.SubscriptionType
import app.subscription.models.TrialType

class PremiumPromoViewModel @Inject constructor(
    private val analyticsManager: PremiumAnalyticsManager,
    private val isTrialMonthAvailableUseCase: IsTrialMonthAvailableUseCase,
    private val isFeatureFlagEnabledUseCase: IsFeatureFlagEnabledUseCase,
    getMemberUseCase: GetMemberUseCase
) : ViewModel() {

    /**
     * Read only once when the view model is built, so it is not refreshed while the screen stays
     * open; it becomes the payload of the PremiumStatus event.
     */
    val hasPremium = getMemberUseCase.getMemberState().isPremiumMember()

    /**
     * Holds PromoIdle until the coroutine in init emits one of the content variants.
     */
    private val mutableUiStateFlow = MutableStateFlow<PromoViewData>(PromoViewData.PromoIdle)
    val uiStateFlow = mutableUiStateFlow.asStateFlow()

    /**
     * Callers post events here, while events exposes the same stream as a flow for collection.
     */
    val eventFlow = SingleLiveEventFlow<Event>()
    val events = eventFlow.asFlow()

    init {
        analyticsManager.tracker.track(ViewPremiumScreen(analyticsManager.screenContext))
        viewModelScope.launch {
            // Both flags are read one after the other before the variant is chosen, so no content
            // is emitted until both lookups finish.
            val showWarrantyUsp = isFeatureFlagEnabledUseCase(FeatureFlag.AH_PREMIUM_WARRANTY_USP)
            val showTerraUsp = isFeatureFlagEnabledUseCase(FeatureFlag.AH_PREMIUM_TERRA_USP)
            // The trial promo is shown while a premium trial month can still be started.
            if (isTrialMonthAvailableUseCase.isSubscriptionAvailableUseCase.isSubscriptionAvailable(SubscriptionType.PREMIUM, TrialType.PREMIUM_TRIAL)) {
                mutableUiStateFlow.emit(
                    PromoViewData.PromoContent.TrialPremiumPromoViewData(
                        shouldShowWarrantyUsp = showWarrantyUsp,
                        shouldShowTerraUsp = showTerraUsp
                    )
                )
            } else {
                mutableUiStateFlow.emit(
                    PromoViewData.PromoContent.NormalPremiumPromoViewData(
                        shouldShowTerraUsp = showTerraUsp,
                        shouldShowWarrantyUsp = showWarrantyUsp
                    )
                )
            }
        }
    }

    /**
     * ActivatePremium carries no data, while PremiumStatus carries the membership flag captured
     * when it was posted.
     */
    sealed class Event {

        data object ActivatePremium : Event()

        data class PremiumStatus(val hasPremium: Boolean) : Event()
    }
}
