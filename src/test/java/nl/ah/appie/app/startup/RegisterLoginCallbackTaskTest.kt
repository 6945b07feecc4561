/*
 * Drives RegisterLoginCallbackTask with a member flow the test sets by hand, and with a fetch use
 * case that records each request in a queue. The flow reaches ObserveMemberUseCase through a small
 * repository whose dataSource and getCurrentMember read it. The region repository, read through
 * FeatureRegionMap, decides whether the member's PRILANIX id goes into the request. The test must
 * wait until the task's collector has subscribed before pushing members. It polls the queue with
 * timeouts because the fetches are made on another thread.
 */
package nl.ah.appie.app.startup

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import app.member.holder.ObserveMemberUseCase
import app.member.repository.MembershipRepository
import app.model3.ExternalId
import app.model3.Member2
import app.prilanix.OmniChannelUseCase
import app.region.DeviceRegionSelector
import app.region.FeatureRegionMap
import app.region.HasRegionFeatureUseCase
import app.region.Region
import app.region.RegionPreferences
import app.region.RegionRepository
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.flow.MutableStateFlow
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import result.Result2

/** The startup task that fetches the member's experiment assignments after each login. */
@RunWith(RobolectricTestRunner::class)
class RegisterLoginCallbackTaskTest {
    private val app = ApplicationProvider.getApplicationContext<Application>()

    /**
     * Builds a member with every optional field empty; the PRILANIX external id is added only when
     * prilaNixId is non-null, so a null id gives an empty externalIds list.
     */
    private fun member(id: Int, anonymous: Boolean, prilaNixId: String?) = Member2(
        id = id, email = null, name = null, address = null, memberships = emptySet(), subscriptions = emptySet(),
        isSubscriptionActive = false, cards = emptySet(), customerType = Member2.CustomerType.B2C, dateOfBirth = null,
        phoneNumber = null, gender = null, company = null, canUpdate = false,
        externalIds = listOfNotNull(prilaNixId?.let { ExternalId(ExternalId.ExternalIdType.PRILANIX, it) }),
        customerProfileAudiences = emptyList(), isAnonymous = anonymous,
    )

    private class Repository(val state: MutableStateFlow<Member2>) : MembershipRepository {
        override val dataSource get() = state
        override suspend fun addCard(cardNumber: String) = TODO()
        override suspend fun fetchAuthorizationStatus(registrationToken: String) = TODO()
        override suspend fun updateMembership(membershipModel: nl.ah.appie.member.domain.model.MembershipModel) = TODO()
        override suspend fun registerMembership(membershipModel: nl.ah.appie.member.domain.model.MembershipModel) = TODO()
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
    fun aLaterLoginFetchesWithTheMembersIdWhereTheRegionHasTheFeature() {
        val regions = RegionRepository(DeviceRegionSelector(app), RegionPreferences(app))
        regions.setRegion(Region.BELGIUM)
        val members = MutableStateFlow(member(1, anonymous = false, prilaNixId = "at-start"))
        // Unbounded queue filled from the task's thread and drained here with poll timeouts, so
        // each fetch can be awaited without a lock.
        val fetched = LinkedBlockingQueue<OmniChannelUseCase.RequestParams>()
        val fetch = object : OmniChannelUseCase {
            override suspend fun fetchOmniChannel(params: OmniChannelUseCase.RequestParams) =
                Result2.Success(Unit).also { fetched.add(params) }
        }
        RegisterLoginCallbackTask(HasRegionFeatureUseCase(FeatureRegionMap(regions)), fetch, ObserveMemberUseCase(Repository(members))).run()
        // The task's collector (on Dispatchers.Default) skips the member it meets first: the logins come once it is there.
        val subscribed = System.currentTimeMillis() + 10_000
        // A value set before subscriptionCount leaves 0 would become the StateFlow's current
        // value, which is the member the collector skips, so no login would be seen.
        while (members.subscriptionCount.value == 0 && System.currentTimeMillis() < subscribed) Thread.sleep(10)

        // An anonymous member comes before the login of member 2; with the closing assertNull, it
        // may not add a fetch of its own.
        members.value = member(0, anonymous = true, prilaNixId = null)
        members.value = member(2, anonymous = false, prilaNixId = "p-2")
        val belgian = fetched.poll(5, TimeUnit.SECONDS)
        // The expectation of p-3 for the next login depends on the task reading the region for
        // each login rather than once at start.
        regions.setRegion(Region.NETHERLANDS)
        // Short pause so that the region change is in place before the next login reaches the
        // collector.
        Thread.sleep(200)
        members.value = member(3, anonymous = false, prilaNixId = "p-3")
        val dutch = fetched.poll(5, TimeUnit.SECONDS)

        // Belgium lacks the omni-channel feature: the fetch runs without the id.
        assertEquals(OmniChannelUseCase.RequestParams(null), belgian)
        // With the feature now on, the member's PRILANIX id p-3 is sent.
        assertEquals(OmniChannelUseCase.RequestParams("p-3"), dutch)
        // A further poll must time out: each login here produced exactly one request, and p-2
        // never went out.
        assertNull(fetched.poll(300, TimeUnit.MILLISECONDS))
    }
}
