/*
 * Builds the lazily loaded store for the sync server list, kept in the app's cache directory. On
 * each call an existing file of that name in the files directory is copied into the cache
 * directory and then deleted. The file is then wrapped by a versioned persistor, a Gson converter
 * with the V2 line deserializer, and a lazy loader.
 */
package app.sync

import android.content.Context
import app.io.FileUtils
import com.google.gson.GsonBuilder
import nl.ah.appie.listlogic.mylist.MyList
import mylist.ConvertingMyListPersistor
import mylist.GsonMyListConverter
import nl.ah.appie.listlogic.mylist.persistence.v2.ListLineDataV2
import nl.ah.appie.listlogic.mylist.persistence.v2.ListLineDataV2Deserializer
import persistence.FilePersistor
import persistence.LazyPersistor
import persistence.VersionedPersistor
import java.io.File
import java.io.FileNotFoundException

class ObjectPersistorModule {

    companion object {

        @JvmStatic
        @Throws(FileNotFoundException::class, FileSystemException::class)
        fun provideServerListStore(module: SyncModule, context: Context, inflateGsonBuilder: GsonBuilder, deflateGsonBuilder: GsonBuilder): LazyPersistor<MyList> {

            // Always add the required deserializers for V2
            inflateGsonBuilder.registerTypeAdapter(ListLineDataV2::class.java, ListLineDataV2Deserializer())

            // Both paths use the same file name, so the move keeps earlier saved data readable
            // from the new place.
            val persistorFile = File(context.filesDir, "objectpersistor_mylist-sync-server")
            val cacheFile = File(context.cacheDir, "objectpersistor_mylist-sync-server")
            if (persistorFile.exists()) {

                // Copy old files to the cache dir
                FileUtils.copy(persistorFile, cacheFile, false)

                // Delete persistor file
                persistorFile.delete()
            }

            // The converter uses the deflate builder to write and the inflate builder to read.
            return LazyPersistor (VersionedPersistor (FilePersistor (cacheFile)).let { ConvertingMyListPersistor (arrayOf (GsonMyListConverter (deflateGsonBuilder.create(), inflateGsonBuilder.create())), it) })
        }

    }
}
