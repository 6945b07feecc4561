package intents

import android.content.Intent
import android.net.Uri

/**
 * Intents for links that the app does not route itself.
 */
object UriIntents {
    /**
     * A view intent for [uri]; null when the link has no scheme, so nothing outside can open it.
     */
    fun create(uri: Uri): Intent? = if (uri.scheme.isNullOrEmpty()) null else Intent(Intent.ACTION_VIEW, uri)
}
