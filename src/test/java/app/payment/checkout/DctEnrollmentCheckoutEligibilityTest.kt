/*
 * Wires the real eligibility use case to a region repository, a flag repository with only the
 * checkout enrollment flag on, and a membership repository whose member comes from a
 * MutableStateFlow. The test changes the member's customer type and the region between calls, so
 * each isDctEnrollmentEligible result reflects the state at that moment: a Dutch consumer, a
 * business member, then a Belgian consumer.
 */
package app.payment.checkout

import android.app.Application
import androidx.lifecycle.MutableLiveData
import androidx.test.core.app.ApplicationProvider
import app.campaign2.IsFeatureFlagEnabledUseCase
import app.featureflags.FeatureFlag as CheckoutFlag
import app.member.holder.IsMemberB2BUseCase
import app.member.repository.MembershipRepository
import app.model3.Member2
import app.region.DeviceRegionSelector
import app.region.FeatureRegionMap
import app.region.Region
import app.region.RegionPreferences
import app.region.RegionRepository
import app.remoteconfig.FeatureFlag
import app.remoteconfig.FeatureFlagRepository
import java.lang.reflect.Proxy
import kotlinx.coroutines.flow.MutableStateFlow
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import region.IsDutchRegionUseCase

/** Debit-card enrollment at checkout is offered to consumers in the Netherlands with the flag on; business members and Belgium get none. */
@RunWith(RobolectricTestRunner::class)
class DctEnrollmentCheckoutEligibilityTest {
    /**
     * Robolectric supplies the Application on which the region selector and preferences are built.
     */
    private val app = ApplicationProvider.getApplicationContext<Application>()

    /**
     * Only the customer type varies between calls; every other field is fixed, mostly empty or
     * null.
     */
    private fun member(type: Member2.CustomerType) = Member2(
        id = 1, email = null, name = null, address = null, memberships = emptySet(), subscriptions = emptySet(),
        isSubscriptionActive = false, cards = emptySet(), customerType = type, dateOfBirth = null,
        phoneNumber = null, gender = null, company = null, canUpdate = false, externalIds = emptyList(),
        customerProfileAudiences = emptyList(),
    )

    @Test
    fun onlyDutchConsumersWithTheFlagOnAreOffered() {
        val state = MutableStateFlow(member(Member2.CustomerType.B2C))
        // A dynamic proxy answers only getDataSource, with the state flow, and throws for any
        // other method, so the test fails if the eligibility check reads the member some other
        // way.
        val members = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(MembershipRepository::class.java)) { _, method, _ ->
            if (method.name == "getDataSource") state else throw UnsupportedOperationException(method.name)
        } as MembershipRepository
        val flags = object : FeatureFlagRepository {
            // Only DCT_ENROLLMENT_CHECKOUT is on, so any other flag the check consults reads as
            // off.
            override fun isFeatureEnabled(flag: FeatureFlag) = flag == CheckoutFlag.DCT_ENROLLMENT_CHECKOUT
            override suspend fun fetchRemoteFeatureFlags() = true
            override val remoteConfigReady = MutableLiveData(true)
        }
        // The Belgian case later changes this same repository, which both the feature holder and
        // the Dutch region use case read.
        val regions = RegionRepository(DeviceRegionSelector(app), RegionPreferences(app)).apply { setRegion(Region.NETHERLANDS) }
        val eligibility = DctEnrollmentCheckoutEligibility(
            RegionFeatureHolder(FeatureRegionMap(regions)), IsFeatureFlagEnabledUseCase(flags), IsDutchRegionUseCase(regions), IsMemberB2BUseCase(members),
        )

        val consumer = eligibility.isDctEnrollmentEligible()
        state.value = member(Member2.CustomerType.B2B)
        val business = eligibility.isDctEnrollmentEligible()
        // The member goes back to a consumer so that the third result differs from the first by
        // region alone.
        state.value = member(Member2.CustomerType.B2C)
        regions.setRegion(Region.BELGIUM)
        val belgian = eligibility.isDctEnrollmentEligible()

        assertEquals(listOf(true, false, false), listOf(consumer, business, belgian))
    }
}
