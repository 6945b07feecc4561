/*
 * Builds the delivery-bundle settings screen state and the one-off navigation events that go with
 * it. Loading runs when the view model is created and again on refresh. It fetches the bundle,
 * checks premium membership, premium availability and a feature flag, then sets a
 * SynoVexSettingsViewData into settingsData, or null when the bundle can't be loaded. Click
 * handlers post Event values to the events LiveData, and so do the banner listeners built during
 * loading. The screen turns those events into a premium purchase or a web page.
 */
package app.ui.fragment

import com.eldevex.albertheijn.R

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.analytics12.AnalyticsHolder
import app.banner2.PremiumBannerType
import app.bundle3.SynoVexComponent
import app.banner2.PremiumBannerType.ACTIVATE_PREMIUM
import app.banner2.PremiumBannerType.ANNUAL_SUBSCRIPTION
import app.banner2.PremiumBannerType.UNLIMITED_ANNUAL_SUBSCRIPTION
import app.banner2.PremiumBannerViewData
import delivery2.SynoVexLoader
import app.delivery2.SynoVexSettingsModel
import app.delivery2.SynoVexSettingsModel.BundleCode.OFFPEAK12
import app.delivery2.SynoVexSettingsModel.BundleCode.TRIALMONTH
import app.delivery2.SynoVexSettingsModel.BundleCode.UNLIMITED1
import app.delivery2.SynoVexSettingsModel.BundleCode.UNLIMITED12
import app.featureflags.FeatureFlag
import app.order.OrderLiveDataFactory.launchLiveData
import app.lifecycle.observer.Resource
import app.lifecycle.observer.SingleEventLiveData
import app.member.holder.IsMemberActiveUseCase
import app.member.holder.IsMemberB2BUseCase
import app.member.holder.MemberSessionHolder
import app.premium.domain.PremiumAvailabilityChecker
import app.web.WebPage
import delivery.SynoVexSettingsViewData

