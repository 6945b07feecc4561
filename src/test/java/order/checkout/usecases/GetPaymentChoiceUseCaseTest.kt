/*
 * Tests two checkout pieces on one set of collaborators: the payment choice use case and the
 * payment options mapper. useCase() builds a B2C member behind a reflective repository proxy,
 * turns every flag on and sets a Dutch region. As a side effect it assigns members, flags and
 * regions, which the mapper test then reuses. configuration() gives a DCT option with two cards,
 * the second one selected, an iDEAL option with issuer "7", and a chosen linked issuer. The order
 * mode proxy reads the reopened field on each call, so changing it between calls changes the
 * choice.
 */
package order.checkout.usecases

import android.app.Application
import androidx.lifecycle.MutableLiveData
import androidx.test.core.app.ApplicationProvider
import app.campaign2.IsFeatureFlagEnabledUseCase
import app.checkout.payment.IDealIssuer
import app.checkout.payment.LinkedPayments
import app.checkout.payment.PaymentConfiguration
import app.checkout.payment.PaymentMethodType
import app.checkout.payment.PaymentOption
import app.member.holder.GetMemberUseCase
import app.member.holder.IsMemberB2BUseCase
import app.member.repository.MembershipRepository
import app.label.text.ResourceString
import app.model3.Member2
import app.payment.PaymentTooltipStore
import app.payment.checkout.BancontactAvailabilityChecker
import app.preferences2.AppPreferences
import checkout.options.PaymentOptionsMapper
import com.eldevex.albertheijn.R
import app.payment.checkout.DctEnrollmentCheckoutEligibility
import app.payment.checkout.IdealPaymentCheckoutEligibility
import app.payment.checkout.PinPaymentOptionCheck
import app.payment.checkout.RegionFeatureHolder
import app.region.DeviceRegionSelector
import app.region.FeatureRegionMap
import app.region.Region
import app.region.RegionPreferences
import app.region.RegionRepository
import app.remoteconfig.FeatureFlag
import app.remoteconfig.FeatureFlagRepository
import java.lang.reflect.Proxy
import java.time.LocalDateTime
import kotlinx.coroutines.flow.MutableStateFlow
import ordermode.OrderModeHelper
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import payment.model.ConnectedCardModel
import payment.model.PaymentMethod
import payment.model.PaymentOptionModel
import payment.ui.BankListState
import payment.ui.BankViewData
import region.IsDutchRegionUseCase

/** Business pay-after types are chosen as they stand; with PIN the member's selected card wins; a reopened order whose linked iDEAL bank is gone asks again.
 * The bank list (PaymentOptionsMapper) marks disrupted issuers. */
@RunWith(RobolectricTestRunner::class)
class GetPaymentChoiceUseCaseTest {
    private val app = ApplicationProvider.getApplicationContext<Application>()
    /**
     * Read by the OrderModeHelper proxy on every isReopened call, so setting it mid-test affects
     * only later choices.
     */
    private var reopened = false

    /**
     * Creates a JDK dynamic proxy for an interface that answers every call by method name alone.
     * Arguments are ignored, and answer's result must fit the method's return type or the call
     * fails at run time.
     */
    private fun <T> proxy(type: Class<T>, answer: (String) -> Any?): T =
        type.cast(Proxy.newProxyInstance(javaClass.classLoader, arrayOf(type)) { _, method, _ -> answer(method.name) })

    /**
     * These are set only inside useCase(), so reading one before that call throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var members: MembershipRepository
    private lateinit var flags: IsFeatureFlagEnabledUseCase
    private lateinit var regions: RegionRepository

    private fun useCase(): GetPaymentChoiceUseCase {
        val member = Member2(
            id = 1, email = null, name = null, address = null, memberships = emptySet(), subscriptions = emptySet(),
            isSubscriptionActive = false, cards = emptySet(), customerType = Member2.CustomerType.B2C, dateOfBirth = null,
            phoneNumber = null, gender = null, company = null, canUpdate = false, externalIds = emptyList(),
            customerProfileAudiences = emptyList(),
        )
        // Only getDataSource, the JVM getter of the dataSource property, is answered, with a flow
        // holding the member. Any other repository call throws, so unexpected use shows up as a
        // failure.
        members = proxy(MembershipRepository::class.java) { if (it == "getDataSource") MutableStateFlow(member) else throw UnsupportedOperationException(it) }
        flags = IsFeatureFlagEnabledUseCase(object : FeatureFlagRepository {
            // Every flag is on, so the choice depends only on region, member, order mode and
            // configuration.
            override fun isFeatureEnabled(flag: FeatureFlag) = true
            override suspend fun fetchRemoteFeatureFlags() = true
            override val remoteConfigReady = MutableLiveData(true)
        })
        regions = RegionRepository(DeviceRegionSelector(app), RegionPreferences(app)).apply { setRegion(Region.NETHERLANDS) }
        // This one Dutch-region check feeds every eligibility class below.
        val dutch = IsDutchRegionUseCase(regions)
        return GetPaymentChoiceUseCase(
            BancontactAvailabilityChecker(dutch, flags),
            DctEnrollmentCheckoutEligibility(RegionFeatureHolder(FeatureRegionMap(regions)), flags, dutch, IsMemberB2BUseCase(members)),
            IdealPaymentCheckoutEligibility(dutch, flags),
            PinPaymentOptionCheck(dutch, flags),
            proxy(OrderModeHelper::class.java) { if (it == "isReopened") reopened else throw UnsupportedOperationException(it) },
            GetMemberUseCase(members),
            NudgePinEligibility(dutch, flags),
        )
    }

    /**
     * The assertions build fresh cards, so they rely on ConnectedCardModel comparing by value.
     * Cards differ only in id and selected flag.
     */
    private fun card(id: String, selected: Boolean) = ConnectedCardModel(id, "ING", null, "card $id", selected, LocalDateTime.of(2024, 1, 1, 0, 0))

