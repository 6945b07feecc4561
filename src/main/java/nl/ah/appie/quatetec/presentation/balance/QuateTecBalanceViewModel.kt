/*
 * Builds the LiveData for the miles balance screen. premiumBanner picks between a promotion
 * banner, an info banner or none. mediatorState merges three sources into one value: a
 * premium-offer pair, a Unit when the banner is dismissed, and the legacy profile mapped to Miles.
 * Dismissing the banner tracks the event, sets dismissEvent so the mediator updates, then
 * activates premium on a background dispatcher.
 */
package nl.ah.appie.quatetec.presentation.balance

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.liveData
import androidx.lifecycle.map
import androidx.lifecycle.switchMap
import androidx.lifecycle.viewModelScope
import cb.asyncLiveData
import cq.toLiveData
import dc.EventBus
import d70.PremiumBannerPolicy
import livedata.MutableEventFlow
import fm.PremiumChecker
import fm.PremiumSubscription
import im.BannerState
import im.PremiumBannerDismissedEvent
import java.time.Instant
import java.time.ZoneId
import kotlinx.coroutines.launch
import nj0.AppDispatchers
import qb0.PremiumSource
import app.tracking6.EventTracker
import s0.SessionStore
import s60.LegacyMemberRepository
import tb0.PremiumBannerItem
import com.eldevex.albertheijn.R

class QuateTecBalanceViewModel(
    private val eventBus: EventBus,
    private val sessionStore: SessionStore,
    legacyMemberRepository: LegacyMemberRepository,
    private val premiumSubscription: PremiumSubscription,
    private val premiumChecker: PremiumChecker,
    private val premiumBannerPolicy: PremiumBannerPolicy,
) : ViewModel() {

    private val bannerState = MutableEventFlow<BannerState>()
    val banner: LiveData<BannerState> = bannerState

    /**
     * Lazy, so the premium check starts only when premiumBanner is first read.
     */
    val premiumBanner by lazy {
        viewModelScope.asyncLiveData { getPremiumBanner() }.map { banner -> banner }
    }

    /**
     * Instant.parse expects an ISO-8601 instant, and the date is taken in the device zone.
     * Locations A (no. 1) and B (no. 2) join as "A\nB 2": only later entries carry their number.
     */
    val legacyMiles by lazy {
        legacyMemberRepository.profile.toLiveData()
            .map { profile ->
                Miles(
                    profile.showCode,
                    profile.currentBalance.toString(),
                    Instant.parse(profile.pointsValidDate).atZone(ZoneId.systemDefault()).toLocalDate(),
                    profile.locations.withIndex().joinToString("\n") { (index, location) ->
                        if (index > 0) "${location.retailer} ${location.locationNumber}" else location.retailer.toString()
                    }
                )
            }
            .switchMap { miles -> MutableLiveData(miles) }
    }

    val dismissEvent = MutableLiveData<Unit>()
    /**
     * Holds whichever source emitted last: a Pair, Unit or Miles.
     */
    val mediatorState by lazy {
        MediatorLiveData<Any?>().apply {
            addSource(
                liveData(context = viewModelScope.coroutineContext + AppDispatchers.DEFAULT) {
                    // An eligible non-member with a null fullName emits nothing. A member or an
                    // ineligible user emits (null, null).
                    val isEligible = premiumChecker.check(PremiumSource.AH_MILES)
                    val isPremium = eventBus.isPremiumMember()
                    if (isEligible && !isPremium) {
                        sessionStore.getSession().user.fullName?.let { emit(Pair<String?, Boolean?>(it, true)) }
                    } else {
                        emit(Pair<String?, Boolean?>(null, null))
                    }
                }
            ) { value = it }

            addSource(dismissEvent) { value = it }
            addSource(legacyMiles) {
                if (it != null) {
                    // When the current value is a Pair or Unit, the safe cast gives null. A Miles
                    // with a non-null bonusSpecification then replaces it.
                    if ((value as? Miles?)?.bonusSpecification != it.bonusSpecification) {
                        value = it
                    }
                } else {
                    value = it
                }
            }
        }
    }

    /**
     * The check order matters. Passing premiumChecker gives the promotion banner with callbacks,
     * and only failing it lets premiumBannerPolicy choose the info banner.
     */
    private suspend fun getPremiumBanner(): PremiumBannerItem? {
        return if (premiumChecker.check(PremiumSource.AH_MILES)) {
            PremiumBannerItem(
                text = R.string.premium_banner_promotion_text,
                textStyle = 1,
                onTriggered = { onPremiumBannerTriggered() },
                onDismissed = { onPremiumBannerDismissed() }
            )
        } else if (premiumBannerPolicy.isEligible()) {
            // Positional arguments: text, style 3, false, and no trigger or dismiss callbacks.
            PremiumBannerItem(R.string.premium_banner_you_save_twice_faster_text, 3, false, null, null)
        } else {
            null
        }
    }

    private fun onPremiumBannerTriggered() {
        bannerState.tryEmit(OpenPremiumActivationEvent)
    }

    private fun onPremiumBannerDismissed() {
        (eventBus.tracker as EventTracker).track(PremiumBannerDismissedEvent())
        // LiveData.value must be set on the main thread, so this happens before switching
        // dispatchers.
        dismissEvent.value = Unit

        // Activation runs on DEFAULT, off the main thread, after the dismissal is already shown.
        viewModelScope.launch(AppDispatchers.DEFAULT) {
            premiumSubscription.activate(PremiumSource.AH_MILES)
        }
    }
}
