/*
 * Builds DefaultVelsaRioPremiumBannerDelegate from real member, promotion and region parts over
 * Robolectric's application. The test holds the member in a MutableStateFlow it can swap, and the
 * tracker records every event in a list. It builds a banner for a member with no memberships,
 * fires both listeners, and checks the callbacks and the tracked events. It then makes the member
 * premium and expects no banner.
 */
package velsario.premiumbanner

import analytics.events.ActivatePremiumBannerEvent
import analytics.events.DismissPremiumBannerEvent
import android.app.Application
import android.net.Uri
import androidx.test.core.app.ApplicationProvider
import app.member.holder.GetMemberUseCase
import app.member.repository.MembershipRepository
import app.model3.Member2
import app.preferences2.AppPreferences
import app.premium.data.DefaultPremiumPromotionRepository
import app.prefs2.LastSeenPrefs
import app.region.DeviceRegionSelector
import app.region.FeatureRegionMap
import app.region.Region
import app.region.RegionPreferences
import app.region.RegionRepository
import app.scoped.ScopedLifecycleHolderWithDispatcher
import app.tracking6.AnalyticsEvent
import app.tracking6.EventTracker
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.runBlocking
import nl.ah.appie.member.domain.model.MembershipModel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The premium banner of a savings campaign: its clicks are tracked and handed on; premium members get none. */
@RunWith(RobolectricTestRunner::class)
class DefaultVelsaRioPremiumBannerDelegateTest {
    private val app = ApplicationProvider.getApplicationContext<Application>()
    /**
     * The current member, read by Members both as its data source and through getCurrentMember.
     * Assigning a new value changes what the delegate sees on its next call.
     */
    private val state = MutableStateFlow(member())
    private val tracked = mutableListOf<AnalyticsEvent>()
    private val tracker = object : EventTracker {
        override fun track(event: AnalyticsEvent) { tracked += event }
        override fun trackReferrer(referrer: Uri) = Unit
    }
    /**
     * The region is set to the Netherlands so the region-dependent part sees the same region on
     * every run.
     */
    private val regions = RegionRepository(DeviceRegionSelector(app), RegionPreferences(app)).apply { setRegion(Region.NETHERLANDS) }
    private val delegate = DefaultVelsaRioPremiumBannerDelegate(
        ScopedLifecycleHolderWithDispatcher(
            GetMemberUseCase(Members(state)),
            DefaultPremiumPromotionRepository(LastSeenPrefs(AppPreferences(app))),
            FeatureRegionMap(regions),
        ),
        tracker,
    )

    /**
     * Builds a member with the given memberships and every other field empty, null or false.
     * Called with no arguments, it holds no membership at all.
     */
    private fun member(vararg memberships: MembershipModel) = Member2(
        id = 1, email = null, name = null, address = null, memberships = memberships.toSet(), subscriptions = emptySet(),
        isSubscriptionActive = false, cards = emptySet(), customerType = Member2.CustomerType.B2C, dateOfBirth = null,
        phoneNumber = null, gender = null, company = null, canUpdate = false, externalIds = emptyList(),
        customerProfileAudiences = emptyList(),
    )

    /**
     * A MembershipRepository over the shared flow. Only dataSource and getCurrentMember read the
     * member.
     */
    private class Members(val state: MutableStateFlow<Member2>) : MembershipRepository {
        override val dataSource get() = state
        override suspend fun addCard(cardNumber: String) = TODO()
        override suspend fun fetchAuthorizationStatus(registrationToken: String) = TODO()
        override suspend fun updateMembership(membershipModel: MembershipModel) = TODO()
        override suspend fun registerMembership(membershipModel: MembershipModel) = TODO()
        override suspend fun registerSubscription(subscriptionModel: nl.ah.appie.member.domain.model.SubscriptionModel) = TODO()
        override suspend fun updateSubscription(subscriptionModel: nl.ah.appie.member.domain.model.SubscriptionModel) = TODO()
        override suspend fun updateMemberDetails(input: app.member.service.UpdateMemberInputData) = TODO()
        override suspend fun getCurrentMember() = state.value
        override suspend fun syncMember() = Unit
        override suspend fun logout(reason: app.oauth.token.LogoutReason) = Unit
        override suspend fun storeToken(token: String) = Unit
        override suspend fun loadMembershipState() = Unit
        override suspend fun verifyCredentials(credentials: app.oauth.token.LoginCredentials, storedToken: String) = false
    }

    @Test
    fun theBannerTracksAndHandsOnItsClicksAndIsNotBuiltForPremiumMembers() = runBlocking {
        val selected = mutableListOf<String>()
        var dismissed = 0
        // The !! asserts that a banner is built for a member without memberships. The campaign
        // name must come back to the select callback.
        val banner = delegate.createPremiumBannerIfNecessary("spring", { selected += it }, { dismissed++ })!!

        banner.bannerClickListener!!()
        banner.closeBannerClickListener!!()

        assertEquals(listOf("spring"), selected)
        assertEquals(1, dismissed)
        // The click tracks an ActivatePremiumBannerEvent first and the close tracks a
        // DismissPremiumBannerEvent second, each carrying the campaign name. The indexes fix that
        // order.
        assertEquals(listOf("spring", "spring"), listOf((tracked[0] as ActivatePremiumBannerEvent).campaignName, (tracked[1] as DismissPremiumBannerEvent).campaignName))
        // With the PREMIUM membership, the same call must return null.
        state.value = member(MembershipModel.PREMIUM)
        assertNull(delegate.createPremiumBannerIfNecessary("spring", {}, {}))
    }
}
