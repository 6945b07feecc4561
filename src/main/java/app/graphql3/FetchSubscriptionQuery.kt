package app.graphql3

import G6.B_2
import G6.C_2
import G6.E_2
import G6.G_2
import G6.d_2
import G6.p_2
import K6.g_2
import app.fragments.SubscriptionCurrentFragment
import app.graphql.adapters.SubscriptionCurrentAdapter

/**
 * promoCode is optional: absent leaves it out of the request, while present, even holding null,
 * sends it.
 */
data class FetchSubscriptionQuery(
    val type: String,
    val promoCode: E_2<String?>
) : G_2<FetchSubscriptionQuery.Data> {

    /**
     * Fields selected through SubscriptionCurrentFragment are read into that fragment, so the text
     * and the fragment class must change together.
     */
    override fun b(): String =
        "query FetchSubscription(\$type: String!, \$promoCode: String) { subscriptionCurrent(type: \$type, promoCode: \$promoCode) { __typename ...SubscriptionCurrentFragment } }  fragment SubscriptionCurrentFragment on SubscriptionCurrent { code statusCode startDate extension { date originalPrice { amount formatted } sellPrice { amount formatted } } originalPrice { amount formatted } endDate cancellation { earliestDate latestDate } isActive isCancellable isPromoCodeApplicable }"

    override fun name(): String = "FetchSubscription"

    override fun id(): String = "91d97dc1a1f031b17e5b6da9a8af3a3a9a95b46ef7a55acfa2c073a4b5a17d9c"

    override fun c(
        writer: g_2,
        customScalarAdapters: p_2
    ) {
        writer.J1("type")
        d_2.a.b(writer, customScalarAdapters, type)
        // The promo code variable is only sent when a value is present
        if (promoCode is E_2.c_2) {
            writer.J1("promoCode")
            d_2.d(d_2.f).b(writer, customScalarAdapters, promoCode)
        }
    }

    override fun a(): B_2<Data> =
        d_2.c(SubscriptionCurrentAdapter, false)

    /**
     * subscriptionCurrent may be null, so callers must handle no current subscription.
     */
    data class Data(
        val subscriptionCurrent: SubscriptionCurrent?
    ) : C_2.a_2

    data class SubscriptionCurrent(
        val __typename: String,
        val subscriptionCurrentFragment: SubscriptionCurrentFragment
    )
}