    /**
     * linkedIssuer goes into LinkedPayments, while the fourth argument stays IDealIssuer.None in
     * every configuration.
     */
    private fun configuration(type: PaymentMethodType, linkedIssuer: IDealIssuer = IDealIssuer.None) = PaymentConfiguration(
        type,
        listOf(
            PaymentOptionModel(PaymentMethod.DCT, listOf(card("1", false), card("2", true)), null),
            PaymentOptionModel(PaymentMethod.IDEAL, null, listOf(payment.model.PaymentOption("7", null, "Bank", "", false, payment.model.PaymentOption.Status.STABLE))),
        ),
        LinkedPayments(emptyList(), linkedIssuer, 0, false),
        IDealIssuer.None,
    )

    @Test
    fun choosesByPayAtDeliveryTypeAndLinkedPayment() {
        val useCase = useCase()

        // INVOICE gives pay at delivery with the same type.
        assertEquals(PaymentOption.PayAtDelivery(PaymentMethodType.INVOICE), useCase.getPaymentChoice(configuration(PaymentMethodType.INVOICE)))
        // With PIN and an order that is not reopened, the selected DCT card, id 2, is chosen over
        // card 1.
        assertEquals(PaymentOption.ConnectedCard(card("2", true)), useCase.getPaymentChoice(configuration(PaymentMethodType.PIN)))
        // From here on the order counts as reopened.
        reopened = true
        // Linked issuer 7 matches the listed iDEAL issuer "7", so iDEAL with issuer 7 is chosen.
        assertEquals(PaymentOption.IDeal(7), useCase.getPaymentChoice(configuration(PaymentMethodType.PIN, IDealIssuer.Id(7))))
        // Linked issuer 5 is not among the listed issuers, so nothing is selected and iDEAL is
        // asked for again.
        assertEquals(PaymentOption.NoPaymentSelected(PaymentMethod.IDEAL), useCase.getPaymentChoice(configuration(PaymentMethodType.PIN, IDealIssuer.Id(5))))
    }

    @Test
    fun bankListMarksDisruptedIssuers() {
        // Called only to fill members, flags and regions.
        useCase()
        val dutch = IsDutchRegionUseCase(regions)
        // This OrderModeHelper proxy throws on any call, so the two mapper calls below must not
        // consult the order mode.
        val mapper = PaymentOptionsMapper(
            GetMemberUseCase(members), PaymentTooltipStore(AppPreferences(app)), PinPaymentOptionCheck(dutch, flags), IdealPaymentCheckoutEligibility(dutch, flags),
            DctEnrollmentCheckoutEligibility(RegionFeatureHolder(FeatureRegionMap(regions)), flags, dutch, IsMemberB2BUseCase(members)),
            BancontactAvailabilityChecker(dutch, flags), dutch, proxy(OrderModeHelper::class.java) { throw UnsupportedOperationException(it) },
        )
        val issuers = listOf(
            payment.model.PaymentOption("7", "https://logo.example/7.png", "Bank", "", false, payment.model.PaymentOption.Status.STABLE),
            payment.model.PaymentOption("8", null, "Other", "", false, payment.model.PaymentOption.Status.DISRUPTED),
        )

        // Issuer ids become Ints, and the missing logo becomes an empty string. Only the disrupted
        // issuer carries the disabled label. openAsCard = true comes back as the state's trailing
        // true.
        assertEquals(
            BankListState.IDealBanks(listOf(
                BankViewData(7, "https://logo.example/7.png", "Bank", null),
                BankViewData(8, "", "Other", ResourceString(R.string.checkout_ideal_issuers_disabled)),
            ), true),
            mapper.toPaymentOptions(PaymentOptionModel(PaymentMethod.IDEAL, null, issuers), openAsCard = true),
        )
        // No option model maps to the Error state.
        assertEquals(BankListState.Error, mapper.toPaymentOptions(null, openAsCard = false))
    }
}
