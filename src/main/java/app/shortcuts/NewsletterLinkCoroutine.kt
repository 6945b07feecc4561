package app.shortcuts

import android.net.Uri
import nl.ah.appie.framework.network.error.RequestException

/**
 * Passes the newsletter [uri] on as a URL; request failures are ignored.
 */
suspend fun StartIntentHelper.handleNewsLetter(uri: Uri) {
    // Resolving the redirect is all this does; the result is discarded.
    val url = uri.toString()
    try {
        // Only RequestException is swallowed; any other failure reaches the caller.
        redirectResolver.resolveRedirect(url)
    } catch (e: RequestException) {
        // Ignored
    }
}
