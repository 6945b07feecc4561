package app.cache2

import android.content.ContentResolver
import android.content.res.Configuration
import android.net.Uri
import request.RequestContext

/**
 * Returns [Uri.toString], with the night mode bits appended for Android resource URIs.
 */
class UriKeyGenerator : CacheKeyGenerator<Uri> {
    override fun key(value: Uri, context: RequestContext): String {
        // Resource URIs may resolve to different resources in night mode, so the night bits keep
        // day and night entries apart.
        return if (value.scheme == ContentResolver.SCHEME_ANDROID_RESOURCE) {
            "$value-${context.androidContext.resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK}"
        } else {
            // Other URIs are keyed by their string alone; configuration does not change them.
            value.toString()
        }
    }
}
