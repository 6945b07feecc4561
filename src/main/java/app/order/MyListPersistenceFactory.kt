/*
 * Dagger module that builds the persistor for the my-list store. One Gson is built from each named
 * builder, and the two feed a single GsonMyListConverter. That converter sits in a
 * ConvertingMyListPersistor over a VersionedPersistor, which wraps the named file persistor. The
 * result is then wrapped in a LazyPersistor and finally in a CopyingMyListPersistor, which the
 * method returns.
 */
package app.order

import com.google.gson.GsonBuilder
import dagger.Module
import dagger.Provides
import javax.inject.Named
import mylist.ConvertingMyListPersistor
import mylist.CopyingMyListPersistor
import mylist.GsonMyListConverter
import nl.ah.appie.listlogic.mylist.persistence.v2.ListLineDataV2
import nl.ah.appie.listlogic.mylist.persistence.v2.ListLineDataV2Deserializer
import persistence.FilePersistor
import persistence.LazyPersistor
import persistence.VersionedPersistor

@Module
internal object MyListPersistenceFactory {

    @Provides
    fun provideMyListStore(
        @Named("myList") myListFilePersistor: FilePersistor,
        @Named("forDeserialization") inflateGsonBuilder: GsonBuilder,
        @Named("forSerialization") deflateGsonBuilder: GsonBuilder
    ): CopyingMyListPersistor {
        // The adapter must be registered before inflateGsonBuilder.create() runs below, because a
        // Gson only holds the adapters its builder had at that moment. This also changes the
        // injected builder itself.
        inflateGsonBuilder.registerTypeAdapter(
            ListLineDataV2::class.java,
            ListLineDataV2Deserializer(),
        )
        val versionedPersistor = VersionedPersistor(myListFilePersistor)
        return CopyingMyListPersistor(
            LazyPersistor(
                ConvertingMyListPersistor(
                    arrayOf(
                        GsonMyListConverter(
                            deflateGsonBuilder.create(),
                            inflateGsonBuilder.create()
                        )
                    ),
                    versionedPersistor
                )
            )
        )
    }
}
