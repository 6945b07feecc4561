/*
 * Checks ShouldShowPremiumPromotionBanner against real preference-backed promotion storage on the
 * Robolectric application. The member comes from a MutableStateFlow served through a proxy
 * repository. Closing the banner goes through QuateVelViewModelBase, which writes to the same
 * DefaultPremiumPromotionRepository instance the rule reads. That shared instance is why each
 * close changes the rule's next answers.
 */
package bonus2

import org.robolectric.RuntimeEnvironment
import app.member.holder.GetMemberUseCase
import app.member.repository.MembershipRepository
import app.model3.Member2
import app.preferences2.AppPreferences
import app.premium.data.DefaultPremiumPromotionRepository
import app.prefs2.LastSeenPrefs
import app.promotion.PromotionDismissKey
import app.region.DeviceRegionSelector
import app.region.FeatureRegionMap
import app.region.RegionPreferences
import app.region.RegionRepository
import java.lang.reflect.Proxy
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.runBlocking
import nl.ah.appie.member.domain.model.MembershipModel
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The personal offers screen's premium banner rule (a member without premium, the Netherlands): shown until
 * closed; closed once it returns only when the week is complete; closed twice, not even then; never for premium.
 */
@RunWith(RobolectricTestRunner::class)
class PremiumPromotionBannerRuleTest {
    private val app = RuntimeEnvironment.getApplication()
    /**
     * Changing this flow's value changes the member that GetMemberUseCase sees in later calls.
     */
    private val member = MutableStateFlow(Member2())
    private val promotions = DefaultPremiumPromotionRepository(LastSeenPrefs(AppPreferences(app)))
    /**
     * The proxy answers getDataSource with the member flow and every other method with Unit.
     */
    private val members = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(MembershipRepository::class.java)) { _, method, _ ->
        if (method.name == "getDataSource") member else Unit
    } as MembershipRepository
    private val rule = ShouldShowPremiumPromotionBanner(GetMemberUseCase(members), promotions,
        FeatureRegionMap(RegionRepository(DeviceRegionSelector(app), RegionPreferences(app))))
    /**
     * Built on the same promotions repository as the rule, so its writes are visible to the rule.
     */
    private val close = QuateVelViewModelBase(promotions)

    /**
     * shouldShowBanner suspends; the argument says whether the week is complete.
     */
    private fun shown(weekComplete: Boolean) = runBlocking { rule.shouldShowBanner(weekComplete) }

    @Test
    fun eachClosingHidesTheBannerLonger() {
        // Before any close, the banner shows whether or not the week is complete.
        assertEquals(listOf(true, true), listOf(shown(false), shown(true)))

        runBlocking { close(PromotionDismissKey.BONUS_BOX) }
        // After one close, only a complete week brings it back.
        assertEquals(listOf(false, true), listOf(shown(false), shown(true)))

        runBlocking { close(PromotionDismissKey.BONUS_BOX) }
        // After a second close, it stays hidden even for a complete week.
        assertEquals(listOf(false, false), listOf(shown(false), shown(true)))
    }

    @Test
    fun premiumMembersNeverSeeIt() {
        // Adding the PREMIUM membership to the flow's member is enough for the rule to see it.
        member.value = Member2().copy(memberships = setOf(MembershipModel.PREMIUM))

        assertEquals(false, shown(true))
    }
}
