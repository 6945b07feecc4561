/*
 * Tests the premium promotion banner's show check and dismiss action against real preferences
 * under Robolectric. A MutableStateFlow holds the signed-in member and feeds a stub
 * MembershipRepository, which GetMemberUseCase reads. The show check and the dismiss action are
 * built on the same DefaultPremiumPromotionRepository, so a dismissal written through one is seen
 * by the other. The region is pinned to the Netherlands before either of them is built.
 */
package app.scoped

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import app.member.holder.GetMemberUseCase
import app.member.repository.MembershipRepository
import app.model3.Member2
import app.preferences2.AppPreferences
import app.premium.data.DefaultPremiumPromotionRepository
import app.prefs2.LastSeenPrefs
import app.promotion.PromotionDismissKey
import app.region.DeviceRegionSelector
import app.region.FeatureRegionMap
import app.region.Region
import app.region.RegionPreferences
import app.region.RegionRepository
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.runBlocking
import nl.ah.appie.member.domain.model.MembershipModel
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The premium promotion banner: shown to members without premium until they close it. */
@RunWith(RobolectricTestRunner::class)
class PremiumPromotionBannerTest {
    private val app = ApplicationProvider.getApplicationContext<Application>()
    private val state = MutableStateFlow(member())
    private val promotions = DefaultPremiumPromotionRepository(LastSeenPrefs(AppPreferences(app)))
    /**
     * The region is set here, during construction, so FeatureRegionMap already sees the
     * Netherlands when shouldShow is built on the next line and when any check runs.
     */
    private val regions = RegionRepository(DeviceRegionSelector(app), RegionPreferences(app)).apply { setRegion(Region.NETHERLANDS) }
    /**
     * shouldShow and dismiss share the one promotions instance; the first test depends on that to
     * see its own dismissal.
     */
    private val shouldShow = ScopedLifecycleHolderWithDispatcher(GetMemberUseCase(Members(state)), promotions, FeatureRegionMap(regions))
    private val dismiss = ScopedLifecycleHolder(promotions)

    /**
     * Builds a B2C member with only the given memberships. Called with no arguments, the member
     * has no premium membership, which is the case in which the banner shows.
     */
    private fun member(vararg memberships: MembershipModel) = Member2(
        id = 1, email = null, name = null, address = null, memberships = memberships.toSet(), subscriptions = emptySet(),
        isSubscriptionActive = false, cards = emptySet(), customerType = Member2.CustomerType.B2C, dateOfBirth = null,
        phoneNumber = null, gender = null, company = null, canUpdate = false, externalIds = emptyList(),
        customerProfileAudiences = emptyList(),
    )

    /**
     * Stub repository in which dataSource and getCurrentMember both read state, so setting
     * state.value changes the member for the next check. The other members are only there to
     * satisfy the interface.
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

    /**
     * Dismissal is per key: closing PURCHASE_STAMPS hides that banner, while BONUS_BOX, which was
     * never dismissed, still shows.
     */
    @Test
    fun theBannerShowsUntilDismissedThenStaysHidden() = runBlocking {
        assertTrue(shouldShow(PromotionDismissKey.PURCHASE_STAMPS))

        dismiss(PromotionDismissKey.PURCHASE_STAMPS)

        assertFalse(shouldShow(PromotionDismissKey.PURCHASE_STAMPS))
        assertTrue(shouldShow(PromotionDismissKey.BONUS_BOX))
    }

    @Test
    fun aPremiumMemberNeverSeesTheBanner() = runBlocking {
        // Setting state.value is enough, because the stub repository reads the flow on each call
        // and needs no sync.
        state.value = member(MembershipModel.PREMIUM)

        assertFalse(shouldShow(PromotionDismissKey.PURCHASE_STAMPS))
    }
}
