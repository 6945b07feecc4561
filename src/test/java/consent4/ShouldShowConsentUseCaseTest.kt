/*
 * Checks that ShouldShowConsentUseCase answers true only while every input it combines agrees: a
 * non-anonymous member, the JOINT_FORCES_CONSENT flag, a non-empty list of open consents, the
 * Netherlands region and an unset popup-shown preference. Members, flags and consents are
 * hand-written fakes held as fields. The region and preference stores are real objects on
 * Robolectric's application. The single test calls the use case repeatedly in a fixed order,
 * changing one input before each call. Each later assertion relies on the state left by the steps
 * before it.
 */
package consent4

import android.app.Application
import androidx.lifecycle.MutableLiveData
import androidx.test.core.app.ApplicationProvider
import app.campaign2.IsFeatureFlagEnabledUseCase
import app.featureflags.FeatureFlag as FeatureFlagEnum
import app.member.holder.IsMemberLoggedInUseCase
import app.member.repository.MembershipRepository
import app.model3.Member2
import app.pbo.data.PboDataSource
import app.preferences2.AppPreferences
import app.preferences4.SharedPrefsHolder
import app.region.DeviceRegionSelector
import app.region.Region
import app.region.RegionPreferences
import app.region.RegionRepository
import app.remoteconfig.FeatureFlag
import app.remoteconfig.FeatureFlagRepository
import consent.usecase.GetConsentsToShowUseCase
import consent3.ConsentStatus
import consent3.ConsentType
import consent3.ConsentsToShow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import region.IsDutchRegionUseCase
import consent.usecase.ShouldShowConsentUseCase as ShouldShowDataConsentUseCase

/** The tab screen asks a signed-in Dutch member for the consents still open, once. */
@RunWith(RobolectricTestRunner::class)
class ShouldShowConsentUseCaseTest {
    /**
     * Robolectric's application context, which backs the real region and preference stores built
     * in the test.
     */
    private val app = ApplicationProvider.getApplicationContext<Application>()

    /**
     * Only isAnonymous = false carries meaning here; every other field is empty, null or a fixed
     * default.
     */
    private val member = Member2(
        id = 1, email = null, name = null, address = null, memberships = emptySet(), subscriptions = emptySet(),
        isSubscriptionActive = false, cards = emptySet(), customerType = Member2.CustomerType.B2C, dateOfBirth = null,
        phoneNumber = null, gender = null, company = null, canUpdate = false, externalIds = emptyList(),
        customerProfileAudiences = emptyList(), isAnonymous = false,
    )

    private val members = object : MembershipRepository {
        override val dataSource = MutableStateFlow(member)
        override suspend fun addCard(cardNumber: String) = TODO()
        override suspend fun fetchAuthorizationStatus(registrationToken: String) = TODO()
        override suspend fun updateMembership(membershipModel: nl.ah.appie.member.domain.model.MembershipModel) = TODO()
        override suspend fun registerMembership(membershipModel: nl.ah.appie.member.domain.model.MembershipModel) = TODO()
        override suspend fun registerSubscription(subscriptionModel: nl.ah.appie.member.domain.model.SubscriptionModel) = TODO()
        override suspend fun updateSubscription(subscriptionModel: nl.ah.appie.member.domain.model.SubscriptionModel) = TODO()
        override suspend fun updateMemberDetails(input: app.member.service.UpdateMemberInputData) = TODO()
        override suspend fun getCurrentMember() = member
        override suspend fun syncMember() = Unit
        override suspend fun logout(reason: app.oauth.token.LogoutReason) = Unit
        override suspend fun storeToken(token: String) = Unit
        override suspend fun loadMembershipState() = Unit
        override suspend fun verifyCredentials(credentials: app.oauth.token.LoginCredentials, storedToken: String) = false
    }

    private val flags = object : FeatureFlagRepository {
        // Only JOINT_FORCES_CONSENT reads as enabled; every other flag is off.
        override fun isFeatureEnabled(flag: FeatureFlag) = flag == FeatureFlagEnum.JOINT_FORCES_CONSENT
        override suspend fun fetchRemoteFeatureFlags() = true
        // Remote configuration is reported as already ready, holding true from the start.
        override val remoteConfigReady = MutableLiveData(true)
    }

    /**
     * A var read afresh by fetchConsentOptions on each call, so reassigning it between invocations
     * changes what the next call sees.
     */
    private var open = listOf(ConsentType.OFFSITE_MONETIZATION_USE)

    private val consents = object : PboDataSource {
        override suspend fun saveItems(items: List<ConsentStatus>) = Unit
        override suspend fun fetchConsentContent() = TODO()
        // Wraps whatever list open holds at call time; saveItems discards its input and
        // fetchConsentContent throws.
        override suspend fun fetchConsentOptions() = ConsentsToShow(open)
    }

    @Test
    fun showsTheOpenConsentsUntilThePopupWasShown() = runBlocking {
        // Region choice is stored through the real repository, so setRegion lasts for the later
        // calls in this test.
        val regions = RegionRepository(DeviceRegionSelector(app), RegionPreferences(app))
        regions.setRegion(Region.NETHERLANDS)
        val prefs = SharedPrefsHolder(AppPreferences(app))
        val shouldShow = ShouldShowConsentUseCase(
            IsMemberLoggedInUseCase(members), IsFeatureFlagEnabledUseCase(flags),
            ShouldShowDataConsentUseCase(GetConsentsToShowUseCase(consents)), IsDutchRegionUseCase(regions),
            DataConsentPrefsHolder(prefs),
        )
        // Netherlands, flag on, one open consent and no popup recorded yet: expected true.
        assertTrue(shouldShow())

        // With no consents left open the answer is expected false, even though every other input
        // still holds.
        open = emptyList()
        assertFalse(shouldShow())

        // A consent is open again but the region becomes Belgium, so false isolates the region
        // check.
        open = listOf(ConsentType.OFFSITE_MONETIZATION_SHARE)
        regions.setRegion(Region.BELGIUM)
        assertFalse(shouldShow())

        // Back to the Netherlands with a consent open; only the preference written below differs
        // from the first, true case.
        regions.setRegion(Region.NETHERLANDS)
        // commit() writes synchronously, so the very next call already sees the popup marked as
        // shown.
        prefs.prefs.edit().putBoolean("cookie_consent_popup_shown", true).commit()
        assertFalse(shouldShow())
    }
}
