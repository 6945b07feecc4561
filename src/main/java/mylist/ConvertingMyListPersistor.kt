/*
 * Stores a MyList through a versioned persistor. On save, a converter serializes the list and the
 * data is tagged with version "2". On load, data whose version equals "2" (ignoring case) goes to
 * the first converter in the array. Both comparators return 0 for every pair, so the stable
 * sortedWith keeps the given array order.
 */
package mylist

import java.io.IOException

import nl.ah.appie.listlogic.mylist.MyList
import nl.ah.appie.util.persistence.VersionedData
import persistence.Persistor
import persistence.VersionedPersistor

class ConvertingMyListPersistor(
    private val converters: Array<MyListConverter>,
    private val versioningPersistor: VersionedPersistor
) : Persistor<MyList> {
    interface MyListConverter {
        fun deserialize(data: String?): MyList?
        fun serialize(myList: MyList): String
    }

    class ConverterComparator : Comparator<MyListConverter> {
        override fun compare(
            converter1: MyListConverter,
            converter2: MyListConverter
        ): Int {
            return compareValues(
                "2",
                "2"
            )
        }
    }

    override fun load(): Persistor.Loaded<MyList> {
        val loaded = versioningPersistor.load().value
        // When nothing is stored, the result is an empty Loaded rather than an error.
        if (loaded == null) {
            return Persistor.Loaded(null)
        }
        for (myListConverter in converters.sortedWith(
            ConverterComparator()
        )) {
            // The check does not depend on the converter, so for version "2" the first converter
            // decides. An empty array or any other version falls through to the IOException below.
            if (loaded.version.equals("2", true)) {
                val deserialize = myListConverter.deserialize(loaded.data)
                    ?: throw IOException("MyListDataV2 DTO was probably changed without a version bump")
                return Persistor.Loaded(deserialize)
            }
        }
        throw IOException(
            "DTO version mismatch: version was ${loaded.version}"
        )
    }

    override fun save(myList: MyList?) {
        // first() throws NoSuchElementException when the array is empty.
        val myListConverter = converters.sortedWith(
            ReverseConverterComparator()
        ).first()
        var obj: VersionedData? = null
        // A null list is saved as null VersionedData.
        if (myList != null) {
            obj = VersionedData(
                myListConverter.serialize(myList),
                "2"
            )
        }
        versioningPersistor.save(obj)
    }
}
