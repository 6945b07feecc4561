/*
 * Builds the order list persistor, which stores the list as JSON in one file in the app's files
 * directory. It stacks file storage, versioning, JSON conversion and lazy access.
 */
package app.order

import android.content.Context
import com.google.gson.GsonBuilder
import nl.ah.appie.listlogic.mylist.persistence.v2.ListLineDataV2
import nl.ah.appie.listlogic.mylist.persistence.v2.ListLineDataV2Deserializer
import nl.ah.appie.listlogic.order.OrderList
import nl.ah.appie.listlogic.order.persistence.OrderListJsonConverter
import nl.ah.appie.listlogic.order.persistence.VersionedOrderListPersistor
import nl.ah.appie.listlogic.order.persistence.VersionedOrderListPersistor.OrderListConverter
import persistence.FilePersistor
import persistence.LazyPersistor
import persistence.VersionedPersistor
import di.Consumer
import java.io.File

internal object OrderListPersistenceFactory : Consumer {
    @JvmStatic fun create(context: Context, inflateGsonBuilder: GsonBuilder, deflateGsonBuilder: GsonBuilder): OrderListPersistorAdapter {
        // Mutates the caller's builder, and must come before create() or the reading Gson lacks
        // the ListLineDataV2 deserializer.
        inflateGsonBuilder.registerTypeAdapter(ListLineDataV2::class.java, ListLineDataV2Deserializer())
        val file: File = File(context.filesDir.getPath(), "objectpersistor_orderlist-main")
        // The JSON converter gets the deflate Gson first and the inflate Gson second, and it is
        // the only converter passed.
        return OrderListPersistorAdapter(LazyPersistor<OrderList>(VersionedOrderListPersistor(*arrayOf<OrderListConverter>(OrderListJsonConverter(deflateGsonBuilder.create(), inflateGsonBuilder.create())), versioningPersistor = VersionedPersistor(FilePersistor(file)))))
    }
}
