/*
 * Stores an OrderList inside a versioned record. save serializes the order with the last converter
 * and tags the text with DTO_VERSION. load reads the record back and deserializes it only when its
 * version matches. An empty store loads as Loaded(null), and a version mismatch or a failed
 * deserialize throws an IOException.
 */
package nl.ah.appie.listlogic.order.persistence

import nl.ah.appie.listlogic.order.OrderList
import nl.ah.appie.util.persistence.VersionedData
import persistence.Persistor
import persistence.VersionedPersistor
import java.io.IOException

class VersionedOrderListPersistor(
    vararg val converters: OrderListConverter,
    versioningPersistor: VersionedPersistor
) : Persistor<OrderList> {

    val versioningPersistor: Persistor<VersionedData> = versioningPersistor

    override fun load(): Persistor.Loaded<OrderList> {
        val version = versioningPersistor.load().value ?: return Persistor.Loaded(null)
        val orderedConverters = if (converters.isEmpty()) {
            emptyList()
        } else {
            converters.toMutableList()
                .apply { reverse() }
        }

        // The converters are tried in reverse order, so when the version matches, the last
        // converter given returns the result or throws.
        for (converter in orderedConverters) {
            when {
                version.version.equals(OrderListDataV2.DTO_VERSION, ignoreCase = true) -> {
                    return Persistor.Loaded(value = converter.deserialize(version.data) ?: throw IOException("OrderListData DTO was probably changed without a version bump"))
                }
            }
        }

        throw IOException("DTO version mismatch: version was ${version.version}")
    }

    override fun save(value: OrderList?) {
        // Throws NoSuchElementException when no converters were given, even for a null value.
        val converter = converters.last()
        val data = value?.let {
            VersionedData(
                version = OrderListDataV2.DTO_VERSION,
                data = converter.serialize(value)
            )
        }
        // A null order is passed on as a null record.
        versioningPersistor.save(data)
    }

    interface OrderListConverter {
        fun serialize(orderList: OrderList): String

        fun deserialize(serialized: String?): OrderList?
    }
}
