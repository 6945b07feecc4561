/*
 * Reports a failed network load of an embed's JSON by sending bb_embed_failed to the request's
 * listener on the main dispatcher.
 */
package embed.content

import android.util.Log
import app.content3.ContentLoader
import app.event.EventType
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

internal class JsonLoadFailedHandler(
    private val contentLoader: ContentLoader,
    private val request: LoadRequest,
) : Function1<Boolean, Unit> {

    /**
     * isFailed is never read, so every call reports a failure.
     */
    override fun invoke(isFailed: Boolean) {
        // Report embed_failed because there was a network error
        Log.d("ContentLoader", "Json load using network failed\n");

        contentLoader.coroutineHelper.launch(Dispatchers.Main) {
            // This exception only appears in the log text below.
            val error = Exception("NETWORK_ERROR: failed to load json url")
            Log.d("EmbedController", "Embed load failed. Going to trigger 'bb_embed_failed' : $error\n")
            request.callback?.onComplete(EventType.bb_embed_failed)
        }
    }
}
