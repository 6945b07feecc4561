/*
 * Parses JSON text into objects and checks what each CampaignType's parseAction builds from the
 * properties block. It also checks the values the order metric hits report.
 */
package app.experiment.variation

import app.metrics.Properties
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.jsonObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test

class CampaignTypeTest {

    private fun json(text: String) = Json.parseToJsonElement(text).jsonObject

    @Test
    fun headerCampaignsGiveOneHeaderPropertyAndNoneWithoutProperties() {
        val live = json("""{"properties":{"header_name":"X-Rank","header_value":"b"}}""")
        assertEquals(Properties.SingleProperty("X-Rank", "b"), CampaignType.LEARNING_TO_RANK.parseAction(live))
        // A missing header_name becomes an empty name, while a missing properties block gives
        // null. PUSH_MESSAGING gives null even when properties are present.
        assertEquals(Properties.SingleProperty("", "b"),
            CampaignType.AKO_RANK.parseAction(json("""{"properties":{"header_value":"b"}}""")))
        assertNull(CampaignType.LEARNING_TO_RANK.parseAction(json("{}")))
        assertNull(CampaignType.PUSH_MESSAGING.parseAction(live))
    }

    @Test
    fun mapCampaignsGiveAllPropertiesAndAnEmptyMapWithoutThem() {
        val live = json("""{"properties":{"lane":"top","size":3}}""")
        // Numbers come back in string form, so size 3 reads as "3". Without properties the result
        // is an empty map, not null.
        assertEquals(Properties.MultiProperties(mapOf("lane" to "top", "size" to "3")), CampaignType.MY_AH_LANE.parseAction(live))
        assertEquals(Properties.MultiProperties(emptyMap()), CampaignType.SELRORA_TEST.parseAction(json("{}")))
    }

    @Test
    fun orderMetricHitsJoinTheirValueWithTheTimestamp() {
        assertEquals("abc_1700", EncryptedOrderIdMetricHit("abc", "1700").value)
        // A null value is written as the text null, before the underscore and the timestamp.
        assertEquals("null_1700", EncryptedOrderIdMetricHit(null, "1700").value)
        assertEquals("899_1700", SubtotalPriceMetricHit(899, "1700").value)
        assertEquals(MetricIds.orders, OrdersMetricHit.metricId)
        assertEquals(1, OrdersMetricHit.value)
    }
}
