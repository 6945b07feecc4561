package image.mapper

import android.annotation.SuppressLint
import android.content.ContentResolver
import android.net.Uri
import image.request.RequestContext

/**
 * Converts a [Uri] with the `android.resource` scheme that names a resource by type and name
 * to a [Uri] that refers to the resource by its id.
 */
public class ResourceUriMapper : Mapper<Uri, Uri?> {
    override fun map(value: Uri, requestContext: RequestContext): Uri? {
        // Only the type/name form with exactly two path segments matches, so an id form like
        // "pkg/123" (one segment) returns null.
        return if (value.scheme == ContentResolver.SCHEME_ANDROID_RESOURCE && !value.authority.isNullOrBlank() && value.pathSegments.size == 2) {
            val authority = value.authority.orEmpty()
            // Resources come from the package named by the authority, not necessarily this app.
            val resources = requestContext.context.packageManager.getResourcesForApplication(authority)
            val type = value.pathSegments[0]
            val name = value.pathSegments[1]
            @SuppressLint("DiscouragedApi") val id = resources.getIdentifier(name, type, authority)
            // An unknown type or name makes getIdentifier return 0, so this throws
            // IllegalStateException instead of returning null.
            check(id != 0) { "Invalid android.resource URI: $value" }
            Uri.parse("${ContentResolver.SCHEME_ANDROID_RESOURCE}://$authority/$id")
        } else {
            null
        }
    }
}
