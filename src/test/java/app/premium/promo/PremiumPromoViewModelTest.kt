/*
 * Builds PremiumPromoViewModel from real use cases over reflection-proxy repositories and checks
 * its settled UI state and the one screen-view event it tracks. The subscriptions repository
 * throws on every call, so no trial is found and the state is the normal promo. Only the Terra USP
 * flag is on. The parent screen name from the saved state ends up in the event's component
 * section.
 */
package app.premium.promo

import analytics.PremiumAnalyticsManager
import android.net.Uri
import android.os.Looper
import androidx.lifecycle.SavedStateHandle
import app.campaign2.IsFeatureFlagEnabledUseCase
import app.featureflags.FeatureFlag
import app.member.holder.GetMemberUseCase
import app.member.repository.MembershipRepository
import app.model3.Member2
import app.premium.domain.IsSubscriptionAvailableHolder
import app.premium.promo.PromoViewData.PromoContent.NormalPremiumPromoViewData
import app.promo.screens.ViewPremiumScreen
import app.remoteconfig.FeatureFlagRepository
import app.tracking6.AnalyticsEvent
import app.tracking6.EventTracker
import java.lang.reflect.Proxy
import kotlinx.coroutines.flow.MutableStateFlow
import my.ComponentSectionParam
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import subscriptions.domain.GetAvailableSubscriptionsUseCase
import subscriptions.domain.IsSubscriptionAvailableUseCase
import subscriptions.domain.SubscriptionsRepository

/** The premium promo: no trial on offer (the subscriptions fetch fails) shows the normal promo with the flags' USPs. */
@RunWith(RobolectricTestRunner::class)
class PremiumPromoViewModelTest {
    /**
     * Each call on the proxy goes to answer with the method name and arguments; the returned value
     * must fit the called method's return type.
     */
    private inline fun <reified T> proxy(crossinline answer: (String, Array<Any?>?) -> Any?): T =
        Proxy.newProxyInstance(javaClass.classLoader, arrayOf(T::class.java)) { _, method, args -> answer(method.name, args) } as T

    @Test
    fun failedSubscriptionsFetchShowsNormalPromoAndTracksParentScreen() {
        val tracked = mutableListOf<AnalyticsEvent>()
        val tracker = object : EventTracker {
            override fun track(event: AnalyticsEvent) { tracked += event }
            override fun trackReferrer(referrer: Uri) = Unit
        }
        val subscriptions = proxy<SubscriptionsRepository> { _, _ -> throw IllegalStateException("offline") }
        // The first argument is the flag asked about; only AH_PREMIUM_TERRA_USP answers true, and
        // any other flag or a call without arguments answers false.
        val flags = proxy<FeatureFlagRepository> { _, args -> args?.get(0) == FeatureFlag.AH_PREMIUM_TERRA_USP }
        // getDataSource gives a flow holding an empty Member2; every other call answers Unit.
        val members = proxy<MembershipRepository> { name, _ -> if (name == "getDataSource") MutableStateFlow(Member2()) else Unit }

        val viewModel = PremiumPromoViewModel(
            PremiumAnalyticsManager(tracker, SavedStateHandle(mapOf("PARENT_SCREEN_NAME" to "premium - my order"))),
            IsSubscriptionAvailableHolder(IsSubscriptionAvailableUseCase(GetAvailableSubscriptionsUseCase(subscriptions))),
            IsFeatureFlagEnabledUseCase(flags),
            GetMemberUseCase(members),
        )
        // Runs the work queued on the main looper while the view model was created, so uiStateFlow
        // holds its settled value.
        shadowOf(Looper.getMainLooper()).idle()

        // Terra true and warranty false mirror the flag proxy, where only the Terra flag is on.
        assertEquals(NormalPremiumPromoViewData(shouldShowTerraUsp = true, shouldShowWarrantyUsp = false), viewModel.uiStateFlow.value)
        // Exactly one event is tracked, a ViewPremiumScreen with a single ComponentSectionParam.
        val section = (tracked.single() as ViewPremiumScreen).params.filterIsInstance<ComponentSectionParam>().single()
        // The section value is "premium", a space, then the parent screen name from the saved
        // state.
        assertEquals("premium premium - my order", section.value)
    }
}
