package image.util

import android.content.ContentResolver
import android.net.Uri

/** True for an `android.resource` URI, which names a packaged resource rather than a file. */
val Uri.isAndroidResourceUri: Boolean
    get() = scheme == ContentResolver.SCHEME_ANDROID_RESOURCE
