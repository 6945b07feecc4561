/*
 * Turns a local path, either a schemeless URI or a `file:` URI, into a File. An android.resource
 * URI or any other scheme gives null.
 */
package image.mapper

import android.net.Uri
import image.util.isAndroidResourceUri
import java.io.File
import image.request.RequestContext

/**
 * Maps a [File] path as a [Uri] to a [File] object.
 */
public class UriToFileMapper : Mapper<Uri, File?> {
    override fun map(value: Uri, requestContext: RequestContext): File? {
        return if (!value.isAndroidResourceUri && (value.scheme == null || value.scheme == "file")) {
            // The path must start with '/' and have at least one segment, so relative paths and a
            // bare "/" give null.
            if ((value.path ?: "").startsWith('/') && value.pathSegments.firstOrNull() != null) {
                if (value.scheme == "file") {
                    value.path?.let(::File)
                } else {
                    // With no scheme, the whole URI string becomes the file path.
                    File(value.toString())
                }
            } else {
                null
            }
        } else {
            null
        }
    }
}
