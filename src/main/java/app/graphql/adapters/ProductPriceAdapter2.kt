package app.graphql.adapters

import app.graphql.runtime.Adapter3
import app.graphql.runtime.Adapters
import app.graphql.runtime.CustomScalarAdapters
import app.graphql.runtime.JsonReader2
import app.graphql.runtime.JsonWriter
import app.graphql3.ZalveLiaQuery

internal class ProductPriceAdapter2 : Adapter3<ZalveLiaQuery.Restitution> {
    override fun a(reader: JsonReader2, customScalarAdapters: CustomScalarAdapters): ZalveLiaQuery.Restitution {
        var amount: Int? = null
        var price: ZalveLiaQuery.RestitutionPrice? = null
        var productName: String? = null

        while (true) {
            when (reader.y4(RESPONSE_NAMES)) {
                0 -> amount = Adapters.b.a(reader, customScalarAdapters)
                1 -> price = Adapters.c(MoneyAdapter7.INSTANCE, false).a(reader, customScalarAdapters)
                2 -> productName = Adapters.a.a(reader, customScalarAdapters)
                else -> break
            }
        }

        // amount is an Int count while price is a nested money object; all three fields must be
        // present or their !! throws.
        return ZalveLiaQuery.Restitution(
            amount = amount!!,
            price = price!!,
            productName = productName!!
        )
    }

    override fun b(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ZalveLiaQuery.Restitution) {
        writer.J1("amount")
        Adapters.b.b(writer, customScalarAdapters, value.amount)
        writer.J1("price")
        Adapters.c(MoneyAdapter7.INSTANCE, false).b(writer, customScalarAdapters, value.price)
        // Written under title, not productName, so a can read it back as index 2.
        writer.J1("title")
        Adapters.a.b(writer, customScalarAdapters, value.productName)
    }

    companion object {
        val INSTANCE = ProductPriceAdapter2()

        /**
         * The third name is "title", so index 2 reads the JSON key title into productName.
         */
        val RESPONSE_NAMES = listOf("amount", "price", "title")
    }
}
