/*
 * Turns a downloaded JSON string into an embed result and reports the outcome to the request's
 * listener on the main dispatcher. The string is first repaired, then decoded into an EmbedObject.
 * On success the object goes into the shared result holder before bb_embed_loaded is sent, so the
 * listener can read it. On failure, bb_embed_failed is sent instead.
 */
package embed.content

import android.util.Log
import app.autoplay.ContentLogger
import app.content3.ContentLoader
import app.content3.ItemJsonSettings
import app.event.EventType
import com.selnorix.bbnativeshared.model.BBModel
import com.selnorix.bbnativeshared.model.EmbedObject
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.serialization.json.Json

internal class DataLoadedHandler(
    private val contentLoader: ContentLoader,
    private val request: LoadRequest,
    private val resultHolder: Ref.ObjectRef<EmbedObject?>,
    private val extras: LinkedHashMap<String, Any>,
) : Function1<String, Unit> {

    override fun invoke(jsonString: String) {
        ContentLogger.logDebug("ContentLoader", "Data loaded. Try parsing now")
        // Stays null unless decoding succeeds, and that choice decides whether the success branch
        // below runs.
        val wrapper = Ref.ObjectRef<EmbedObject?>()
        try {
            // Parse
            val fixedJson = ContentLoader.fixKnownServerIssuesInJsonString(jsonString)
            val obj = Json(builderAction = ItemJsonSettings).decodeFromString<EmbedObject>(fixedJson)
            wrapper.element = obj
            // Pass on a String version of the given JSON string as well.
            (obj as? BBModel)?.rawJsonString = fixedJson
            ContentLogger.logDebug("ContentLoader", "Data parsed.")
        } catch (exception: Exception) {
            Log.d("ContentLoader", "Parsing failed. ${exception.message}\n")
            // The PARSE_ERROR exception is only logged; the listener receives just the event type.
            contentLoader.coroutineHelper.launch(Dispatchers.Main) {
                val error = Exception("PARSE_ERROR: " + exception.message)
                Log.d("EmbedController", "Embed load failed. Going to trigger 'bb_embed_failed' : $error\n")
                request.callback?.onComplete(EventType.bb_embed_failed)
            }
        }
        if (wrapper.element != null) {
            contentLoader.coroutineHelper.launch(Dispatchers.Main) {
                // Assigned before onComplete, so the listener can already read the result from the
                // holder.
                resultHolder.element = wrapper.element
                request.callback?.onComplete(EventType.bb_embed_loaded)
            }
        }
    }
}