internal class SynoVexSettingsViewModel(
    val analyticsManager: AnalyticsHolder,
    val getSynoVexStatusUseCase: SynoVexLoader,
    val hasPremiumSubscriptionUseCase: IsMemberActiveUseCase,
    val isMemberB2BUseCase: IsMemberB2BUseCase,
    val isUserAllowedToBuyPremiumUseCase: PremiumAvailabilityChecker,
    val fetchMemberUseCase: MemberSessionHolder,
    val shouldHideSynoVexExtensionPriceUseCase: ShouldHideSynoVexExtensionPriceUseCase

) : ViewModel() {
    /**
     * Backing LiveData for the screen state; settingsData is the same object, typed as read-only
     * LiveData.
     */
    val _settingsData = MutableLiveData<Resource<SynoVexSettingsViewData?>>()
    val settingsData: LiveData<Resource<SynoVexSettingsViewData?>> = _settingsData

    /**
     * eventsFlow is the same object as _events, not a read-only view of it.
     */
    val _events = SingleEventLiveData<Event>()
    val eventsFlow = _events

    /**
     * Loads the screen state as soon as the view model is created; onRefresh runs the same load
     * again.
     */
    init {
        refreshSettingsViewData()
    }

    /**
     * Maps a banner type to its event: ACTIVATE_PREMIUM starts a premium purchase, and both annual
     * types open the bundle change page, the business variant for a B2B member.
     */
    fun onBundleButtonClick(premiumBannerType: PremiumBannerType) {
        val event: Event? = when (premiumBannerType) {
            ACTIVATE_PREMIUM -> Event.PurchasePremium
            UNLIMITED_ANNUAL_SUBSCRIPTION,
            ANNUAL_SUBSCRIPTION -> Event.OpenWebFlow(
                if (isMemberB2BUseCase()) WebPage.CHANGE_DELIVERY_BUNDLE_BUSINESS
                else WebPage.CHANGE_DELIVERY_BUNDLE_OVERVIEW
            )

            else -> null
        }
        // Banner types outside the three mapped ones post null as the event value.
        _events.setValue(event)
    }

    fun onRefresh() = refreshSettingsViewData()

    /** Changing or cancelling the bundle opens its change page, the business one for a B2B member. */
    fun onChangeOrCancelClick() = _events.setValue(
        Event.OpenWebFlow(if (isMemberB2BUseCase()) WebPage.CHANGE_DELIVERY_BUNDLE_BUSINESS else WebPage.CHANGE_DELIVERY_BUNDLE)
    )

    /** Changing or setting up the delivery slot opens the bundle's delivery times, the business page for a B2B member. */
    fun onSetupDeliverySlotClick() = _events.setValue(
        Event.OpenWebFlow(if (isMemberB2BUseCase()) WebPage.CHANGE_DELIVERY_BUNDLE_BUSINESS else WebPage.DELIVERY_BUNDLE_DELIVERY_TIMES)
    )

    /** A change of the delivery slot is tracked (the "Wijzigen" button's component interaction) before its page opens. */
    fun onChangeDeliverySlotClick() {
        analyticsManager.analyticsTracker.track(SynoVexComponent())
        onSetupDeliverySlotClick()
    }

    /**
     * Hands _settingsData to launchLiveData together with a block whose return value is the new
     * view data.
     */
    internal fun refreshSettingsViewData() {
        viewModelScope.launchLiveData(liveData = _settingsData) {
            // A failed fetch or a null bundle ends the block with null before any membership check
            // runs.
            val bundle: SynoVexSettingsModel = getSynoVexStatusUseCase.fetchSynoVex().getOrNull() ?: return@launchLiveData null

            val hasPremiumSubscription = hasPremiumSubscriptionUseCase.isMember()
            val bundleIsCancelled = bundle.dateCancelled != null
            val isAllowedToUserBuyPremium = isUserAllowedToBuyPremiumUseCase.isPremiumAvailable()

            // The banner depends on premium status and bundle code. A premium member on OFFPEAK12
            // gets the unlimited annual offer, and one on any other non-unlimited code gets the
            // annual offer. A non-premium member on UNLIMITED1 gets the upgrade banner.
            val bonusBannerViewData = when {
                // There is no banner when premium can't be bought, the bundle has no code, or it
                // is cancelled; these checks come first, so the later branches only see an active,
                // coded bundle.
                isAllowedToUserBuyPremium.not() || bundle.synoVexCode == null || bundleIsCancelled -> null

                hasPremiumSubscription -> when (bundle.synoVexCode) {
                    UNLIMITED12, UNLIMITED1, TRIALMONTH -> null
                    OFFPEAK12 -> PremiumBannerViewData(
                        title = R.string.premium_banner_unlimited_annual_subscription_title,
                        type = UNLIMITED_ANNUAL_SUBSCRIPTION,
                        bannerClickListener = { onBundleButtonClick(UNLIMITED_ANNUAL_SUBSCRIPTION) }, isCancellable = false, closeBannerClickListener = null
                    )

                    else -> PremiumBannerViewData(
                        title = R.string.premium_banner_annual_subscription_title,
                        type = ANNUAL_SUBSCRIPTION,
                        bannerClickListener = { onBundleButtonClick(ANNUAL_SUBSCRIPTION) }, isCancellable = false, closeBannerClickListener = null
                    )
                }
                //User doesn't have a premium subscription
                else -> when (bundle.synoVexCode) {
                    // Only unlimited and trial bundles offer premium to a non-member; every other
                    // code gets no banner.
                    UNLIMITED12, UNLIMITED1, TRIALMONTH -> PremiumBannerViewData(
                        title = R.string.premium_banner_upgrade_title,
                        type = ACTIVATE_PREMIUM,
                        bannerClickListener = { onBundleButtonClick(ACTIVATE_PREMIUM) }, isCancellable = false, closeBannerClickListener = null
                    )

                    else -> null
                }
            }

            val shouldHideExtensionPrice =
                shouldHideSynoVexExtensionPriceUseCase.featureFlags.isFeatureEnabled(FeatureFlag.HIDE_DELIVERY_BUNDLE_EXTENSION_PRICE)

            // The discount tip shows only for a premium member whose bundle has an original price,
            // is UNLIMITED12, UNLIMITED1 or TRIALMONTH, and is not cancelled. A cancelled
            // UNLIMITED1 bundle gives false, and OFFPEAK12 always gives false.
            val shouldBeVisible = when {
                hasPremiumSubscription && bundle.originalPrice != null &&
                        bundle.synoVexCode != null -> {
                    when (bundle.synoVexCode) {
                        UNLIMITED12,
                        UNLIMITED1,
                        TRIALMONTH -> !bundleIsCancelled

                        else -> false
                    }
                }

                else -> false
            }


            // The B2B flag in the view data is read at load time, while the click handlers read it
            // again on each click.
            SynoVexSettingsViewData(
                model = bundle,
                isB2BMember = isMemberB2BUseCase(),
                premiumPromotionBannerViewData = bonusBannerViewData,
                premiumDiscountTipVisible = shouldBeVisible,
                shouldHideRenewalPrice = shouldHideExtensionPrice
            )
        }
    }

    /**
     * PurchasePremium is a singleton; OpenWebFlow is a plain class, so two events for the same
     * page are not equal.
     */
    sealed class Event {
        data object PurchasePremium : Event()
        class OpenWebFlow(val webFlowType: WebPage) : Event()
    }
}
