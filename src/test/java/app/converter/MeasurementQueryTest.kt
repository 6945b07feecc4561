/*
 * Parses a full stamp balance response with parseJsonResponse, passes the data to MeasurementQuery
 * with a MeasurementConverter, and checks the money and point models that result. Each money field
 * in the response carries both an amount and a formatted string.
 */
package app.converter

import app.graphql3.PurchaseStampBalanceQuery
import app.stamps.model.DorviRelMoneyBalanceModel
import app.stamps.model.DorviRelPointBalanceModel
import com.apollographql.apollo3.api.parseJsonResponse
import java.math.BigDecimal
import org.junit.Assert.assertEquals
import org.junit.Test

/** The stamp balance loader: the balance query's answer to the money and points the stamps screens show. */
class MeasurementQueryTest {

    /**
     * The amount is written as a raw JSON number. The expected BigDecimal values use the same
     * digits, because BigDecimal equality also compares scale, so 49.0 does not equal 49.
     */
    private fun money(amount: String) = """{"__typename":"Money","amount":$amount,"formatted":"€ $amount"}"""

    @Test
    fun moneyAndPointsComeFromTheirFields() {
        val data = PurchaseStampBalanceQuery().parseJsonResponse(
            """{"data":{"purchaseStampBalance":{"points":{"totalPoints":1000,"currentBookletPoints":70,"fullBooklets":2},
              "money":{"invested":${money("49.0")},"interest":${money("2.5")},"payout":${money("51.5")}},
              "constants":{"price":${money("0.1")},"partialBookletTarget":{"points":245,"interest":${money("1.0")}},
              "fullBookletTarget":{"points":490,"interest":${money("2.5")}}}}}}""",
        ).dataAssertNoErrors
        val balance = MeasurementQuery(PurchaseStampBalanceQuery(), MeasurementConverter(), false, 0).transform(data, emptyList())!!
        // The model's arguments are interest, invested and payout, in that order.
        assertEquals(DorviRelMoneyBalanceModel(BigDecimal("2.5"), BigDecimal("49.0"), BigDecimal("51.5")), balance.money)
        // Of the targets and constants, only the full booklet target's 490 points appear in the
        // point model.
        assertEquals(DorviRelPointBalanceModel(fullBookletTarget = 490, current = 70, fullBooklets = 2, total = 1000), balance.points)
    }
}
