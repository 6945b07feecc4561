/*
 * Converts the app's member, subscription, CMS header and GraphQL error models into the types the
 * Flutter profile receives, and checks field by field what each conversion keeps, renames or
 * leaves null.
 */
package app.profile.convert

import app.checkout7.AddressModel
import app.model3.BusinessActivityModel
import app.model3.Member2
import app.subscription.models.CmsHeaderModel
import app.subscription.models.SubscriptionModel
import com.apollographql.apollo3.api.Error
import java.time.LocalDate
import nl.ah.appie.app.flutter.HostException
import nl.ah.appie.framework.network.graphql.GraphQLErrorException
import nl.ah.appie.member.domain.model.CardTypeModel
import nl.ah.flutter.profile.Address
import nl.ah.flutter.profile.BusinessActivityRemote
import nl.ah.flutter.profile.CmsHeader
import nl.ah.flutter.profile.LoyaltyCard
import nl.ah.flutter.profile.SubscriptionCancellation
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Test

/** The signed-in member, a subscription and a GraphQL failure as the Flutter profile receives them. */
class ProfileConvertersTest {

    @Test
    fun aBusinessMemberReachesFlutterWithItsCompanyAndCards() {
        // The expected Address below holds the same six values in a different order, so the
        // conversion maps fields by meaning rather than by position.
        val invoice = AddressModel("Kade", "1", "a", "1000AA", "Zaandam", "NL")
        // Built by copying a default Member2, so every field not named here keeps its default.
        val member = Member2().copy(
            id = 42, isAnonymous = false, customerType = Member2.CustomerType.B2B,
            cards = setOf(Member2.CardInfo(CardTypeModel.BONUS_CARD, "2620")),
            customerProfileAudiences = listOf("family"),
            company = Member2.Company("Shop BV", invoice, "12345678", true, setOf(BusinessActivityModel("4711", true)), "G"),
        )

        val flutter = member.toMember()

        assertEquals("B2B", flutter.memberType)
        assertEquals(Address("Zaandam", "NL", "1", "a", "Kade", "1000AA"), flutter.addressInvoice)
        assertEquals("12345678", flutter.chamberOfCommerceNumber)
        assertEquals("G", flutter.industrySector?.code)
        assertEquals(listOf(BusinessActivityRemote(true, "4711")), flutter.businessActivities)
        // A bonus card becomes a loyalty card with its number and the type code "BO".
        assertEquals(listOf(LoyaltyCard("2620", "BO")), flutter.loyaltyCards)
        assertEquals(listOf("family"), flutter.audiences)
        // The invoice address is filled from the company, while the member's own address, never
        // set here, stays null.
        assertNull(flutter.address)
    }

    @Test
    fun aSubscriptionsDatesGoAsIsoDatesAndAMissingStartStaysNull() {
        val price = SubscriptionModel.Price(4.99, "€ 4,99")
        // The start date is left null while the end date and the cancellation date are set, and
        // the cancellation's second value is null.
        val subscription = SubscriptionModel(
            "PREMIUM", 1, null, true, true, null, LocalDate.of(2026, 3, 1),
            SubscriptionModel.Cancellation(LocalDate.of(2026, 1, 5), null), price, false,
        ).toSubscription()

        assertNull(subscription.startDate)
        // Dates become ISO-8601 year-month-day strings, and the same holds inside the
        // cancellation.
        assertEquals("2026-03-01", subscription.endDate)
        assertEquals(SubscriptionCancellation("2026-01-05", null), subscription.cancellation)
    }

    @Test
    fun aGraphQlErrorBecomesAHostExceptionWithTheCodeOfItsExtensions() {
        // The code sits under "code" in an "extensions" map inside the error's custom attributes.
        val error = Error("no such bundle", null, null, null, mapOf("extensions" to linkedMapOf("code" to "NOT_FOUND")))
        val plain = Error("boom", null, null, null, null)

        val mapped = GraphQLErrorException(listOf(error)).toHostException() as HostException
        // The first error's extension code becomes the host code, and its message becomes the host
        // message.
        assertEquals("NOT_FOUND" to "no such bundle", mapped.code to mapped.message)
        // An error without extensions gets the code "UNKNOWN".
        assertEquals("UNKNOWN", (GraphQLErrorException(listOf(plain)).toHostException() as HostException).code)
        val empty = GraphQLErrorException()
        // An exception with no errors is returned as the very same instance, not wrapped.
        assertSame(empty, empty.toHostException())
    }

    @Test
    fun aGraphQlErrorWhoseExtensionsHaveNoCodeBecomesAnUnknownHostException() {
        val error = Error("too many requests", null, null, null, mapOf("extensions" to linkedMapOf("classification" to "THROTTLED")))

        val mapped = GraphQLErrorException(listOf(error)).toHostException() as HostException
        // Extensions without a code key still give "UNKNOWN", and the message is kept.
        assertEquals("UNKNOWN" to "too many requests", mapped.code to mapped.message)
    }

    @Test
    fun aCmsHeaderKeepsItsImagesAndAMissingStickerStaysNull() {
        val image = CmsHeaderModel.ImageData("https://img/1.png", 640, 320, null, "image/png")
        val header = CmsHeaderModel("Premium", null, null, listOf(image), emptyList()).toCmsHeader()

        // Image fields pass through unchanged, including the null among them, and an absent
        // sticker stays null.
        assertEquals(listOf(CmsHeader.ImageData("https://img/1.png", 640, 320, null, "image/png")), header.landscapeImage)
        assertNull(header.stickerImage)
    }
}
