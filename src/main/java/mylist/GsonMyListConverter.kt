/*
 * Converts between MyList and its MyListDataV2 JSON form, reading with inflateGson and writing
 * with deflateGson.
 */
package mylist

import com.google.gson.JsonSyntaxException
import com.google.gson.stream.MalformedJsonException
import timber.log.Timber
import com.google.gson.Gson
import nl.ah.appie.listlogic.mylist.MyList
import nl.ah.appie.listlogic.mylist.persistence.v2.MyListDataV2

class GsonMyListConverter(
    private val deflateGson: Gson,
    private val inflateGson: Gson
) : ConvertingMyListPersistor.MyListConverter {

    override fun deserialize(data: String?): MyList? {
        // Malformed JSON, syntax errors and bad numbers are logged and turned into null, which
        // ConvertingMyListPersistor.load reports as an IOException. Any other exception
        // propagates.
        val item = try {
            inflateGson.fromJson(
                data,
                MyListDataV2::class.java
            )
        } catch (e: MalformedJsonException) {
            Timber.e(e, "Persisted list on disk was malformed")
            null
        } catch (e: JsonSyntaxException) {
            Timber.e(e, "Persisted list on disk was malformed")
            null
        } catch (e: NumberFormatException) {
            Timber.e(e, "Persisted list on disk was malformed")
            null
        }

        // fromJson can also return null, for example on null input, so this check covers more than
        // the caught errors.
        if (item == null) {
            return null
        }

        return item.toMyList()
    }

    override fun serialize(myList: MyList): String {
        // Only the sync date, active sorting, store number and lines are copied into the DTO, so
        // any other MyList state is not written.
        val item = MyListDataV2()
        item.dateLastSyncedMillis = myList.syncDateMillis
        item.activeSorting = myList.activeSorting
        item.storeNumber = myList.storeNumber
        myList.lines.forEach {
            item.add(it)
        }
        return deflateGson.toJson(item, MyListDataV2::class.java)
    }
}
