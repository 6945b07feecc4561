package chaturl

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri

/** Opens the links of the chat page outside it, keeping the last one so it can be opened again after a login. */
class ChatUrlHandler(private val activity: Activity) {

    var storedUrl: String? = null
        private set

    fun handleUrl(url: String) {
        storedUrl = url
        open(url)
    }

    fun openStoredUrl() {
        val url = storedUrl ?: return
        storedUrl = null
        open(url)
    }

    private fun open(url: String) {
        try {
            activity.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)).addCategory(Intent.CATEGORY_BROWSABLE))
        } catch (_: ActivityNotFoundException) {
        }
    }
}
