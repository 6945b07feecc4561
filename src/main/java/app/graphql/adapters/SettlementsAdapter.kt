/*
 * Converts the settlements block of a ZalveLiaQuery response between JSON and a Settlements value
 * made of four lists: deposits, other settlements, restitutions and service memos. Each list has
 * its own element adapter wrapped with obj() and list(). fromJson and toJson call the same four
 * adapters, so the two directions mirror each other.
 */
package app.graphql.adapters

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.obj
import app.graphql3.ZalveLiaQuery.OtherSettlement as Money
import app.graphql3.ZalveLiaQuery.ServiceMemo as Price
import app.graphql3.ZalveLiaQuery.Deposit as ProductPrice
import app.graphql3.ZalveLiaQuery.Restitution as ProductPrice2
import app.graphql3.ZalveLiaQuery.Settlements

internal object SettlementsAdapter : Adapter<Settlements> {
    /**
     * Index order here pairs with the when branches in fromJson: deposits 0, otherSettlements 1,
     * restitutions 2, serviceMemos 3.
     */
    private val RESPONSE_NAMES = listOf("deposits", "otherSettlements", "restitutions", "serviceMemos")
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Settlements {
        var deposits: List<ProductPrice>? = null
        var otherSettlements: List<Money>? = null
        var restitutions: List<ProductPrice2>? = null
        var serviceMemos: List<Price>? = null
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> deposits = ProductPriceAdapter.obj().list().fromJson(reader, customScalarAdapters)
                1 -> otherSettlements = MoneyAdapter4.obj().list().fromJson(reader, customScalarAdapters)
                // ProductPriceAdapter2 is reached through its INSTANCE member, unlike the other
                // three element adapters; the write path uses the same access.
                2 -> restitutions = ProductPriceAdapter2.INSTANCE.obj().list().fromJson(reader, customScalarAdapters)
                3 -> serviceMemos = ZalbeBexFormUpload.obj().list().fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        // All four lists are required: an empty array is accepted, but a settlements object
        // lacking, for example, serviceMemos throws at that field's assertion.
        return Settlements(
                deposits = deposits!!,
                otherSettlements = otherSettlements!!,
                restitutions = restitutions!!,
                serviceMemos = serviceMemos!!
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: Settlements) {
        writer.name("deposits")
        // Each list wrapper writes the array and hands every element object to the element adapter
        // in turn.
        ProductPriceAdapter.obj().list().toJson(writer, customScalarAdapters, value.deposits)
        writer.name("otherSettlements")
        MoneyAdapter4.obj().list().toJson(writer, customScalarAdapters, value.otherSettlements)
        writer.name("restitutions")
        ProductPriceAdapter2.INSTANCE.obj().list().toJson(writer, customScalarAdapters, value.restitutions)
        writer.name("serviceMemos")
        ZalbeBexFormUpload.obj().list().toJson(writer, customScalarAdapters, value.serviceMemos)
    }
}
