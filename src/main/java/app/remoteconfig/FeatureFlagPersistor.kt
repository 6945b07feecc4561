/*
 * Stores the feature-flag map as JSON in one file under the app's files directory and reads it
 * back. Loading never throws. A missing value gives an empty map. Unparsable JSON is logged with
 * its text, its file is deleted and an empty map is returned. An I/O failure also gives an empty
 * map. Saving serializes the whole map and writes it over the file.
 */
package app.remoteconfig

import android.content.Context
import com.google.gson.Gson
import com.google.gson.JsonSyntaxException
import com.google.gson.reflect.TypeToken
import logging.Logger
import nl.ah.appie.remoteconfig.FeatureConfig
import persistence.FilePersistor
import persistence.Persistor
import java.io.File
import java.io.IOException
import java.io.StringReader

class FeatureFlagPersistor(
    context: Context,
    private val gson: Gson
) : Persistor<Map<String, FeatureConfig>> {

    private val fileCache = FilePersistor(File(context.filesDir, "feature-flag-config.json"))

    override fun load(): Persistor.Loaded<Map<String, FeatureConfig>> =
        try {
            val json = fileCache.load().value
            try {
                // The TypeToken keeps the generic Map<String, FeatureConfig> type, which Gson
                // needs in order to build FeatureConfig values instead of plain maps.
                val mapType = object : TypeToken<Map<String, FeatureConfig>>() {}.type
                val loadedConfig = json?.let {
                    gson.fromJson<Map<String, FeatureConfig>>(StringReader(it), mapType)
                } ?: emptyMap<String, FeatureConfig>()

                Persistor.Loaded(loadedConfig)
            } catch (e: JsonSyntaxException) {
                Logger.error(e, "Unable to parse feature flags, json: [$json]")
                fileCache.file.delete()
                Persistor.Loaded(emptyMap())
            }
        } catch (e: IOException) {
            Persistor.Loaded(emptyMap())
        }

    override fun save(data: Map<String, FeatureConfig>?) {
        val json = gson.toJson(data)
        if (json != null) {
            fileCache.file.writeText(json)
        } else {
            fileCache.file.delete()
        }
    }
}
