/*
 * Parses loaded JSON text into a MediaClipList and reports the outcome to the helper on the main
 * thread through the loader's coroutine scope. Line breaks are replaced before decoding, which
 * uses the ItemJsonSettings configuration. A thrown exception leads to helper.onLoadError, and a
 * decoded value goes to helper.setResult.
 */
package app.autoplay

import android.util.Log
import app.content3.ContentLoader
import app.content3.ItemJsonSettings
import com.selnorix.bbnativeshared.model.BBModel
import com.selnorix.bbnativeshared.model.MediaClipList
import kotlin.reflect.typeOf
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.serialization.json.Json
import kotlinx.serialization.serializer

class ContentLoadCallback(
    private val loader: ContentLoader,
    private val helper: RelatedItemsHelper
) : Function1<String, Unit> {

    override fun invoke(data: String) {
        val loader = this.loader

        ContentLogger.logDebug("ContentLoader", "Data loaded. Try parsing now")
        var result: Any? = null

        try {
            val sanitizedJson = ContentLoader.JsonUtil.replaceLineBreaks(data)

            val format = Json(builderAction = ItemJsonSettings)
            val type = format.serializersModule.serializer(typeOf<MediaClipList>())
            val parsedResult = format.decodeFromString(type, sanitizedJson)
            result = parsedResult
            // When the decoded value is a BBModel, it keeps the sanitized text rather than the raw
            // input.
            if (parsedResult is BBModel) {
                parsedResult.rawJsonString = sanitizedJson
            }
            ContentLogger.logDebug("ContentLoader", "Data parsed.")
        } catch (e: Exception) {
            val message = "Parsing failed. ${e.message}"
            Log.d("ContentLoader", "$message\n")
            // The error report runs on the main dispatcher, like the success path.
            loader.scope.launch(Dispatchers.Main) {
                Exception("PARSE_ERROR: ${e.message}")
                helper.onLoadError()
            }
        }

        // If parsing was successful, call success listener
        if (result != null) {
            // A failed decode leaves result null, so this branch is skipped then.
            loader.scope.launch(Dispatchers.Main) {
                val mediaClipList = result as MediaClipList?
                helper.setResult(mediaClipList)
            }
        }
    }
}
